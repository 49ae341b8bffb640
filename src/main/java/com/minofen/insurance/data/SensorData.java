/*
 * Holds one sensor reading as public string fields so it can be passed as a Java-serializable
 * object.
 */
package com.minofen.insurance.data;

import java.io.Serializable;

public class SensorData implements Serializable {
    public String sensorName;
    public String sensorType;
    public String sensorValue;
    public String timestamp;

    public SensorData(String sensorName, String sensorType, String sensorValue, long timestamp) {
        this.sensorName = sensorName;
        this.sensorType = sensorType;
        this.sensorValue = sensorValue;
        // The long timestamp is stored as its decimal string, so 1500 becomes "1500".
        this.timestamp = String.valueOf(timestamp);
    }
}
