// Stands in for the host app's listener that deletes the report of the screen.
package common;

import com.hiwhatsapp.report.ReportActivity;

public class DeleteReportListener {
    public final ReportActivity activity;

    public DeleteReportListener(ReportActivity activity) {
        this.activity = activity;
    }
}
