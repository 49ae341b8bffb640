/*
 * View contract for the picture picker: it supplies a Context and receives scanned image folders.
 */
package com.minofen.videoclaim.mvp.view;

import android.content.Context;

import com.minofen.videoclaim.picselector.ImageFolder;

import java.util.ArrayList;

public interface PicSelectView extends BaseView {

    Context getContext();

    void showImages(ArrayList<ImageFolder> data);

}
