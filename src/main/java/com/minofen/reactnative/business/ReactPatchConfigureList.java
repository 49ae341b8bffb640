package com.minofen.reactnative.business;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * Reply of the patch config request: one entry per route key with its bundle versions. It is also
 * what ReactPatchCache keeps in preferences between starts.
 */
public class ReactPatchConfigureList extends ResponseBase {
    public ArrayList<ReactPatchConfigureInfo> data;

    public ReactPatchConfigureList() {
    }
}
