// Stands in for the host app's dialog that confirms turning two-step verification off.
package com.hiwhatsapp.twofactor;

import android.support.v4.app.DialogFragment;

public class SettingsTwoFactorAuthActivity$ConfirmDisableDialog extends DialogFragment {
}
