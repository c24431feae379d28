/*
 * Opens the system share sheet, either for backup files or for a text naming the app. Backup files
 * become content uris through the app's FileProvider under the authority package name plus
 * ".fileprovider", and the chooser is given read access to them.
 */
package com.solrovex.launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.hiwhatsapp.R;
import com.solrovex.backup.model.BackupItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system share sheet for backups and for the app.
 */
public class BackupLauncher {

    /**
     * Shares the files through the FileProvider: ACTION_SEND for one, ACTION_SEND_MULTIPLE for
     * more. With none, a toast says so.
     */
    public static void launch(Activity activity, List<BackupItem> backups) {
        if (backups == null || backups.isEmpty()) {
            Toast.makeText(activity, R.string.mods_no_backup_files, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (BackupItem backup : backups) {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths.
            uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", backup.file));
        }
        Intent intent;
        // For example, the single zip from BackupManager.createBackups with packToZip goes this
        // way, while loose backup files usually take ACTION_SEND_MULTIPLE.
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType("application/octet-stream");
        // Lets the chosen app read the content uris without holding any storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title leaves the chooser its default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Offers a text with the app's name.
     */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String appName = activity.getString(activity.getApplicationInfo().labelRes);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.mods_share_app_text, appName));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.mods_share_app)));
    }
}
