package minofen.com.idbankcard.log;

import org.json.JSONObject;

/**
 * Hands a scan's log record on. No collection server is named anywhere in the SDK, so the record
 * goes to the SDK's log (FileLogger).
 */
public class RecordUploader {

    public static void uploadRecord(JSONObject record) {
        FileLogger.writeLog("record", String.valueOf(record));
    }
}
