// Stands in for the host app's dialog that confirms deleting a report.
package com.hiwhatsapp.report;

import android.support.v4.app.DialogFragment;

import common.DeleteReportListener;

public class DeleteReportConfirmationDialogFragment extends DialogFragment {
    public DeleteReportListener listener;
}
