// Stands in for the host app's two-step verification screen, which holds the dialog that confirms
// turning two-step verification off.
package com.hiwhatsapp.twofactor;

import android.support.v4.app.DialogFragment;

public class SettingsTwoFactorAuthActivity {
    public static class ConfirmDisableDialog extends DialogFragment {
    }
}
