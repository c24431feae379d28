// Stands in for the host app's UI handler of a screen: dialogs while the screen lives, toasts.
package common;

import android.app.Activity;
import android.widget.Toast;

public class UiHandler {
    private final Activity activity;

    public UiHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean canShowDialog() {
        return !ActivityUtils.isFinishingOrDestroyed(activity);
    }

    public void showToast(int resId, int duration) {
        Toast.makeText(activity, resId, duration).show();
    }
}
