/*
 * Lazily creates one shared reporter that holds a DefaultUploader, and turns built events into
 * stored JSON logs. report keeps only records whose shouldUpload returns true, serializes them
 * with Gson and hands the text to FileUtil.saveLog.
 */
package com.minofen.statisticslib.core;

import android.content.Context;

import com.google.gson.Gson;
import com.minofen.statisticslib.builder.EventBuilder;
import com.minofen.statisticslib.model.EventRecord;
import com.minofen.statisticslib.util.FileUtil;

public class EventReporter {

    private static EventReporter instance;

    private Uploader uploader;

    private Context context;

    private EventReporter(Context context, Uploader uploader) {
        this.context = context;
        this.uploader = uploader;
    }

    /**
     * Only the Context from the first call is kept; later arguments are ignored once the instance
     * exists.
     */
    public static synchronized EventReporter getInstance(Context context) {
        if (instance == null) {
            instance = new EventReporter(context, new DefaultUploader(context));
        }
        return instance;
    }

    public void report(EventBuilder builder) {
        EventRecord record = builder.getData();
        // A null record, or one that fails shouldUpload, is dropped without any log or error.
        if (record != null && record.shouldUpload()) {
            Gson gson = new Gson();
            String data = gson.toJson(builder.getData());
            FileUtil.saveLog(data);
        }
    }

}
