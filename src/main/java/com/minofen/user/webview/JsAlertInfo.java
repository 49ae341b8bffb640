/*
 * Carries the five text fields of a page alert (type, title, description, cancel and execute
 * actions) as a Parcelable, so it can travel in an Intent or Bundle.
 */
package com.minofen.user.webview;

import android.os.Parcel;
import android.os.Parcelable;

public class JsAlertInfo implements Parcelable {

    public String type;
    public String alertTitle;
    public String alertDesc;
    public String actionCancel;
    public String actionExecute;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; a new field has to
        // be added at the same position in both.
        dest.writeString(type);
        dest.writeString(alertTitle);
        dest.writeString(alertDesc);
        dest.writeString(actionCancel);
        dest.writeString(actionExecute);
    }

    public static final Creator<JsAlertInfo> CREATOR = new Creator<JsAlertInfo>() {
        @Override
        public JsAlertInfo createFromParcel(Parcel source) {
            return new JsAlertInfo(source);
        }

        @Override
        public JsAlertInfo[] newArray(int size) {
            return new JsAlertInfo[size];
        }
    };

    public JsAlertInfo() {
    }

    public JsAlertInfo(Parcel in) {
        type = in.readString();
        alertTitle = in.readString();
        alertDesc = in.readString();
        actionCancel = in.readString();
        actionExecute = in.readString();
    }
}
