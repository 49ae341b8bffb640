/*
 * Holds an order number and two status strings, isEnd and isGoToPre, as public fields.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * 秒杀相关
 */
public class SecKillRes implements Serializable {

    public String orderNo;
    public String isEnd;
    public String isGoToPre;
}
