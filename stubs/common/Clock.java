// Stands in for the host app's clock.
package common;

public class Clock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
