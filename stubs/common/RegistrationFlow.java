// Stands in for the host app's registration flow: keeps what the flow was last started for.
package common;

import android.app.Activity;
import android.content.Intent;

public class RegistrationFlow {
    public String startReason;

    public void start(Intent next, Activity activity, String reason, boolean finish) {
        startReason = reason;
    }
}
