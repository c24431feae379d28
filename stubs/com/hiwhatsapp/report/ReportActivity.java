// Stands in for the host app's report screen.
package com.hiwhatsapp.report;

import common.DialogActivity;

public class ReportActivity extends DialogActivity {
}
