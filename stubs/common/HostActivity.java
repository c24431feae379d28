// Stands in for the host app's base activity, a support FragmentActivity.
package common;

import android.support.v4.app.FragmentActivity;

public class HostActivity extends FragmentActivity {
}
