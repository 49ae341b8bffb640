/*
 * Formats raw weight readings as text by dividing by 10 or 100 according to a unit code, always
 * with '.' as the decimal separator.
 */
package drarebex.blelib.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * 用于处理不同情况下体重单位的转换格式化
 */

public class WeightFormatter {


    /**
     * 格式化体重单位，指用于显示单位
     */
    public static String formatWeight(int useWtUnit,float weight) {
        float isWt = Float.valueOf(weight);
        String StWt;
        DecimalFormat oneDecimalFormat= new DecimalFormat("0.0");//构造方法的字符格式这里如果小数不足1位,会以0补足.
        DecimalFormat twoDecimalFormat =new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();//由于默认的有可能是,号.
        decimalFormatSymbols.setDecimalSeparator('.');
        twoDecimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        oneDecimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        // DecimalFormat rounds half-even: unit 0 with 653 gives "65.3", units 1 and 2 with 14350
        // give "143.50", and unit 3 divides by 100 but keeps one decimal, so 625 gives "6.2".
        switch (useWtUnit) {

            case 0:
                StWt = oneDecimalFormat.format(isWt/10);
                break;
            case 1:
                StWt = twoDecimalFormat.format(isWt/100);
                break;
            case 2:
                StWt = twoDecimalFormat.format(isWt/100);
                break;
            case 3:
                isWt /= 10;
                StWt = oneDecimalFormat.format(isWt/10);
                break;
            default:
                StWt = oneDecimalFormat.format(isWt/10);
                break;
        }
        return String.valueOf(StWt);
    }
    /**
     * 简单的除法格式化
     */
    public static String formatWeightSimple(int useWtUnit,float weight) {
        float isWt = Float.valueOf(weight);
        String StWt;
        DecimalFormat decimalFormat;
        // Only unit 2 gets two decimals; units 0 and 1 share one decimal after dividing by 10.
        if (useWtUnit == 2)
            decimalFormat =new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        else
            decimalFormat =new DecimalFormat("0.0");//构造方法的字符格式这里如果小数不足1位,会以0补足.

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();//由于默认的有可能是,号.
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        switch (useWtUnit) {

            case 0:
                StWt = decimalFormat.format(isWt/10);
                break;
            case 1:
                StWt = decimalFormat.format(isWt/10);
                break;
            case 2:
                StWt = decimalFormat.format(isWt/100);
                break;
            // Unit 3 and unknown codes skip the formatter and use the float's own text, so 650
            // gives "6.5" for unit 3 and "65.0" for the default.
            case 3:
                isWt /= 10;
                StWt = String.valueOf(isWt/10);
                break;
            default:
                StWt = String.valueOf(isWt/10);
                break;
        }
        return String.valueOf(StWt);
    }
}
