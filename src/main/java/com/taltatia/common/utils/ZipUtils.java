/*
 * Unpacks a zip archive into a directory, reading entries in stream order and copying each file's
 * bytes through one buffer that all entries share. Each entry's path is checked against the
 * canonical destination before anything is created for it.
 */
package com.taltatia.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * Extracts every entry below destDir. An entry whose path would leave destDir fails the whole
     * extraction.
     */
    public static void unzipFile(File zip, File destDir) throws IOException {
        // The trailing separator stops a sibling such as /data/dest2 from passing the prefix test
        // for /data/dest.
        String root = destDir.getCanonicalPath() + File.separator;
        byte[] buf = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(destDir, entry.getName());
                // Canonical paths resolve ".." and symbolic links, so an entry named ../x fails
                // here; files written before it stay on disk.
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A file entry may come before its directory entry, or with none, so its parents
                // are made here.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int n;
                    // Returns -1 at the end of the current entry, not of the whole archive.
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
