/*
 * A serializable weather snapshot: temperature, condition, aqi and level, plus province, city and
 * area, all strings.
 */
package com.minofen.insurance.running.model;

import java.io.Serializable;

public class WeatherEntity implements Serializable {
    public String temperature;
    public String condition;
    public String aqi;
    public String level;
    public String province;
    public String city;
    public String area;
}
