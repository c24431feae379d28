// Stands in for the host app's camera launcher: asks for a picture for the result code.
package common;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class CameraLauncher {
    public void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }
}
