/*
 * Performs decimal arithmetic and formatting with BigDecimal and DecimalFormat, and accepts
 * strings that may contain ',' thousands separators. Doubles pass through Double.toString before
 * reaching BigDecimal, so 0.1 becomes exactly 0.1 rather than its binary expansion.
 */
package com.minofen.base.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Big Decimal 封装
 *
 */
public class DecimalUtil {

    /**
     * 提供精确的减法运算
     * @param v1 被减数
     * @param v2 减数
     * @param scale 保留几位小数
     * @return 差
     */
    public static Double subtract(Double v1,Double v2,int scale){
        if(scale<0){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }

        v1 = null == v1?0:v1;

        v2 = null == v2?0:v2;

        // Null operands count as 0. Example: 1.005 - 0 at scale 2 rounds half up to 1.01, and 0.3
        // - 0.1 at scale 2 gives 0.2.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 精确的加法运算
     * @param augend   被加数 augend
     * @param addend   加数 addend
     * @return 两个参数的和
     */
    public static Double add(String augend,String addend){
        String augendStr = removeThousandsSeparator(augend);

        String addendStr = removeThousandsSeparator(addend);

        // Example: "1,234.5" + "0.5" gives 1235.0. Empty or null operands count as 0, but
        // non-numeric text throws NumberFormatException.
        BigDecimal augenBig = new BigDecimal(augendStr);
        BigDecimal addendBig = new BigDecimal(addendStr);

        return augenBig.add(addendBig).doubleValue();
    }

    /**
     * 精确的小数点位数处理
     * @param d 需要处理的小数
     * @param scale 保留几位小数
     */
    public static String format(Double d,int scale){
        if(scale<1){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer");
        }

        d = null == d?0:d;

        StringBuilder stringBuilder = new StringBuilder("0.");

        for (int i = 0; i < scale; i++) {
            stringBuilder.append("0");
        }

        // Scale 2 builds the pattern "0.00", so 3.14159 formats as "3.14" and 5 as "5.00".
        // DecimalFormat rounds half-even and uses the default locale's decimal separator.
        DecimalFormat df = new DecimalFormat(stringBuilder.toString());

        return df.format(d);
    }


    /**
     * 去除千分位分隔符“,”，空串返回"0"
     */
    public static String removeThousandsSeparator(String decimal){
        String result = "0";

        try {
            if(TextUtils.isEmpty(decimal)){
                return result;
            }

            result = decimal.replace(",","");
        }catch (Exception e){

        }

        return result;
    }

    /**
     * 提供精确的减法运算
     * @param v1  被减数
     * @param v2 减数
     * @return 减法运算的结果
     */
    public static float subtractToFloat(String v1, String v2){
        // Unlike add, this does not strip separators, and null or empty strings throw.
        BigDecimal b1 = new BigDecimal(v1);

        BigDecimal b2 = new BigDecimal(v2);

      return b1.subtract(b2).floatValue();
    }
}
