package com.solrovex.backup;

import android.content.Context;
import android.os.Environment;

import com.solrovex.Mods;
import com.solrovex.base.BackupFolders;
import com.solrovex.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's data folders, shared by the backup and receive flows: a data root in external storage
 * holding Databases, Backups, Media and the BackupFolders, plus the receive and unzip folders in
 * the cache. Paths are resolved from the application context when asked for, and each folder is
 * made when first needed.
 */
public class BackupDirectories {

    private static final String ROOT_FOLDER = "Solrovex";

    private static final BackupDirectories INSTANCE = new BackupDirectories(null);

    /**
     * The context is not kept: ReceiveJobService passes itself before it is attached.
     */
    public BackupDirectories(Context context) {
    }

    public static BackupDirectories getInstance() {
        return INSTANCE;
    }

    public String getDatabasesDir() {
        return dataDir("Databases");
    }

    public String getBackupsDir() {
        return dataDir("Backups");
    }

    public String getMediaDir() {
        return dataDir("Media");
    }

    public String getAppDataDir() {
        return dataDir(BackupFolders.APP_DATA_FOLDER);
    }

    public String getSubFolderDir() {
        return dataDir(BackupFolders.SUB_FOLDER);
    }

    public String getReceiveDir() {
        return make(new File(Mods.getAppContext().getCacheDir(), "receive"));
    }

    public String getUnzipDir() {
        return make(new File(Mods.getAppContext().getCacheDir(), "unzip"));
    }

    /**
     * Writes the stream into the receive folder as name, and closes it.
     */
    public void copyToReceiveDir(String name, InputStream inputStream) throws IOException {
        FileUtils.copy(inputStream, new File(getReceiveDir(), name));
    }

    private String dataDir(String name) {
        return make(new File(new File(Environment.getExternalStorageDirectory(), ROOT_FOLDER), name));
    }

    private String make(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
