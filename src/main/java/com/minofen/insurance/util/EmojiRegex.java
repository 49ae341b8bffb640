package com.minofen.insurance.util;

/**
 * The pattern by which the info-filling screens refuse emoji in names and addresses (callers
 * compile it with UNICODE_CASE | CASE_INSENSITIVE and reject the text on find()). Like
 * insurance.filter.EmojiFilter it counts every character outside the Basic Multilingual Plane,
 * and also the BMP's symbol and dingbat blocks that keyboards offer as emoji.
 */
public class EmojiRegex {

    private static final String PATTERN = "[\\x{10000}-\\x{10FFFF}\\u2600-\\u27BF\\u2B00-\\u2BFF]";

    public static String getPattern() {
        return PATTERN;
    }
}
