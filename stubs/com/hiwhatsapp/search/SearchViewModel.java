// Stands in for the host app's search view model: its state store, and the grid view as the
// user's stored choice (list when none is stored).
package com.hiwhatsapp.search;

import java.util.HashMap;
import java.util.Map;

public class SearchViewModel {
    public final Map<String, Object> stateStore = new HashMap<>();

    public boolean isGridView() {
        return Boolean.TRUE.equals(stateStore.get("user_grid_view_choice"));
    }
}
