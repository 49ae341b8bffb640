/*
 * Holds one recipient address in public String fields, with two helpers: isDefaultAddress reads
 * the Y/N default flag, and toString joins the address parts through StringUtils.sanitize.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import com.minofen.appbasemodule.StringUtils;

import java.io.Serializable;

public class MyRecipientAddressData implements Serializable{

    public static final String DEFAULT_YES = "Y";
    public static final String DEFAULT_NO = "N";

    /**
     * 收件人地址Id
     */
    public String reciveAddressId;

    /**
     * 收件人名称
     */
    public String reciveName;

    /**
     * 联系电话
     */
    public String phoneNo;

    /**
     * 是否默认地址(Y/N)
     */
    public String defaultAddress;

    /**
     * 省/直辖市区划编码
     */
    public String provinceCode;

    /**
     * 省/直辖市名称
     */
    public String provinceName;

    /**
     * 市（州、县）区划编码
     */
    public String cityCode;

    /**
     * 市（州、县）名称
     */
    public String cityName;

    /**
     * 区县区划编码
     */
    public String countryCode;

    /**
     * 区县名称
     */
    public String countryName;

    /**
     * 邮编
     */
    public String zipCode;

    /**
     * 详细地址
     */
    public String address;

    /**
     * 完整地址
     */
    public String wholeAddress;

    /**
     * 默认地址改变标志
     */
    public String defaultAddChangeFlag;

    @Override
    public String toString() {
        // Joins the name, phone, default flag, the three region codes, the zip code and the street
        // address with no separators. The region names and wholeAddress are left out, and any null
        // field appears as "null".
        return StringUtils.sanitize(reciveName + phoneNo + defaultAddress + provinceCode + cityCode + countryCode + zipCode + address);
    }

    /**
     * Compares against "Y" ignoring case, so "y" also counts as default, while null or "N" gives
     * false.
     */
    public boolean isDefaultAddress() {
        return DEFAULT_YES.equalsIgnoreCase(defaultAddress);
    }
}
