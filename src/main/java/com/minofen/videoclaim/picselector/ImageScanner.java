/*
 * Reads every image MediaStore lists on external storage on a new background thread and groups the
 * images into folders for a picker. The query returns path, name and date added in ascending date
 * order, and the list is then reversed so the newest come first. The result always begins with a
 * catch-all folder holding the whole list, followed by one folder per parent directory name in
 * order of first appearance.
 */
package com.minofen.videoclaim.picselector;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageScanner {

    /**
     * 在后台线程扫描外部存储中的图片，按文件夹分组后通过回调返回
     */
    public static void scanImages(final Context context, final ScanCallback2 callback) {
        // Each call starts its own thread, and the callback is invoked on that thread, not the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取ContentResolver 对象
                ContentResolver cr = context.getContentResolver();
                //sdcard的路径： 所有的文件都会被扫描到这里
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // The sort column has no direction given, so rows come back in ascending
                // DATE_ADDED order.
                Cursor cursor =
                    cr.query(uri, new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID},
                        null, null, MediaStore.Images.Media.DATE_ADDED);
                ArrayList<Image> images = new ArrayList<>();
                while (cursor.moveToNext()) { //对cursor进行遍历，如果有数据，进入循环
                    String path =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)); //获取图片的路径
                    String name = cursor
                        .getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));             //获取图片的名称
                    long time = cursor
                        .getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));               //获取图片的时间
                    // Both photoType and uploadType are set to UPLOAD_AI_TYPE.
                    images.add(new Image(path, time, name, Image.UPLOAD_AI_TYPE, Image.UPLOAD_AI_TYPE));
                }
                cursor.close(); //关闭

                //由于图片默认时间不是最新拍照的 那么就进行逆序
                Collections.reverse(images);
                //文件夹： files  按照他的文件夹的名字存储各自文件下面的图片
                ArrayList<ImageFolder> imageFolders = groupIntoFolders(images);
                // images was reversed from the query's ascending order, so the catch-all folder
                // and each folder built from it list the newest first.
                callback.onImagesLoaded(imageFolders);
            }
        }).start();
    }

    /**
     * 在子线程中将图片变成文件夹
     */
    private static ArrayList<ImageFolder> groupIntoFolders(ArrayList<Image> images) {

        //1: 新建一个集合，用于存放ImageFolder
        ArrayList<ImageFolder> imageFolders = new ArrayList<>();

        //2:  应该有一个默认的所 全部图片(所有图片添加该文件夹下面)
        ImageFolder allImageFolder = new ImageFolder("全部图片", images);
        // This folder shares the images list itself, so it holds every image, including those
        // whose parent name comes out empty.
        imageFolders.add(allImageFolder);  //默认第一条数据 全部图片，包含所有的图片

        //3： 管理其他文件夹
        if (images != null && !images.isEmpty()) {
            for (int i = 0, len = images.size(); i < len; i++) { //对所有的图片进行遍历
                // Folders are matched by the last directory name only. For example, /a/DCIM/x.jpg
                // and /b/DCIM/y.jpg both land in "DCIM".
                String parentFolderName = getParentFolderName(images.get(i).getPath());
                if (TextUtils.isEmpty(parentFolderName)) {  //如果图片的根目录为空 ，继续循环
                    continue;
                }
                //把当前的图片存储到对应文件夹的集合中去
                ImageFolder imageFolder = findOrCreateFolder(parentFolderName, imageFolders);
                imageFolder.addImage(images.get(i));
            }
        }
        return imageFolders;
    }


    /**
     * 找到图片的父文件夹的名字
     */
    private static String getParentFolderName(String path) {
        if (!TextUtils.isEmpty(path)) { //如果当前的图片 合法化 判断
            //就截取字符串
            String[] strings = path.split(File.separator);
            // For "/storage/emulated/0/DCIM/a.jpg" the split gives ["", "storage", "emulated",
            // "0", "DCIM", "a.jpg"], so the second to last entry is "DCIM". A bare "a.jpg" gives
            // one entry and returns "".
            if (strings.length >= 2) {
                return strings[strings.length - 2]; //返回当前图片上级目录的名字
            }
        }
        return "";
    }

    /**
     * 找到图片图片的对应的文件夹
     */
    private static ImageFolder findOrCreateFolder(String folderName, List<ImageFolder> imageFolders) {
        if (imageFolders != null && !imageFolders.isEmpty()) {
            for (int i = 0, len = imageFolders.size(); i < len; i++) {
                ImageFolder imageFolder = imageFolders.get(i);
                // Linear search by exact name. The caller skips empty names, so folderName is
                // never empty here.
                if (folderName.equals(imageFolder.getName())) {
                    return imageFolder;
                }
            }
        }
        // The new folder is appended to the caller's list, so the next lookup for the same name
        // finds it.
        ImageFolder f = new ImageFolder(folderName);
        imageFolders.add(f);
        return f;
    }

    public interface ScanCallback2 {
        void onImagesLoaded(ArrayList<ImageFolder> imageFolders);
    }

}
