// Stands in for the host app's activity launcher: starts the intent from the activity.
package common;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {
    public void launch(Activity activity, Intent intent, String tag) {
        activity.startActivity(intent);
    }
}
