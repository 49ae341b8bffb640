/*
 * Turns one sleep record from the PelreRex SDK domain types into plain Serializable beans, and
 * wraps a list of those records in a Parcelable response. A caller converts each SDK Summary,
 * Detail and Analysis with the matching static from method. It then passes the three results and a
 * status int into PelreRexHistoryData and collects those entries into the list given to the
 * constructor. Each from method returns null for null input, so a record may carry null parts.
 * Every method that calls PatchProxy.proxy first offers the call to a Robust patch, and when one
 * handles it, that method returns the patch's result and skips its own body.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.pelrerex.sdk.core.sleepdot.domain.Analysis;
import com.pelrerex.sdk.core.sleepdot.domain.Detail;
import com.pelrerex.sdk.core.sleepdot.domain.Summary;

import java.io.Serializable;
import java.util.List;

/**
 * Response bean holding PelreRex history records. Only the list constructor fills data; an
 * instance built from a Parcel keeps data null, since neither parcel method touches it.
 */
public class PelreRexHistoryResponse implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stores the caller's list reference as given, with no copy, so adding to or clearing that
     * list afterwards changes this response too.
     */
    List<PelreRexHistoryData> data;

    public PelreRexHistoryResponse(List<PelreRexHistoryData> data) {
        this.data = data;
    }

    // Nothing is read back from the parcel.
    public PelreRexHistoryResponse(Parcel in) {
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    // Nothing is written to the parcel.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Parcelable requires this public static CREATOR field; Android uses it to rebuild instances
     * and typed arrays when unparcelling.
     */
    public static final Creator<PelreRexHistoryResponse> CREATOR = new Creator<PelreRexHistoryResponse>() {
         public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PelreRexHistoryResponse createFromParcel(Parcel in) {
            // If a Robust patch is installed and handles this call, isSupported is true and the
            // patched object is returned instead of the default below.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20414, new Class[]{Parcel.class}, PelreRexHistoryResponse.class);
            if (result.isSupported) {
                return (PelreRexHistoryResponse) result.result;
            }
            return new PelreRexHistoryResponse(in);
        }

        @Override
        public PelreRexHistoryResponse[] newArray(int size) {
            // Returns an array of the requested size with every slot starting as null.
            return new PelreRexHistoryResponse[size];
        }
    };

    /**
     * One history record. Because it is Serializable, every field type it holds must be
     * Serializable too; the three nested bean types implement it, and their int, float and short
     * arrays and String are serializable. This lets a whole record be written by Java
     * serialization. Any of summary, detail and analysis can be null when it was built by a from
     * method given null.
     */
    public static class PelreRexHistoryData implements Serializable {
        /**
         * Status int passed in unchanged; nothing here checks or maps its value.
         */
        private int dataStatus;
        private PelreRexHistorySummary summary;
        private PelreRexHistoryDetail detail;
        private PelreRexHistoryAnalysis analysis;

        public PelreRexHistoryData(int dataStatus, PelreRexHistorySummary summary, PelreRexHistoryDetail detail, PelreRexHistoryAnalysis analysis) {
            this.dataStatus = dataStatus;
            this.summary = summary;
            this.detail = detail;
            this.analysis = analysis;
        }
    }

    /**
     * Copy of the SDK Summary's three int values, kept in the same order as the constructor
     * parameters.
     */
    public static class PelreRexHistorySummary implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int recordCount;
        private int startTime;
        private int stopMode;

        public PelreRexHistorySummary(int recordCount, int startTime, int stopMode) {
            this.recordCount = recordCount;
            this.startTime = startTime;
            this.stopMode = stopMode;
        }

        /**
         * Returns null for a null summary instead of throwing, so a missing part of a record stays
         * null rather than failing the whole conversion.
         */
        public static PelreRexHistorySummary from(Summary summary) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{summary}, null, changeQuickRedirect, true, 20417, new Class[]{Summary.class}, PelreRexHistorySummary.class);
            if (result.isSupported) {
                return (PelreRexHistorySummary) result.result;
            }
            if (summary != null) {
                return new PelreRexHistorySummary(summary.getRecordCount(), summary.getStartTime(), summary.getStopMode());
            }
            return null;
        }
    }

    public static class PelreRexHistoryDetail implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The five arrays are assigned as passed; neither the constructor nor from makes a copy of
         * its own, so they share the arrays the caller supplies.
         */
        int[] flagstatusAry;
        int[] feature01Ary;
        int[] feature02Ary;
        int[] temperatureAry;
        int[] humidityAry;


        public PelreRexHistoryDetail(int[] flagstatusAry, int[] feature01Ary, int[] feature02Ary, int[] temperatureAry, int[] humidityAry) {
            this.flagstatusAry = flagstatusAry;
            this.feature01Ary = feature01Ary;
            this.feature02Ary = feature02Ary;
            this.temperatureAry = temperatureAry;
            this.humidityAry = humidityAry;
        }

        /**
         * All five constructor parameters are int arrays, so the compiler checks argument order
         * only by position. statusFlag fills flagstatusAry, feature1 and feature2 fill the two
         * feature arrays, then come eTemp and eHumidity; swapping any two would still compile and
         * silently mislabel the data. A null detail gives null.
         */
        public static PelreRexHistoryDetail from(Detail detail) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{detail}, null, changeQuickRedirect, true, 20416, new Class[]{Detail.class}, PelreRexHistoryDetail.class);
            if (result.isSupported) {
                return (PelreRexHistoryDetail) result.result;
            }
            if (detail != null) {
                return new PelreRexHistoryDetail(detail.getStatusFlag(),
                        detail.getFeature1(), detail.getFeature2(), detail.geteTemp(), detail.geteHumidity());
            }
            return null;
        }

    }

    /**
     * Has only the implicit no-argument constructor, so from is the one place in this class that
     * fills its fields, and it assigns every one of them.
     */
    public static class PelreRexHistoryAnalysis implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        // "秒"
        private int fallAlseepAllTime;
        // "秒"
        private int wakeAndLeaveBedBeforeAllTime;
        // 单位：百分比
        private int deepSleepPerc;
        // 单位：百分比
        private int inSleepPerc;
        // 单位：百分比
        private int lightSleepPerc;
        // 单位：百分比
        private int wakeSleepPerc;
        // 结束-开始
        private int duration;
        // 单位：次
        private int wakeTimes;
        // 单位：秒
        private int lightSleepAllTime;
        // 单位：秒
        private int inSleepAllTime;
        // 单位：秒
        private int deepSleepAllTime;
        // 单位：秒
        private int wakeAllTime;
        private int sleepScore;
        /**
         * The three arrays are stored as the Analysis getters return them, with no copy made here.
         */
        private float[] sleepCurveArray;
        private short[] sleepCurveStatusArray;
        private int[] motionIntensityArray;
        // 体动频率
        private int motionfreqLevel;
        private int sleepEfficient;
        private String algorithmVer; // 算法版本

        private int fallsleepTimeStamp; //入睡
        private int wakeupTimeStamp; // 起床
        private int reportFlag;

        /**
         * Built by from with exactly eight entries whose type equals their index, so entry i holds
         * deduction type i.
         */
        private PelreRexAnalysisDeduction[] scoreDeductionAry;

        /**
         * Returns null for null input; otherwise creates a new bean and copies each Analysis
         * getter into the field of the same meaning, one assignment per field.
         */
        public static PelreRexHistoryAnalysis from(Analysis analysis) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{analysis}, null, changeQuickRedirect, true, 20415, new Class[]{Analysis.class}, PelreRexHistoryAnalysis.class);
            if (result.isSupported) {
                return (PelreRexHistoryAnalysis) result.result;
            }
            if (analysis != null) {
                PelreRexHistoryAnalysis historyAnalysis = new PelreRexHistoryAnalysis();
                historyAnalysis.fallAlseepAllTime = analysis.getFallAlseepAllTime();
                historyAnalysis.wakeAndLeaveBedBeforeAllTime = analysis.getWakeAndLeaveBedBeforeAllTime();
                historyAnalysis.deepSleepPerc = analysis.getDeepSleepPerc();
                historyAnalysis.inSleepPerc = analysis.getInSleepPerc();
                historyAnalysis.lightSleepPerc = analysis.getLightSleepPerc();
                historyAnalysis.wakeSleepPerc = analysis.getWakeSleepPerc();
                historyAnalysis.duration = analysis.getDuration();
                historyAnalysis.wakeTimes = analysis.getWakeTimes();
                historyAnalysis.lightSleepAllTime = analysis.getLightSleepAllTime();
                historyAnalysis.inSleepAllTime = analysis.getInSleepAllTime();
                historyAnalysis.deepSleepAllTime = analysis.getDeepSleepAllTime();
                historyAnalysis.wakeAllTime = analysis.getWakeAllTime();
                historyAnalysis.sleepScore = analysis.getSleepScore();
                historyAnalysis.sleepCurveArray = analysis.getSleepCurveArray();
                historyAnalysis.sleepCurveStatusArray = analysis.getSleepCurveStatusArray();
                historyAnalysis.motionIntensityArray = analysis.getMotionIntensityArray();
                historyAnalysis.motionfreqLevel = analysis.getMotionfreqLevel();
                // Packs the eight md scale getters into typed entries. For example, index 3 gets
                // type 3 with the wake count decrease scale, and index 7 gets type 7 with the
                // start time decrease scale. Changing this order or these codes changes what a
                // reader matching on type values sees.
                PelreRexAnalysisDeduction[] analysisDeductionAry = new PelreRexAnalysisDeduction[]{
                        new PelreRexAnalysisDeduction(0, analysis.getMd_sleep_time_increase_scale()),
                        new PelreRexAnalysisDeduction(1, analysis.getMd_sleep_time_decrease_scale()),
                        new PelreRexAnalysisDeduction(2, analysis.getMd_fall_asleep_time_decrease_scale()),
                        new PelreRexAnalysisDeduction(3, analysis.getMd_wake_cnt_decrease_scale()),
                        new PelreRexAnalysisDeduction(4, analysis.getMd_sleep_efficiency_decrease_scale()),
                        new PelreRexAnalysisDeduction(5, analysis.getMd_perc_effective_sleep_decrease_scale()),
                        new PelreRexAnalysisDeduction(6, analysis.getMd_body_move_decrease_scale()),
                        new PelreRexAnalysisDeduction(7, analysis.getMd_start_time_decrease_scale())
                };
                historyAnalysis.scoreDeductionAry = analysisDeductionAry;
                historyAnalysis.sleepEfficient = analysis.getSleepEfficient();
                historyAnalysis.algorithmVer = analysis.getAlgorithmVer();
                historyAnalysis.fallsleepTimeStamp = analysis.getFallsleepTimeStamp();
                historyAnalysis.wakeupTimeStamp = analysis.getWakeupTimeStamp();
                historyAnalysis.reportFlag = analysis.getReportFlag();
                return historyAnalysis;
            }
            return null;
        }
    }

    /**
     * One score deduction: type is the 0 to 7 code set in PelreRexHistoryAnalysis.from, and score
     * is the matching scale value from the SDK.
     */
    public static class PelreRexAnalysisDeduction implements Serializable {
        int type;
        int score;

        public PelreRexAnalysisDeduction(int type, int score) {
            this.type = type;
            this.score = score;
        }
    }
}
