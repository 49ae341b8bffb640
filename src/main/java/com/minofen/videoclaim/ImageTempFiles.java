/*
 * Creates image files with a shared name prefix, in the app's videoClaim external directory or its
 * internal files directory, and deletes them later from a background task. Cleanup matches files
 * by the prefix that createTempImageFile passes to File.createTempFile, so the two strings must
 * stay equal. Cleanup scans both directories because creation may have used either one.
 */
package com.minofen.videoclaim;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FilenameFilter;

public class ImageTempFiles {

    public static class CleanTempFilesTask extends AsyncTask{
        private final Context context;

        public CleanTempFilesTask(Context context){
            this.context = context;
        }

        private void cleanDirectory(File dir){
            Logger2.logDebug("VC cleanDirectory " + dir.getAbsolutePath());
            FilenameFilter fileNameFilter = new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Only files whose names begin with the creation prefix are deleted; other
                    // files in the directory are left alone.
                    return name.startsWith("video-claim-image");
                }
            };
            File [] files = dir.listFiles(fileNameFilter);
            // listFiles returns null when the directory is absent or unreadable, and then nothing
            // is deleted.
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            cleanDirectory(context.getFilesDir());

            // getExternalFilesDir returns null when external storage is unavailable, and that
            // directory is then skipped.
            File externalFilesDir = context.getExternalFilesDir("videoClaim");
            if (externalFilesDir != null){
                cleanDirectory(externalFilesDir);
            }

            return null;
        }
    }



    public static File createTempImageFile(Context context, String ext){
        File externalFilesDir = context.getExternalFilesDir("videoClaim");
        File fileDir = context.getFilesDir();

        // Throws only when neither directory exists.
        if (externalFilesDir == null && fileDir == null){
            throw new NullPointerException();
        }

        // prefer the external directory when it is available
        if (externalFilesDir != null){
            fileDir = externalFilesDir;
        }

        // ext is given without the dot, so "jpg" yields a name like video-claim-image followed by
        // generated digits and .jpg.
        String fileExt = "." + ext;
        File fileName = null;
        try {
            fileName = File.createTempFile("video-claim-image", fileExt, fileDir);
        }
        catch (Exception e){

        }
        // Null when createTempFile fails, since its exception is caught above.
        return fileName;
    }

}
