// Stands in for the host app's search controller: keeps whether search is active.
package common;

public class SearchController {
    public boolean searchActive;

    public void setSearchActive(boolean active) {
        searchActive = active;
    }
}
