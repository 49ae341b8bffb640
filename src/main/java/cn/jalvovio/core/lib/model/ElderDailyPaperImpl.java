package cn.jalvovio.core.lib.model;

/**
 * An elder's daily report, as the elder service returns it for one report day.
 */
public class ElderDailyPaperImpl {
    private String report_day;

    public String getReport_day() {
        return report_day;
    }
}
