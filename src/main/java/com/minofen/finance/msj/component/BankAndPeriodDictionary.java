/*
 * Holds two fixed lookup tables that are built once when the class loads. The first maps the
 * period numbers "1" to "48" to Chinese period labels, and the second maps bank code strings to
 * drawable resource ids for bank icons. The single instance is created eagerly in a static field,
 * so getInstance never returns null and needs no locking. Both maps are filled in the private
 * constructor and are not changed afterwards by the shown code. Callers look up an icon with
 * getBankIcon, which turns an unknown code into -1.
 */
package com.minofen.finance.msj.component;

import com.minofen.finance.R;

import java.util.HashMap;

public class BankAndPeriodDictionary {
    /**
     * Created during class initialisation, before any call to getInstance; the private constructor
     * keeps other code from making a second copy.
     */
    private static BankAndPeriodDictionary instance = new BankAndPeriodDictionary();
    /**
     * Keys are plain decimal strings, so "01" or " 1" do not match "1".
     */
    private final HashMap<String, String> periodNames;
    private final HashMap<String, Integer> bankIcons;

    private BankAndPeriodDictionary() {
        periodNames = new HashMap<>();
        periodNames.put("1","第一期");
        periodNames.put("2","第二期");
        periodNames.put("3","第三期");
        periodNames.put("4","第四期");
        periodNames.put("5","第五期");
        periodNames.put("6","第六期");
        periodNames.put("7","第七期");
        periodNames.put("8","第八期");
        periodNames.put("9","第九期");
        periodNames.put("10","第十期");
        periodNames.put("11","第十一期");
        periodNames.put("12","第十二期");
        periodNames.put("13","第十三期");
        periodNames.put("14","第十四期");
        periodNames.put("15","第十五期");
        periodNames.put("16","第十六期");
        periodNames.put("17","第十七期");
        periodNames.put("18","第十八期");
        periodNames.put("19","第十九期");
        periodNames.put("20","第二十期");
        periodNames.put("21","第二十一期");
        periodNames.put("22","第二十二期");
        periodNames.put("23","第二十三期");
        periodNames.put("24","第二十四期");
        periodNames.put("25","第二十五期");
        periodNames.put("26","第二十六期");
        periodNames.put("27","第二十七期");
        periodNames.put("28","第二十八期");
        periodNames.put("29","第二十九期");
        periodNames.put("30","第三十期");
        periodNames.put("31","第三十一期");
        periodNames.put("32","第三十二期");
        periodNames.put("33","第三十三期");
        periodNames.put("34","第三十四期");
        periodNames.put("35","第三十五期");
        periodNames.put("36","第三十六期");
        periodNames.put("37","第三十七期");
        periodNames.put("38","第三十八期");
        periodNames.put("39","第三十九期");
        periodNames.put("40","第四十期");
        periodNames.put("41","第四十一期");
        periodNames.put("42","第四十二期");
        periodNames.put("43","第四十三期");
        periodNames.put("44","第四十四期");
        periodNames.put("45","第四十五期");
        periodNames.put("46","第四十六期");
        periodNames.put("47","第四十七期");
        periodNames.put("48","第四十八期");

        // Keys are compared exactly, so a lowercase code such as "icbc" finds nothing.
        bankIcons = new HashMap<>();
        bankIcons.put("ICBC", R.drawable.bank_gongshang);
        bankIcons.put("ABC", R.drawable.bank_nongye);
        bankIcons.put("BOC", R.drawable.bank_zhongguo);
        bankIcons.put("CCB", R.drawable.bank_jianshe);
        bankIcons.put("BCM", R.drawable.bank_jiaotong);
        bankIcons.put("CITIC", R.drawable.bank_zhongxin);
        bankIcons.put("CMBC", R.drawable.bank_minsheng);
        bankIcons.put("GDB", R.drawable.bank_guangfa);
        bankIcons.put("PINGAN", R.drawable.bank_pingan);
        bankIcons.put("CMB", R.drawable.bank_zhaoshang);
        bankIcons.put("CIB", R.drawable.bank_xingye);
        bankIcons.put("SPDB", R.drawable.bank_pufa);
        bankIcons.put("PSBOC", R.drawable.bank_youchu);
        bankIcons.put("HXB", R.drawable.bank_huaxia);
    }

    public static BankAndPeriodDictionary getInstance() {
        return instance;
    }

    /**
     * containsKey is checked before get because get on a missing key returns null, and unboxing
     * that null into the int return value would throw. For example, "CMB" yields
     * R.drawable.bank_zhaoshang, while "XYZ" or null yields -1, which is the not-found marker and
     * not a resource id.
     */
    public int getBankIcon(final String bankCode) {
        return !bankIcons.containsKey(bankCode) ? -1 : bankIcons.get(bankCode);
    }
}
