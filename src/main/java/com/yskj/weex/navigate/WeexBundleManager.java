/*
 * One shared instance clears the Weex bundles by deleting the weex_bundles folder under the app's
 * files directory, together with everything in it.
 */
package com.yskj.weex.navigate;

import android.content.Context;

import java.io.File;

/**
 * The Weex page bundles that the app stores in its files folder.
 */
public class WeexBundleManager {
    private static final WeexBundleManager INSTANCE = new WeexBundleManager();

    public static WeexBundleManager getInstance() {
        return INSTANCE;
    }

    public void clearJsbundles(Context context) {
        delete(new File(context.getFilesDir(), "weex_bundles"));
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Children go first because a non-empty directory cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
