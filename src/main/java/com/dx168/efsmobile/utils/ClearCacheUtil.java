/*
 * Measures and clears the internal and external cache folders by walking each tree recursively.
 * getTotalCacheSize gives whole bytes below 1024, KB with two decimals below 1 MiB, and MB above
 * that; for example 1536 bytes gives "1.50KB". clearAllCache deletes everything inside the two
 * folders but leaves the folders themselves.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders: their size as text and their clearing.
 */
public class ClearCacheUtil {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable; size() counts
        // null as 0.
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so that file is counted by its length.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    private static void clear(File folder) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children != null) {
            for (File child : children) {
                clear(child);
                // Children are cleared first because File.delete fails on a non-empty directory;
                // the result of delete is not checked.
                child.delete();
            }
        }
    }
}
