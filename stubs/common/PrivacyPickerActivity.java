// Stands in for the host app's PrivacyPickerActivity: shows a privacy choice as a single-choice
// dialog and keeps which picker it is.
package common;

import android.app.AlertDialog;

public class PrivacyPickerActivity extends DialogActivity {
    public int pickerType;

    public void showPrivacyPicker(String[] options, int pickerType, int titleResId, int selected) {
        this.pickerType = pickerType;
        new AlertDialog.Builder(this).setTitle(titleResId).setSingleChoiceItems(options, selected, null).show();
    }
}
