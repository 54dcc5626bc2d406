/*
 * Extracts a zip archive, from a file path or an app asset, into a destination directory. Both
 * public methods open the stream, pass it to the private unzip and close it afterwards, even on
 * failure. The private method walks the entries in order and checks that each one resolves inside
 * the destination. It creates directories as needed and copies file data through one reused
 * buffer. An exception leaves any files already extracted in place.
 */
package com.iflytek.mobilex.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * zip解压
 */
public class ZipUtil {

    /**
     * 解压zip文件到目录
     */
    public static void unzip(String zipFilePath, String destDir) throws IOException {
        InputStream in = new FileInputStream(zipFilePath);
        try {
            unzip(in, destDir);
        } finally {
            StreamUtils.close(in);
        }
    }

    /**
     * 解压assets中的zip文件到目录
     */
    public static void unzipAssets(Context context, String assetName, String destDir) throws IOException {
        InputStream in = context.getAssets().open(assetName);
        try {
            unzip(in, destDir);
        } finally {
            StreamUtils.close(in);
        }
    }

    private static void unzip(InputStream in, String destDir) throws IOException {
        File dest = new File(destDir);
        // Canonical paths resolve .. segments and symbolic links, so the check below compares real
        // locations.
        String destPath = dest.getCanonicalPath();
        ZipInputStream zin = new ZipInputStream(in);
        byte[] buffer = new byte[16 * 1024];
        ZipEntry entry;
        while ((entry = zin.getNextEntry()) != null) {
            File target = new File(dest, entry.getName());
            String targetPath = target.getCanonicalPath();
            // An entry such as ../x resolves outside destPath and aborts the whole extraction. The
            // added separator stops a sibling such as /data/out2 from passing as inside /data/out.
            if (!targetPath.equals(destPath) && !targetPath.startsWith(destPath + File.separator)) {
                throw new IOException("Illegal zip entry " + entry.getName());
            }
            if (entry.isDirectory()) {
                if (!target.isDirectory() && !target.mkdirs()) {
                    throw new IOException("Cannot make dir " + target);
                }
                continue;
            }
            // Parents are created for file entries too, since an archive need not list a directory
            // entry before the files in it.
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot make dir " + parent);
            }
            // An existing file at the target is overwritten.
            OutputStream out = new FileOutputStream(target);
            try {
                int count;
                // On ZipInputStream, read returns -1 at the end of the current entry, not at the
                // end of the archive.
                while ((count = zin.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                StreamUtils.close(out);
            }
        }
    }
}
