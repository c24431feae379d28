/*
 * Queues the receive flow's two steps as work for ReceiveJobService: first parsing the shared
 * uris, then restoring the chosen files. Both steps use the same job ID, so JobIntentService runs
 * them one after another in the order they were queued, and the "receive_step" extra tells the job
 * which step it has.
 */
package com.solrovex.backup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.JobIntentService;

import com.solrovex.backup.model.FileInfo;

import java.util.ArrayList;

/**
 * Hands the receive flow's steps to ReceiveJobService.
 */
public class ReceiveService {

    /**
     * JobIntentService needs the same ID on every enqueue for this service class.
     */
    private static final int JOB_ID = 1002;

    private final Context context;

    public ReceiveService(Context context) {
        this.context = context;
    }

    /**
     * Parses the shared stream: one Uri, or a list of them.
     */
    public void parseFiles(Intent intent) {
        Intent work = new Intent();
        work.putExtra("receive_step", "parse_file_info");
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // ACTION_SEND carries one Uri; otherwise the list from ACTION_SEND_MULTIPLE is passed on,
        // which is null when the intent holds neither.
        if (uri != null) {
            work.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            work.putParcelableArrayListExtra(Intent.EXTRA_STREAM, intent.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        }
        JobIntentService.enqueueWork(context, ReceiveJobService.class, JOB_ID, work);
    }

    public void restore(ArrayList<FileInfo> files) {
        Intent work = new Intent();
        work.putExtra("receive_step", "restore");
        work.putParcelableArrayListExtra("restore_data", files);
        JobIntentService.enqueueWork(context, ReceiveJobService.class, JOB_ID, work);
    }
}
