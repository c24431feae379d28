// Stands in for the host app's EmptyBaseViewOnClickListener: the empty base of its click
// dispatcher.
package com.facebook.redex;

import android.view.View;

public abstract class EmptyBaseViewOnClickListener implements View.OnClickListener {
}
