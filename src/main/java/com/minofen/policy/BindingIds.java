package com.minofen.policy;

/**
 * The ids of this module's bindable properties, which the binding classes and the observable
 * beans pass to notifyPropertyChanged and compare in onFieldChange. 0 stands for every property;
 * ids 1 to 6 are the ones DataBinderMapperImpl's InnerBrLookup names, in the same order.
 */
public class BindingIds {
    public static final int _all = 0;
    public static final int showPrivacy = 1;
    public static final int checked = 2;
    public static final int html = 3;
    public static final int showPremium = 4;
    public static final int modal = 5;
    public static final int showPlanCompare = 6;
    public static final int clauseVisible = 7;
    public static final int coverageText = 8;
    public static final int detailVisible = 9;
    public static final int planSelected = 10;
    public static final int priceVisible = 11;
    public static final int productInformation = 12;
    public static final int selected = 13;
    public static final int summary = 14;
}
