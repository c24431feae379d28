// Stands in for the host app's bottom sheet behaviour: keeps the sheet's state.
package common;

public class SheetBehavior {
    public int state;

    public void updateState(int state) {
        this.state = state;
    }
}
