// Stands in for the host app's BaseActivity: the activity launcher, contact manager and
// background executor its screens share.
package common;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class BaseActivity extends HostActivity {
    public ActivityLauncher activityLauncher = new ActivityLauncher();
    /** Only handed on to ChatUtils.buildChatExtras. */
    public Object contactManager;
    public Executor backgroundExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
}
