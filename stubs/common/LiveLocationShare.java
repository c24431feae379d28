// Stands in for the host app's live location share: when it expires and the key of its location.
package common;

public class LiveLocationShare {
    public long expiresAt;
    public Object locationKey;
}
