package com.solrovex.util;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;

import java.io.File;
import java.util.List;

public class ZipUtils {

    /**
     * Throws ZipException when the file is no zip.
     */
    public static List<FileHeader> getFileHeaders(String zipPath) throws ZipException {
        return new ZipFile(zipPath).getFileHeaders();
    }

    public static void unzip(String zipPath, String destDir) throws ZipException {
        new ZipFile(zipPath).extractAll(destDir);
    }

    /**
     * Packs each folder, with its name, under rootName in a new zip at zipPath, replacing any file there.
     */
    public static void zip(String zipPath, String rootName, List<File> folders) throws ZipException {
        new File(zipPath).delete();
        ZipParameters parameters = new ZipParameters();
        parameters.setRootFolderNameInZip(rootName);
        ZipFile zipFile = new ZipFile(zipPath);
        for (File folder : folders) {
            zipFile.addFolder(folder, parameters);
        }
    }
}
