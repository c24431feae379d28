// Stands in for the host app's view pager: keeps the current page.
package common;

public class Pager {
    public int currentPage;

    public void setCurrentPage(int page, boolean smoothScroll) {
        currentPage = page;
    }
}
