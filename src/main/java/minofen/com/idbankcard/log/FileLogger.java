package minofen.com.idbankcard.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import minofen.com.idbankcard.ZaOcrApplications;

/**
 * The recognition SDK's log: each entry goes to the system log and, once the SDK has a context, is
 * appended with its time to a file in the app's files directory.
 */
public class FileLogger {

    private static final String TAG = "ZaOcr";
    private static final String FILE = "za_ocr_log.txt";

    public static synchronized void writeLog(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
        Context context = ZaOcrApplications.context();
        if (context == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), FILE), true)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w(TAG, "writeLog: " + e.getMessage());
        }
    }
}
