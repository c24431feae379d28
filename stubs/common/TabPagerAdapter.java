// Stands in for the host app's tab pager adapter: its pages in order.
package common;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter {
    public final List<BaseFragment> fragments = new ArrayList<>();
}
