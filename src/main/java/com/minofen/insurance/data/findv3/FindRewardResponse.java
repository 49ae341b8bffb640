/*
 * Lists reward entries in rows, each with a title, reward text, receive time and reference link,
 * all strings.
 */
package com.minofen.insurance.data.findv3;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class FindRewardResponse extends ResponseBase {

    public static class Info extends ResponseBase {
        public String title;
        public String reward;
        public String receiveTime;
        public String refUrl;
    }

    public ArrayList<Info> rows;
}
