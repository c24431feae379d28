package com.solrovex.backup.model;

import java.io.File;

/**
 * A backup file to list and share.
 */
public class BackupItem {

    public final File file;

    public final String name;

    public final long size;

    public BackupItem(File file) {
        this.file = file;
        this.name = file.getName();
        this.size = file.length();
    }
}
