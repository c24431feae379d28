// Stands in for the host app's chat launcher: starts the chat intent from the activity.
package common;

import android.app.Activity;
import android.content.Intent;

public class ChatLauncher {
    public void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
