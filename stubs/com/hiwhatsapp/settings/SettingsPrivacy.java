// Stands in for the host app's privacy settings screen. A setting is stored in the preferences
// under its category.
package com.hiwhatsapp.settings;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.hiwhatsapp.R;

import common.PrivacyPickerActivity;

public class SettingsPrivacy extends PrivacyPickerActivity {
    public static final int[] PRIVACY_OPTIONS = {R.string.privacy_everyone, R.string.privacy_contacts, R.string.privacy_nobody};

    public CompoundButton readReceiptsSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readReceiptsSwitch = new Switch(this);
    }

    /** The stand-in's category of a setting is its key. */
    public static String getSettingCategory(String key) {
        return key;
    }

    public void updatePrivacySetting(String category, String value) {
        preferences.sharedPreferences.edit().putString(category, value).apply();
    }

    public void setReadReceipts(boolean enabled) {
        readReceiptsSwitch.setChecked(enabled);
    }
}
