/*
 * Holds one scale reading: weight in kilograms and pounds, unit, division, a stability flag, a
 * zuKang value, a data type, optional fat data and a device address. Fields are filled through the
 * constructor or setters. The two division getters pass the division with the matching weight to
 * WeightFormatter to build display strings. The Keep annotations mark the class and its members to
 * be kept when the app is shrunk.
 */
package drarebex.blelib.model;

import androidx.annotation.Keep;

import drarebex.blelib.device.SSFatBean;
import drarebex.blelib.utils.WeightFormatter;

@Keep
public class WeightBean {
    @Keep
    int unit;
    @Keep
    int division;
    @Keep
    float weightKG;
    @Keep
    float weightLB;
    @Keep
    boolean isStable;
    @Keep
    int zuKang;
    @Keep
    SSFatBean ssFatBean;
    @Keep
    DataType dataType;
    private final int defaultMode = 0;
    private final int defaultFlag = 1;
    @Keep
    String address;
    public WeightBean() {
    }

    /**
     * The integer weights widen to float; dataType, ssFatBean and address stay null until their
     * setters run.
     */
    public WeightBean(int weightKg, int unit, int division, int weightLb, int zuKang, boolean isStable) {
        this.weightKG = weightKg;
        this.unit = unit;
        this.division = division;
        this.weightLB = weightLb;
        this.zuKang = zuKang;
        this.isStable = isStable;
    }

    @Keep
    public int getUnit() {
        return unit;
    }

    @Keep
    public void setUnit(int unit) {
        this.unit = unit;
    }

    @Keep
    public int getDivision() {
        return division;
    }

    @Keep
    public void setDivision(int division) {
        this.division = division;
    }

    @Keep
    public float getWeightKG() {
        return weightKG;
    }

    @Keep
    public void setWeightKG(float weightKG) {
        this.weightKG = weightKG;

    }

    @Keep
    public float getWeightLB() {
        return weightLB;
    }

    @Keep
    public void setWeightLB(float weightLB) {
        this.weightLB = weightLB;
    }

    @Keep
    public boolean isStable() {
        return isStable;
    }

    @Keep
    public void setStable(boolean stable) {
        isStable = stable;
    }

    @Keep
    public int getZuKang() {
        return zuKang;
    }

    @Keep
    public void setZuKang(int zuKang) {
        this.zuKang = zuKang;

    }

    /**
     * Pairs division with the kilogram value through WeightFormatter.formatWeight, while the pound
     * getter below uses formatWeightSimple instead.
     */
    @Keep
    public String getDivisionWeightKG() {
        return WeightFormatter.formatWeight(division, weightKG);
    }

    @Keep
    public String getDivisionWeightLB() {
        return WeightFormatter.formatWeightSimple(division, weightLB);
    }



    @Keep
    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }


    /**
     * Kind of reading, each with a numeric code; codes jump from 1 to 6, so the error type's
     * ordinal (2) differs from its code.
     */
    public enum DataType {
      SSDataTypeWeigh(0),
        SSDataTypeTestFat(1),
        SSDataTypeTestFatError(6);

        DataType(int code) {
            this.code = code;
        }

        /**
         * Package-private, and this class has no getter for it.
         */
        int code;
    }


    @Keep
    public SSFatBean getSsFatBean() {
        return ssFatBean;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSsFatBean(SSFatBean ssFatBean) {
        this.ssFatBean = ssFatBean;
    }
}
