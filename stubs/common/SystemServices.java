// Stands in for the host app's system services: the context's own managers.
package common;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SystemServices {
    private final Context context;

    public SystemServices(Context context) {
        this.context = context;
    }

    public TelephonyManager getTelephonyManager() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
