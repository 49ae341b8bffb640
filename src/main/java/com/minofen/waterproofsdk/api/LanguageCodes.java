/*
 * Holds language tag strings, some bare and some region-qualified, as public mutable static
 * fields.
 */
package com.minofen.waterproofsdk.api;

public class LanguageCodes {
  public static String chinese       = "zh"      ;
  public static String chineseTaiwan = "zh-TW"   ;
  public static String english       = "en"      ;
  public static String japanese      = "ja"      ;
  public static String french        = "fr-FR"   ;
  public static String german        = "de-DE"   ;
}
