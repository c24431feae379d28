package com.solrovex.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /**
     * Copies the file into destDir under its own name. deleteSource removes the source once
     * copied. A failed copy is logged.
     */
    public static void copyFile(String srcPath, String destDir, boolean deleteSource) {
        File source = new File(srcPath);
        try {
            copy(new FileInputStream(source), new File(destDir, source.getName()));
            if (deleteSource) {
                source.delete();
            }
        } catch (IOException e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Copies the files inside srcDir into destDir. deleteSource removes each file once copied,
     * skipExisting leaves files already in destDir as they are, and recursive copies the
     * sub-folders too.
     */
    public static void copyDirectory(String srcDir, String destDir, boolean deleteSource, boolean skipExisting,
                                     boolean recursive) throws IOException {
        File[] files = new File(srcDir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            File dest = new File(destDir, file.getName());
            if (file.isDirectory()) {
                if (recursive) {
                    copyDirectory(file.getPath(), dest.getPath(), deleteSource, skipExisting, true);
                }
            } else if (!skipExisting || !dest.exists()) {
                copy(new FileInputStream(file), dest);
                if (deleteSource) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Deletes everything inside the folder, and the folder itself unless keepDir.
     */
    public static void deleteDirectory(String dirPath, boolean keepDir) {
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDirectory(file.getPath(), false);
            }
        }
        if (!keepDir) {
            dir.delete();
        }
    }

    /**
     * Writes the stream to dest, making its folder, and closes the stream.
     */
    public static void copy(InputStream input, File dest) throws IOException {
        dest.getParentFile().mkdirs();
        OutputStream output = new FileOutputStream(dest);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } finally {
            input.close();
            output.close();
        }
    }
}
