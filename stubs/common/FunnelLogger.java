// Stands in for the host app's registration funnel logger: logs the step.
package common;

import com.whatsapp.util.Log;

public class FunnelLogger {
    public void log(String step, String value) {
        Log.i(step + "/" + value);
    }
}
