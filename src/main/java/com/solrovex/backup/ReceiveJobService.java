/*
 * Runs the receive steps in the background, choosing one by the "receive_step" extra.
 * "parse_file_info" reads the stream uris of a shared intent and copies each file into the receive
 * directory. It accepts a file by its crypt backup name or by the entries of its zip, broadcasting
 * FileInfo and ReceiveStatus codes through ReceiveBroadcasts and deleting files it rejects.
 * "restore" takes a FileInfo list from "restore_data" and copies crypt files into the backups or
 * databases directory. Zips that pass the checks again are unzipped, and their recognised folders
 * are copied into the matching directories. All paths come from backupDirectories, and restore
 * expects the files still to be in the receive directory from the parse step.
 */
package com.solrovex.backup;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import android.support.v4.app.JobIntentService;
import com.solrovex.backup.model.FileInfo;
import com.solrovex.backup.model.ReceiveStatus;
import com.solrovex.base.BackupFolders;
import com.solrovex.util.FileUtils;
import com.solrovex.util.Logger;
import com.solrovex.util.ZipUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

public class ReceiveJobService extends JobIntentService {

    private static final String TAG = ReceiveJobService.class.getSimpleName();

    /**
     * Supplies the receive, unzip and destination directory paths used by both steps.
     */
    private BackupDirectories backupDirectories;

    public ReceiveJobService() {
        backupDirectories = new BackupDirectories(this);
    }


    /**
     * A missing or unknown step is ignored.
     */
    @Override
    protected void onHandleWork(Intent intent) {

        String step = intent.getStringExtra("receive_step");
        if ("parse_file_info".equalsIgnoreCase(step)) {

            handleParseFileInfo(intent);
        } else if ("restore".equalsIgnoreCase(step)) {
            handleRestore(intent);
        }
    }

    /**
     * Returns null for a null uri, a null or empty cursor, or a name that is missing, empty, "."
     * or ".." after stripping directories. For example, "a/b/../x.zip" becomes "x.zip". A missing
     * size gives 0.
     */
    private FileInfo readFileInfo(Uri uri) {

        FileInfo fileInfo = null;
        if (uri != null) {
            Cursor query = getContentResolver().query(uri, null, null, null, null);

            if (query != null) {

                // getColumnIndex returns -1 when the provider lacks the column, which the index
                // checks below turn into a null name or a size of 0.
                int nameIndex = query.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = query.getColumnIndex(OpenableColumns.SIZE);


                // moveToFirst is false for an empty cursor, so no column is read in that case.
                boolean hasRow = query.moveToFirst();

                String fileName = hasRow && nameIndex >= 0 ? query.getString(nameIndex) : null;
                long fileSize = hasRow && sizeIndex >= 0 ? query.getLong(sizeIndex) : 0;

                if (!TextUtils.isEmpty(fileName)) {
                    // Keep only the last path segment so the name cannot point outside the receive directory
                    fileName = new File(fileName).getName();
                }

                if (!TextUtils.isEmpty(fileName) && !".".equals(fileName) && !"..".equals(fileName)) {
                    fileInfo = new FileInfo(uri, fileName, fileSize);
                }
                query.close();
            }
        }
        return fileInfo;
    }

    private void handleParseFileInfo(Intent intent) {

        if (intent == null) {
            return;
        }

        ReceiveStatus receiveStatus;
        ArrayList<FileInfo> fileInfoList;
        // A single uri in EXTRA_STREAM is checked before a list.
        if (hasStreamExtra(intent)) {

            if (hasSingleStream(intent)) {

                Uri fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                FileInfo fileInfo = readFileInfo(fileUri);
                if (fileInfo != null) {

                    // The info is broadcast before copying, so the list can show the file while it
                    // is still being copied and checked.
                    ReceiveBroadcasts.sendFileInfo(this, fileInfo);

                    fileInfoList = new ArrayList<>();
                    fileInfoList.add(fileInfo);
                    processFileList(fileInfoList);
                    return;
                } else {
                    // A single uri whose name cannot be read gets -2, the same code
                    // copyFileToCache sends when the stream cannot be opened.
                    receiveStatus = new ReceiveStatus(-2);
                }
            } else if (hasStreamList(intent)) {
                List<Uri> uriList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                fileInfoList = new ArrayList<>();
                // A uri that yields no FileInfo adds null. copyFileToCache returns false for null,
                // so that entry is neither copied nor given a status.
                for (Uri uri : uriList) {
                    fileInfoList.add(readFileInfo(uri));
                }
                ReceiveBroadcasts.sendFileInfoList(this, fileInfoList);
                processFileList(fileInfoList);
                return;
            } else {
                return;
            }
        } else {

            Logger.warn(TAG, "unSupport params" );
            // An intent without any stream extra is answered with -1.
            receiveStatus = new ReceiveStatus(-1);
        }

        ReceiveBroadcasts.sendStatus(this, receiveStatus);
    }

    /**
     * True when EXTRA_STREAM holds either a single Parcelable or a list; the next two helpers tell
     * the two apart.
     */
    private boolean hasStreamExtra(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (intent.getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            return true;
        }
        if (intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM) != null) {
            return true;
        }
        return false;
    }

    private boolean hasSingleStream(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (intent.getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            return true;
        } else {
            return false;
        }
    }

    private boolean hasStreamList(Intent intent) {

        if (intent == null) {
            return false;
        }

        if (intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles each file in order, so one file's status can be broadcast before the next file is
     * copied. A failed copy sends its own status from copyFileToCache.
     */
    private void processFileList(ArrayList<FileInfo> fileInfoList) {
        if (fileInfoList != null && fileInfoList.size() > 0) {
            if (fileInfoList.size() > 0) {
                for (FileInfo fileInfo : fileInfoList) {

                    boolean copy = copyFileToCache(fileInfo);

                    if (copy) {

                        // A name such as "stickers.db.crypt1" is accepted by name alone. Any other
                        // file must pass checkZipBackup; one that fails gets -4 and is removed
                        // from the receive directory.
                        if (isCryptBackupName(fileInfo.name)) {
                            ReceiveBroadcasts.sendStatus(this, new ReceiveStatus(1, fileInfo.name, fileInfo.size));
                        } else if (checkZipBackup(fileInfo.name)) {
                            ReceiveBroadcasts.sendStatus(this, new ReceiveStatus(1, fileInfo.name, fileInfo.size));
                        } else {
                            ReceiveBroadcasts.sendStatus(this, new ReceiveStatus(-4, fileInfo.name, fileInfo.size));
                            FileUtils.deleteFile(backupDirectories.getReceiveDir() + File.separator + fileInfo.name);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the stream was opened and written to the receive directory under
     * fileInfo.name.
     */
    private boolean copyFileToCache(FileInfo fileInfo) {
        if (fileInfo == null || fileInfo.uri == null || TextUtils.isEmpty(fileInfo.name)) {
            return false;
        }
        try {
            InputStream inputStream = getContentResolver().openInputStream(fileInfo.uri);

            backupDirectories.copyToReceiveDir(fileInfo.name, inputStream);
            return true;
        } catch (FileNotFoundException e) {
            Logger.error(TAG, e);
            ReceiveBroadcasts.sendStatus(this, new ReceiveStatus(-2, fileInfo.name, e));
        } catch (IOException e) {
            Logger.error(TAG, e);
            ReceiveBroadcasts.sendStatus(this, new ReceiveStatus(-3, fileInfo.name, e));
            // Only the IOException path deletes the target file.
            FileUtils.deleteFile(backupDirectories.getReceiveDir() + File.separator + fileInfo.name);
        }
        return false;
    }


    /**
     * Accepts msgstore names, either "msgstore.db.crypt…" or "msgstore-…" containing ".db.crypt",
     * plus the four prefixes of isCryptMediaName. For example, "msgstore-x.db.crypt12" passes
     * through the second clause.
     */
    public static boolean isCryptBackupName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        boolean matched = name.startsWith("msgstore.db.crypt")
                || (name.startsWith("msgstore-") && name.contains(".db.crypt"))
                || name.startsWith("chatsettingsbackup.db.crypt")
                || name.startsWith("stickers.db.crypt")
                || name.startsWith("wallpapers.backup.crypt")
                || name.startsWith("commerce_backup.db.crypt");
        return matched;
    }

    /**
     * Together with isMsgStoreName, this covers every name isCryptBackupName accepts.
     */
    public static boolean isCryptMediaName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.startsWith("chatsettingsbackup.db.crypt")
                || name.startsWith("stickers.db.crypt")
                || name.startsWith("wallpapers.backup.crypt")
                || name.startsWith("commerce_backup.db.crypt");
    }

    /**
     * There is no empty check, so the caller must pass a non-null name or a NullPointerException
     * follows.
     */
    public static boolean isMsgStoreName(String name) {
        return name.startsWith("msgstore.db.crypt") || (name.startsWith("msgstore-") && name.contains(".db.crypt"));
    }

    /**
     * Reads the zip's headers from the receive directory. It rejects the zip if any entry would
     * resolve outside the unzip directory, where handleRestore extracts. It accepts a full backup
     * with msgstore, chatsettingsbackup and stickers entries, then falls back to checkMediaZip. A
     * rejected zip is deleted here.
     */
    public boolean checkZipBackup(String fileName) {
        try {

            List<FileHeader> fileHeaderList = ZipUtils.getFileHeaders(BackupDirectories.getInstance().getReceiveDir() + File.separator + fileName);
            if (!entriesStayInside(fileHeaderList, backupDirectories.getUnzipDir())) {
                FileUtils.deleteFile(backupDirectories.getReceiveDir() + File.separator + fileName);
                return false;
            }
            if (hasMsgStoreDb(fileHeaderList) && hasChatSettingsBackup(fileHeaderList) && hasStickersDb(fileHeaderList)) {
                return true;
            }

            if (checkMediaZip(fileName)){
                return true;
            }

            FileUtils.deleteFile(backupDirectories.getReceiveDir() + File.separator + fileName);
        } catch (ZipException e) {
            Logger.error(TAG, e);
            FileUtils.deleteFile(backupDirectories.getReceiveDir() + File.separator + fileName);
            ReceiveBroadcasts.sendStatus(this, new ReceiveStatus(-5, fileName, e));
        }
        return false;
    }

    /**
     * Accepts only zips with none of the three database entries whose entries all begin with one
     * known folder prefix, checked in the order Media, app data, sub folder.
     */
    public boolean checkMediaZip(String fileName) {

        try {

            List<FileHeader> fileHeaderList = ZipUtils.getFileHeaders(BackupDirectories.getInstance().getReceiveDir() + File.separator + fileName);
            // Accept zips without databases whose entries all sit under one known folder
            if (!hasMsgStoreDb(fileHeaderList) && !hasChatSettingsBackup(fileHeaderList) && !hasStickersDb(fileHeaderList) && isMediaBackup(fileHeaderList)) {
                return true;
            }

            if (!hasMsgStoreDb(fileHeaderList) && !hasChatSettingsBackup(fileHeaderList) && !hasStickersDb(fileHeaderList) && isAppDataBackup(fileHeaderList)) {
                return true;
            }

            // The sub folder prefix includes the separator, so only entries inside that folder
            // match, not the folder name alone.
            if (!hasMsgStoreDb(fileHeaderList) && !hasChatSettingsBackup(fileHeaderList) && !hasStickersDb(fileHeaderList) && isSubfolderBackup(fileHeaderList)) {
                return true;
            }

            FileUtils.deleteFile(backupDirectories.getReceiveDir() + File.separator + fileName);
        } catch (ZipException e) {
            Logger.error(TAG, e);
            Logger.error(TAG, e);
            ReceiveBroadcasts.sendStatus(this, new ReceiveStatus(-5, fileName, e));
            FileUtils.deleteFile(backupDirectories.getReceiveDir() + File.separator + fileName);
        }
        return false;
    }

    /**
     * Resolves each entry against baseDir and compares canonical paths. With baseDir "/d/unzip",
     * the entry "a/b.txt" gives "/d/unzip/a/b.txt" and passes, while "../x" gives "/d/x" and
     * fails. If a path cannot be resolved, the method returns false.
     */
    private boolean entriesStayInside(List<FileHeader> fileHeaderList, String baseDir) {
        if (fileHeaderList == null) {
            // A null list passes here, but the prefix checks below return false for null, so such
            // a zip is still rejected.
            return true;
        }
        try {
            String basePath = new File(baseDir).getCanonicalPath();
            for (FileHeader fileHeader : fileHeaderList) {
                String entryPath = new File(baseDir, fileHeader.getFileName()).getCanonicalPath();
                if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
                    return false;
                }
            }
        } catch (IOException e) {
            Logger.error(TAG, e);
            return false;
        }
        return true;
    }

    private boolean hasMsgStoreDb(List<FileHeader> fileHeaderList) {
        return hasEntryWithPrefix(fileHeaderList, "msgstore.db.crypt");
    }

    private boolean hasStickersDb(List<FileHeader> fileHeaderList) {
        return hasEntryWithPrefix(fileHeaderList, "stickers.db.crypt");
    }

    private boolean hasChatSettingsBackup(List<FileHeader> fileHeaderList) {
        return hasEntryWithPrefix(fileHeaderList, "chatsettingsbackup.db.crypt");
    }

    /**
     * Compares only the last path segment, so "Backups/stickers.db.crypt1" matches the prefix
     * "stickers.db.crypt". An empty or null list returns false.
     */
    private boolean hasEntryWithPrefix(List<FileHeader> fileHeaderList, String name) {
        if (fileHeaderList != null && fileHeaderList.size() > 0) {
            for (FileHeader fileHeader : fileHeaderList) {
                String[] segment = fileHeader.getFileName().split("/");
                if (segment != null && segment.length > 0) {
                    if (segment[segment.length - 1].startsWith(name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isMediaBackup(List<FileHeader> fileHeaderList) {
        return allEntriesStartWith(fileHeaderList, "Media");
    }


    private boolean isAppDataBackup(List<FileHeader> fileHeaderList) {
        return allEntriesStartWith(fileHeaderList, BackupFolders.APP_DATA_FOLDER);
    }


    private boolean isSubfolderBackup(List<FileHeader> fileHeaderList) {
        return allEntriesStartWith(fileHeaderList, BackupFolders.SUB_FOLDER + File.separator);
    }


    /**
     * Compares the whole entry path, so "Media/Images/a.jpg" starts with "Media". Every entry must
     * match, and an empty or null list returns false.
     */
    private boolean allEntriesStartWith(List<FileHeader> fileHeaderList, String name) {
        if (fileHeaderList != null && fileHeaderList.size() > 0) {
            for (FileHeader fileHeader : fileHeaderList) {
                if (!fileHeader.getFileName().startsWith(name)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Expects the listed files to be in the receive directory from the parse step.
     */
    private void handleRestore(Intent intent) {

        if (intent == null || intent.getParcelableArrayListExtra("restore_data") == null) {
            return;
        }

        ArrayList<FileInfo> fileList = intent.getParcelableArrayListExtra("restore_data");
        for (FileInfo fileInfo : fileList) {
            if (isCryptBackupName(fileInfo.name)) {
                String sourceFile;
                String destDirectory;
                // Non-msgstore crypt files go to the backups directory, and msgstore files go to
                // the databases directory.
                if (isCryptMediaName(fileInfo.name)) {
                    sourceFile = backupDirectories.getReceiveDir() + File.separator + fileInfo.name;
                    destDirectory = backupDirectories.getBackupsDir();
                } else if (isMsgStoreName(fileInfo.name)) {
                    sourceFile = backupDirectories.getReceiveDir() + File.separator + fileInfo.name;
                    destDirectory = backupDirectories.getDatabasesDir();
                    
                } else {
                    continue;
                }
                FileUtils.copyFile(sourceFile, destDirectory, false);
                
            } else if (checkZipBackup(fileInfo.name)) {
                try {
                    ZipUtils.unzip(backupDirectories.getReceiveDir() + File.separator + fileInfo.name, backupDirectories.getUnzipDir());
                    File dir = new File(backupDirectories.getUnzipDir());
                    if (dir.exists() && dir.listFiles() != null) {
                        // Only the first entry listed in the unzip directory decides how the zip
                        // is laid out.
                        final File firstFile = dir.listFiles()[0];
                        
                        String srcdir;
                        String destDir;
                        
                        // A top-level Backups, Media, app data or sub folder entry is copied whole
                        // into its matching directory.
                        if (firstFile.getName().equals("Backups")) {
                            srcdir = firstFile.getAbsolutePath();
                            destDir = backupDirectories.getBackupsDir();
                            FileUtils.copyDirectory(srcdir, destDir, false, false, true);
                        } else if (firstFile.getName().equals("Media")) {
                            FileUtils.copyDirectory(firstFile.getAbsolutePath(), backupDirectories.getMediaDir(), false, false, true);
                        } else if (firstFile.getName().equals(BackupFolders.APP_DATA_FOLDER)) {
                            FileUtils.copyDirectory(firstFile.getAbsolutePath(), backupDirectories.getAppDataDir(), false, false, true);
                        } else if (firstFile.getName().equals(BackupFolders.SUB_FOLDER)) {
                            FileUtils.copyDirectory(firstFile.getAbsolutePath(), backupDirectories.getSubFolderDir(), false, false, true);
                        } else if (firstFile.exists() && firstFile.listFiles() != null) {

                            for (File sourcefile : firstFile.listFiles()) {
                                String source;
                                String destination;

                                if (sourcefile.getName().equals("Backups")) {
                                    source = sourcefile.getAbsolutePath();
                                    destination = backupDirectories.getBackupsDir();
                                } else if (sourcefile.getName().equals("Databases")) {
                                    source = sourcefile.getAbsolutePath();
                                    destination = backupDirectories.getDatabasesDir();
                                } else if (sourcefile.getName().equals("Media")) {
                                    source = sourcefile.getAbsolutePath();
                                    destination = backupDirectories.getMediaDir();
                                } else if (sourcefile.getName().equals(BackupFolders.APP_DATA_FOLDER)) {
                                    source = sourcefile.getAbsolutePath();
                                    destination = backupDirectories.getAppDataDir();
                                } else if (sourcefile.getName().equals(BackupFolders.SUB_FOLDER)) {
                                    source = sourcefile.getAbsolutePath();
                                    destination = backupDirectories.getSubFolderDir();
                                } else {
                                    continue;
                                }

                                FileUtils.copyDirectory(source, destination, false, false, true);
                            }
                        }
                    }
                    // The unzip directory is emptied after each zip, so the next zip's first entry
                    // is its own and not one left over from an earlier file.
                    FileUtils.deleteDirectory(dir.getAbsolutePath(), true);
                } catch (IOException e) {
                    Logger.error(TAG, e);
                    // On failure the partly extracted files are removed, and -5 is sent without a
                    // file name.
                    FileUtils.deleteDirectory(backupDirectories.getUnzipDir(), true);
                    ReceiveBroadcasts.sendStatus(this, new ReceiveStatus(-5));
                }
            }
        }

        // The whole receive directory is removed after the loop, including files that were skipped
        // or rejected.
        FileUtils.deleteDirectory(backupDirectories.getReceiveDir(), true);

    }

}
