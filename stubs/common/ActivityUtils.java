// Stands in for the host app's ActivityUtils.
package common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Tests whether an activity is finishing or destroyed, and starts intents.
 */
public class ActivityUtils {
    public static boolean isFinishingOrDestroyed(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    public void startExternalActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
