package com.minofen.insurance.headline.base;

/**
 * The video that a ZavdStd player plays: its URL, and whether it starts over when it ends.
 */
public class ZaDataSource {

    public String url;
    public boolean looping;

    public ZaDataSource(String url) {
        this.url = url;
    }
}
