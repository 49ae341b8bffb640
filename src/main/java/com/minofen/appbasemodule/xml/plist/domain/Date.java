/*
 * Holds a plist date as a java.util.Date and turns plist date text into one, choosing a parser by
 * the shape of the text. Each instance builds its own UTC ISO 8601 formatter in the constructor.
 * setValue(String) uses that formatter for text that starts with a number and sends all other text
 * to the legacy java.util.Date parser.
 */
package com.minofen.appbasemodule.xml.plist.domain;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Scanner;
import java.util.TimeZone;

public class Date extends PListObject implements IPListSimpleObject<java.util.Date> {

    private static final long serialVersionUID = 3846688440069431376L;

    private static final java.lang.String TAG = "Date";

    protected java.util.Date date;

    private SimpleDateFormat iso8601Format;

    public Date() {
        setType(PListObjectType.DATE);
        // The pattern has no time zone, so text is read as UTC; anything
        // after the seconds is ignored.
        iso8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        iso8601Format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public java.util.Date getValue() {
        return date;
    }

    @Override
    public void setValue(java.util.Date val) {
        this.date = val;
    }

    @Override
    public void setValue(java.lang.String val) {
        // Null or empty text clears the date instead of being parsed.
        if (null == val || val.length() < 1) {
            date = null;
        } else {
            Scanner scanner = new Scanner(val);
            // With '-' as the delimiter, the first token of "2021-03-04T05:06:07Z" is 2021, so
            // that text counts as ISO 8601.
            scanner.useDelimiter("-");
            // A leading number means the ISO 8601 form; anything else goes to the legacy parser
            boolean vIsDateInCurrentFormat = scanner.hasNextInt();

            if (vIsDateInCurrentFormat) {
                try {
                    date = iso8601Format.parse(val);
                } catch (ParseException ex) {
                    // On a parse error the problem is only logged, and the field keeps whatever
                    // date it held before.
                    Log.e(TAG, "#setValue - error parsing val=" + val, ex);
                }
            } else {
                // Text such as "Sat, 12 Aug 1995 13:30:00 GMT" is trimmed first; text this parser
                // cannot read throws IllegalArgumentException to the caller.
                date = new java.util.Date(java.util.Date.parse(val.trim()));
            }
        }
    }
}
