/*
 * Holds one weight in kilograms, pounds and stone-plus-pounds, filling all three from whichever
 * unit its constructor receives. Rounding is BigDecimal half-up; stone is the whole-pound count
 * divided by 14 with the rest kept in stlbWeight. A unit string a constructor does not handle
 * leaves every field at zero.
 */
package drarebex.blelib.utils;

import android.util.Log;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用于三种不同单位体重
 */

public class WeightValue implements Serializable {

    public static final String UNIT_KG = "KG";

    public static final String UNIT_LB = "LB";

    public static final String UNIT_STLB = "STLB";

    private int stWeight;

    /**
     * Pounds left after whole stones; may be fractional.
     */
    private float stlbWeight;

    private float kgWeight;

    private float lbWeight;

    public float getKgWeight() {
        return kgWeight;
    }


    public float getLbWeight() {
        return lbWeight;
    }


    public int getStWeight() {
        return stWeight;
    }

    public float getStlbWeight() {
        return stlbWeight;
    }
    public void setStlbWeight(float stlbWeight) {
        this.stlbWeight = stlbWeight;
    }
    public void setKgWeight(float kgWeight) {
        this.kgWeight = kgWeight;
    }
    public void setLbWeight(float lbWeight) {
        this.lbWeight = lbWeight;
    }
    public void setStWeight(int stWeight) {
        this.stWeight = stWeight;
    }

    /**
     * @param weight 体重值
     * @param weightUnit 体重单位
     * @param decinum 保留的小数位数
     */
    public WeightValue(float weight, String weightUnit,int decinum) {

        switch (weightUnit) {
            case UNIT_KG:
                 // The *10 and /10 cancel, so lb is kg times 2.2046 rounded to decinum places: 70
                 // kg with decinum 1 gives 154.3 lb.
                 this.kgWeight = new BigDecimal(weight).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                 this.lbWeight = new BigDecimal(kgWeight*10*2.2046/10).setScale(decinum, BigDecimal.ROUND_HALF_UP).floatValue();
                //计算出来lb 先进行取整 再计算出ST LB
                 this.stWeight = (int) lbWeight / 14;
                 this.stlbWeight = new BigDecimal(lbWeight - (stWeight * 14)).setScale(decinum, BigDecimal.ROUND_HALF_UP).floatValue();
                break;
            case UNIT_LB:
                 this.lbWeight = new BigDecimal(weight).setScale(decinum, BigDecimal.ROUND_HALF_UP).floatValue();
                 // kg goes through BigDecimal's text to a float at decinum places: 154.3 lb gives
                 // 70.0 kg. stlbWeight below is the raw float difference, unrounded.
                 this.kgWeight = Float.valueOf(String.valueOf(new BigDecimal(lbWeight/2.2046).setScale(decinum, BigDecimal.ROUND_HALF_UP)));
                 this.stWeight = (int) lbWeight / 14;
                 this.stlbWeight = lbWeight - (stWeight * 14);
                Log.i("wwwwwwwww", stWeight + "CountWeight: 计算出来的st是?" + stlbWeight);
                break;
            default:
                break;
        }
    }
    /**
     * Converts kg to lb with 2.2046225 and rounds to an even value: with "%.0f" to the nearest
     * even pound, otherwise to the nearest 0.2 lb, e.g. 70 kg gives "154" or "154.4".
     */
    public static String getLbWeight(String formate ,float kgWeight){

        float tempWeight= new BigDecimal(kgWeight*2.2046225f).floatValue();
        if (formate.equals("%.0f")){
            return String.format(formate ,new BigDecimal(tempWeight/2).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue()*2);
        }else {
            return String.valueOf(new BigDecimal(tempWeight*10/2).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue()/10*2);
        }

    }



    /**
     * Fixed precision: kg to two places, lb to one; 70 kg gives 154.3 lb, 11 st and 0.3 lb.
     */
    public WeightValue(float weight, String weightUnit) {

        switch (weightUnit) {
            case UNIT_KG:
                this.kgWeight = new BigDecimal(weight).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                this.lbWeight = new BigDecimal(weight*2.2046225f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                this.stWeight = (int) lbWeight / 14;
                this.stlbWeight = new BigDecimal(lbWeight - (stWeight * 14)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

                break;
            case UNIT_LB:
                this.lbWeight = new BigDecimal(weight).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                // This direction divides by 2.2046 while the kg branch above multiplies by
                // 2.2046225.
                this.kgWeight = Float.valueOf(String.valueOf(new BigDecimal(lbWeight/2.2046).setScale(1, BigDecimal.ROUND_HALF_UP)));


                this.stWeight = (int) lbWeight / 14;
                this.stlbWeight = lbWeight - (stWeight * 14);
                break;
            default:
                break;
        }
    }

    /**
     * Pounds are stones times 14 plus the remainder, and kg is rounded to one place: 11 st 0 lb
     * gives 154 lb and 69.9 kg.
     */
    public WeightValue(int stWeight, int stlbWeight, String weightUnit) {
        switch (weightUnit) {
            case UNIT_STLB:
                this.stWeight = stWeight;
                this.stlbWeight = stlbWeight;
                this.lbWeight = stWeight*14 + stlbWeight;

               this.kgWeight = Float.valueOf(String.valueOf(new BigDecimal(lbWeight/2.2046).setScale(1, BigDecimal.ROUND_HALF_UP)));

                break;
            default:
                break;
        }
    }
}
