// Stands in for the host app's chat settings screen.
package com.hiwhatsapp.settings;

import android.app.Activity;

public class SettingsChat extends Activity {
}
