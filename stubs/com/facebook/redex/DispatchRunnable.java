// Stands in for the host app's DispatchRunnable, the Runnable twin of the click dispatcher. It
// keeps its target and mode; the host's task for the mode is not part of this app.
package com.facebook.redex;

public class DispatchRunnable implements Runnable {
    public final Object obj;
    public final int mode;

    public DispatchRunnable(Object obj, int mode) {
        this.obj = obj;
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}
