// Stands in for the host app's event logger: keeps the logged events.
package common;

import java.util.ArrayList;
import java.util.List;

public class EventLogger {
    public final List<Object> events = new ArrayList<>();

    public void logEvent(Object event, String channel, boolean immediate) {
        events.add(event);
    }
}
