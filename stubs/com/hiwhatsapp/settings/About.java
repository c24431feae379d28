// Stands in for the host app's About screen.
package com.hiwhatsapp.settings;

import android.app.Activity;

public class About extends Activity {
}
