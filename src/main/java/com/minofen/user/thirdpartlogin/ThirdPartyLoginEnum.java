/*
 * Names the three third-party login types, each paired with a fixed integer value.
 */
package com.minofen.user.thirdpartlogin;

/**
 * 第三方登录类型
 */
public enum ThirdPartyLoginEnum {
    WX(1), QQ(2), ALI(3);

    private int value;

    ThirdPartyLoginEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
