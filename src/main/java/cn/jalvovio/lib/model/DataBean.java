package cn.jalvovio.lib.model;

import java.io.Serializable;

/**
 * A measurement from a device, as the health server keeps it: when it was taken and by which device.
 */
public class DataBean implements Serializable {
    protected long measure_time;
    protected String date_time;
    protected String data_source;
    protected String device_sn;
    protected String device_no;

    public long getMeasure_time() {
        return measure_time;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getData_source() {
        return data_source;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public String getDevice_no() {
        return device_no;
    }

    public void setMeasure_time(long measure_time) {
        this.measure_time = measure_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setData_source(String data_source) {
        this.data_source = data_source;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }
}
