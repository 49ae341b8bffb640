/*
 * Creates uniquely named temporary image files for the video claim flow and deletes them later in
 * the background. createTempImageFile puts each file in the app's external "videoClaim" directory
 * when one is available, otherwise in the internal files directory, always with the
 * "video-claim-image" prefix. ClaimImageCleaner relies on that shared prefix: it lists both of
 * those directories and deletes only matching names. The prefix must therefore stay identical in
 * both places.
 */
package com.minofen.videoclaim;

import android.content.Context;
import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FilenameFilter;

public class ClaimImageFiles {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static File createTempImageFile(Context context, String ext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, ext}, null, changeQuickRedirect, true, 20646, new Class[]{Context.class, String.class}, File.class);
        if (result.isSupported) return (File) result.result;
        File externalDir = context.getExternalFilesDir("videoClaim");
        File filesDir = context.getFilesDir();
        // If both directories are null, throw null raises a NullPointerException instead of
        // returning.
        if (externalDir == null && filesDir == null) {
            throw null;
        }

        // Prefer the external directory when it is available
        if (externalDir != null) {
            filesDir = externalDir;
        }

        File file = null;
        String suffix = "." + ext;

        // createTempFile inserts a random part between prefix and suffix, so ext "jpg" gives a
        // name like video-claim-image<digits>.jpg. Any failure is swallowed and the method returns
        // null, so callers must check the result.
        try {
            file = File.createTempFile("video-claim-image", suffix, filesDir);
        } catch (Exception e) {

        }

        return file;
    }

    public static class ClaimImageCleaner extends AsyncTask<Object, Void, Object> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Context context;

        public ClaimImageCleaner(Context context) {
            this.context = context;
        }

        /**
         * Runs on the AsyncTask worker thread. The body ignores params and always returns null.
         */
        @Override
        public Object doInBackground(Object[] params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 20649, new Class[]{Object[].class}, Object.class);
            if (result.isSupported) return (Object) result.result;
            this.clearDirectory(this.context.getFilesDir());
            File extDir = this.context.getExternalFilesDir("videoClaim");
            if (extDir != null) {
                this.clearDirectory(extDir);
            }
            return null;
        }

        /**
         * listFiles is not recursive, so only files directly inside dir are checked. A null
         * listing (dir missing or unreadable) is skipped, and failed deletions are not reported.
         */
        private void clearDirectory(File dir) {
            if (PatchProxy.proxy(new Object[]{dir}, this, changeQuickRedirect, false, 20650, new Class[]{File.class}, Void.TYPE).isSupported) return;
            File[] files = dir.listFiles(new FilenameFilter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean accept(File dir, String name) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{dir, name}, this, changeQuickRedirect, false, 20651, new Class[]{File.class, String.class}, Boolean.TYPE);
                    if (result.isSupported) return (Boolean) result.result;
                    return name.startsWith("video-claim-image");
                }
            });
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

}
