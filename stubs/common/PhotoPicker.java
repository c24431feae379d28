// Stands in for the host app's photo picker: asks for an image for the result code.
package common;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {
    public void pickPhoto(Activity activity, Contact contact, int requestCode, boolean removable) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }
}
