// Stands in for the host app's AssertUtil.
package common;

public class AssertUtil {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
