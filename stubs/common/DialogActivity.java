// Stands in for the host app's DialogActivity: a screen with system services, preferences, a UI
// handler, the network state and feature flags, that shows dialog fragments.
package common;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;

public class DialogActivity extends LocaleActivity {
    public final SystemServices systemServices = new SystemServices(this);
    public AppPreferences preferences;
    public final UiHandler uiHandler = new UiHandler(this);
    public final NetworkState networkState = new NetworkState(this);
    public final FeatureFlags featureFlags = new FeatureFlags();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new AppPreferences(PreferenceManager.getDefaultSharedPreferences(this));
    }

    public void showDialogFragment(DialogFragment fragment, String tag) {
        fragment.showNow(getSupportFragmentManager(), tag);
    }
}
