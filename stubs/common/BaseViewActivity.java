// Stands in for the host app's BaseViewActivity, a screen whose views are looked up by id.
package common;

public class BaseViewActivity extends BaseActivity {
}
