// Stands in for the host app's feature flags: a flag is on when its number is in the set.
package common;

import java.util.HashSet;
import java.util.Set;

public class FeatureFlags {
    public final Set<Integer> enabled = new HashSet<>();

    public boolean isEnabled(int flag) {
        return enabled.contains(flag);
    }
}
