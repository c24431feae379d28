// Stands in for the host app's bottom sheet controller.
package common;

public class SheetController {
    public final SheetBehavior sheetBehavior = new SheetBehavior();
}
