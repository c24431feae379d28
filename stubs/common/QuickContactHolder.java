// Stands in for the host app's holder of the quick contact screen.
package common;

import com.hiwhatsapp.quickcontact.QuickContactActivity;

public class QuickContactHolder {
    public final QuickContactActivity activity;

    public QuickContactHolder(QuickContactActivity activity) {
        this.activity = activity;
    }
}
