/*
 * Holds one Info in attributes plus a list of Info rows, each giving a material id, image, links
 * and a login flag.
 */
package com.minofen.insurance.data.findv3;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class FIndPointResponse extends ResponseBase {

    public Info attributes;
    public ArrayList<Info> rows;

    public static class Info extends ResponseBase {
        public long materialId;
        public String img;
        public String url;
        public String jfUrl;
        public boolean newLogin;
    }
}
