/*
 * Represents an event as a name and a string payload, built through the nested Builder, and turns
 * it into JSON text or a Parcel. Builder setters return the builder so calls chain, and build
 * copies both values into a new EventMessage. toJson writes the name under eventKey and the
 * payload under eventData.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class EventMessage  implements Parcelable {
    private static String EVENT_NAME = "eventKey";
    private static String EVENT_DATA = "eventData";
    public String eventName;
    public String data;

    public EventMessage(Builder builder){
        this.eventName = builder.eventName;
        this.data = builder.data;
    }

    /**
     * Returns null instead of throwing if JSONObject.put fails. A null name or data is accepted by
     * put and simply leaves that key out of the output.
     */
    public String toJson(){
        JSONObject object = new JSONObject();
        try {
            object.put(EVENT_NAME, eventName);
            object.put(EVENT_DATA, data);
            // Serialises through the instrumentation helper's toString rather than calling
            // object.toString directly.
            return NBSJSONObjectInstrumentation.toString(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventName);
        dest.writeString(data);
    }

    /**
     * Reads eventName then data, matching the write order in writeToParcel.
     */
    public EventMessage(Parcel in) {
        eventName = in.readString();
        data = in.readString();
    }

    public static final Creator<EventMessage> CREATOR = new Creator<EventMessage>() {
        @Override
        public EventMessage createFromParcel(Parcel in) {
            return new EventMessage(in);
        }

        @Override
        public EventMessage[] newArray(int size) {
            return new EventMessage[size];
        }
    };

    public static class Builder {
        public String eventName;
        public String data;

        public Builder setEventName(String eventName){
            this.eventName =  eventName;
            return this;
        }

        public Builder setData(String data){
            this.data = data;
            return this;
        }
        public EventMessage build(){
            return new EventMessage(this);
        }
    }
}
