/*
 * Extracts a zip archive into a folder by walking its entries in archive order: a folder entry
 * becomes a directory, and a file entry gets its parent directories and then its bytes. One 8 KB
 * buffer is reused for all copies.
 */
package com.jalsarix.milyang;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a downloaded bulletin zip.
 */
public class ZipUtils {

    /**
     * Unpacks every entry of the zip, folders included, into the target folder.
     * With lowerCaseNames the entries' names are written in lower case.
     */
    public static void unzip(String zipFilePath, String targetDirPath, boolean lowerCaseNames) throws IOException {
        File target = new File(targetDirPath);
        // Missing parents are made too; the result is ignored, so an existing folder is fine.
        target.mkdirs();
        ZipFile zip = new ZipFile(zipFilePath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // With lowerCaseNames, "IMG/Menu0/Title.TXT" is written as "img/menu0/title.txt".
                String name = lowerCaseNames ? entry.getName().toLowerCase() : entry.getName();
                File out = new File(target, name);
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // An archive may list a file before its folder, or not list the folder at all, so
                // each file's parent directories are made here.
                out.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                try {
                    int n;
                    // The copy ends when read returns -1 at the end of the entry.
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    // Both streams are closed even when the copy fails. An exception leaves the
                    // files written so far in place.
                    os.close();
                    in.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}
