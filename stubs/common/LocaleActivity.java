// Stands in for the host app's LocaleActivity: a screen with its locale's strings.
package common;

public class LocaleActivity extends BaseActivity {
    public final LocaleManager locale = new LocaleManager(this);
}
