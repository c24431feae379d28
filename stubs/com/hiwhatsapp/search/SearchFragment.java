// Stands in for the host app's search fragment.
package com.hiwhatsapp.search;

import common.BaseFragment;
import common.SearchController;

public class SearchFragment extends BaseFragment {
    public final SearchController searchController = new SearchController();
}
