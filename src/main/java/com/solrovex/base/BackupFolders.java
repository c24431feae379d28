package com.solrovex.base;

/**
 * Names of the data root's folders that a backup can carry besides Databases, Backups and Media.
 */
public class BackupFolders {

    public static final String APP_DATA_FOLDER = "AppData";

    public static final String SUB_FOLDER = "Shared";
}
