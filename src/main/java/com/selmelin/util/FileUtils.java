/*
 * Stream and file helpers: copying goes through one private buffered loop, which serves both
 * reading a stream fully into a UTF-8 string and copying one file to another. Copying first makes
 * the target's parent folders, then opens both files together, and on an IOException logs it and
 * returns false instead of throwing.
 */
package com.selmelin.util;

import com.selmelin.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readString(InputStream in) throws IOException {
        // Binding the caller's stream in try-with-resources closes it even when reading or
        // decoding fails, so callers must not use the stream afterwards.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(input, out);
            // Decodes only after every byte is collected, so a multi-byte character split across
            // two 8192-byte reads still decodes correctly.
            return out.toString("UTF-8");
        }
    }

    public static void ensureDir(String path) {
        File dir = new File(path);
        // An existing directory is left alone; the result of mkdirs is not checked here, so a
        // folder that cannot be made shows up later when the target file is opened.
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    /**
     * Copies a file, making the target's folder first. Returns false on any failure.
     */
    public static boolean copyFile(String from, String to) {
        // The parent folder must exist before FileOutputStream opens the target, or the open
        // fails.
        ensureDir(new File(to).getParent());
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            Logger.errorWithMessage("FileUtils", "copy failed: " + from, e);
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Writes only the n bytes each read returned, so a short last read such as 100 bytes does
        // not copy stale buffer contents.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
