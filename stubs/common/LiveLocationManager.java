// Stands in for the host app's live location manager: the shares of each group by contact, and
// the last location of each share.
package common;

import com.whatsapp.jid.Jid;

import java.util.HashMap;
import java.util.Map;

public class LiveLocationManager {
    public final Object lock = new Object();
    public Clock clock = new Clock();
    public final Map<Object, LocationPoint> locationsByKey = new HashMap<>();
    private final Map<GroupId, Map<Jid, LiveLocationShare>> sharesByGroup = new HashMap<>();

    public Map<GroupId, Map<Jid, LiveLocationShare>> getSharesByGroup() {
        return sharesByGroup;
    }

    /** A share is active until it expires. */
    public static boolean isActive(long expiresAt, long now) {
        return now < expiresAt;
    }
}
