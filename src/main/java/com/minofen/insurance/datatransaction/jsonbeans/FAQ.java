package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * One entry of "FAQInfoList", the common questions (HostUrls.getFAQInfo).
 */
public class FAQ implements Serializable {
}
