// Stands in for the host app's fragment base. It is plain (the support Fragment's requireActivity
// is final): the host attaches it by setting its activity.
package common;

import android.content.Context;
import android.content.Intent;

public class BaseFragment {
    public HostActivity activity;

    public HostActivity requireActivity() {
        return activity;
    }

    public Context requireContext() {
        return activity;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }
}
