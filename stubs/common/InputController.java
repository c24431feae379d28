// Stands in for the host app's reply input controller: keeps the input mode.
package common;

public class InputController {
    public int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }
}
