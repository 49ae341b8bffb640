/*
 * A named group of Image objects whose list is created on the first accepted addImage.
 */
package com.minofen.videoclaim.picselector;

import android.text.TextUtils;

import java.util.ArrayList;

public class ImageFolder {
    private String name;// 当前文件夹的名字
    private ArrayList<Image> images;// 当前文件夹下面所有的图片的集合

    public ImageFolder(String name) {
        this.name = name;
    }

    /**
     * Keeps the given list itself, so later addImage calls append to the caller's list.
     */
    public ImageFolder(String name, ArrayList<Image> images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public void addImage(Image image) {
        // Null images and images with an empty path are dropped silently.
        if (image != null && !TextUtils.isEmpty(image.getPath())) {
            if (images == null) {
                images = new ArrayList<>();
            }
            images.add(image);
        }
    }
}
