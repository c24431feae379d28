package com.solrovex.backup;

import com.solrovex.AppExecutors;
import com.solrovex.Mods;
import com.solrovex.backup.model.BackupItem;
import com.solrovex.base.ResultCallback;
import com.solrovex.util.FileNameUtils;
import com.solrovex.util.ResourceUtils;
import com.solrovex.util.ZipUtils;

import net.lingala.zip4j.exception.ZipException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the crypt backup files in the Databases and Backups folders and packs them for sharing.
 */
public class BackupManager {

    private static final BackupManager INSTANCE = new BackupManager();

    public static BackupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the backup files off the main thread and delivers them on it.
     */
    public void loadBackups(final ResultCallback<List<BackupItem>> callback) {
        AppExecutors.getInstance().runOnBackground(new Runnable() {
            @Override
            public void run() {
                final List<BackupItem> backups = findBackups();
                AppExecutors.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(backups);
                    }
                });
            }
        });
    }

    /**
     * The backup files themselves, or with packToZip one zip named "<label>Backup-<timestamp>.zip"
     * in the data root, holding its Databases and Backups folders (and Media with includeMedia)
     * under the root's name. An empty list when there is no backup file.
     */
    public List<BackupItem> createBackups(boolean packToZip, boolean includeMedia) throws ZipException {
        List<BackupItem> backups = findBackups();
        if (!packToZip || backups.isEmpty()) {
            return backups;
        }
        BackupDirectories directories = BackupDirectories.getInstance();
        List<File> folders = new ArrayList<>();
        folders.add(new File(directories.getDatabasesDir()));
        folders.add(new File(directories.getBackupsDir()));
        if (includeMedia) {
            folders.add(new File(directories.getMediaDir()));
        }
        File root = folders.get(0).getParentFile();
        String label = ResourceUtils.getString(Mods.getAppContext().getApplicationInfo().labelRes);
        File zip = new File(root, label + "Backup-" + FileNameUtils.getTimestamp() + ".zip");
        ZipUtils.zip(zip.getPath(), root.getName(), folders);

        List<BackupItem> result = new ArrayList<>();
        result.add(new BackupItem(zip));
        return result;
    }

    private List<BackupItem> findBackups() {
        BackupDirectories directories = BackupDirectories.getInstance();
        List<BackupItem> backups = new ArrayList<>();
        for (String dir : new String[]{directories.getDatabasesDir(), directories.getBackupsDir()}) {
            File[] files = new File(dir).listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (ReceiveJobService.isCryptBackupName(file.getName())) {
                    backups.add(new BackupItem(file));
                }
            }
        }
        return backups;
    }
}
