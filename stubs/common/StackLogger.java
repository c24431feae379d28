// Stands in for the host app's StackLogger: logs the current stack.
package common;

public class StackLogger {
    public static void logStack() {
        android.util.Log.i("host", "stack", new Throwable());
    }
}
