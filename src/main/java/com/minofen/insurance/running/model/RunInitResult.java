/*
 * Pairs the runner's init data with weather data; both are serialized together inside
 * RunInitResponse, so any field type added here must also implement Serializable.
 */
package com.minofen.insurance.running.model;

import java.io.Serializable;

public class RunInitResult implements Serializable {
    public RunInitEntity runUser;
    public WeatherEntity weather;
}
