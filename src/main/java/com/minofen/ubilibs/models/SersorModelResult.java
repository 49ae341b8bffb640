/*
 * Serializable result that pairs one DriverActionModel with a list of SersorModel entries and has
 * a helper that formats the model's trip length.
 */
package com.minofen.ubilibs.models;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

public class SersorModelResult implements Serializable {

    private DriverActionModel driverActionModel;



    private List<SersorModel> data;

    public void setDriverActionModel(DriverActionModel driverActionModel) {
        this.driverActionModel = driverActionModel;
    }

    public DriverActionModel getDriverActionModel() {
        return driverActionModel;
    }

    /**
     * Splits end minus start, in milliseconds, into whole days, leftover hours and leftover
     * minutes, folds the days back into hours and drops seconds. A difference of 90,000,000 ms
     * gives days 1, hours 1 and minutes 0, so "25h0min". A null driverActionModel throws
     * NullPointerException.
     */
    public String TimeDiff() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long startDate = driverActionModel.getDriveStartDate();
        Long endDate = driverActionModel.getDriveEndDate();
        Long MINSECONDS = 60L * 1000L;
        Long date = (endDate - startDate) / MINSECONDS / 1440;
        // 去掉整天后剩余的小时数和分钟数
        Long hours = (endDate - startDate) % (1440 * MINSECONDS) / (60 * MINSECONDS);
        Long mins = (endDate - startDate) % (1440 * MINSECONDS) % (60 * MINSECONDS) / MINSECONDS;
        return (date * 24 + hours) + "h" + mins + "min";
    }

    public List<SersorModel> getData() {
        return data;
    }

    public void setData(List<SersorModel> data) {
        this.data = data;
    }

}
