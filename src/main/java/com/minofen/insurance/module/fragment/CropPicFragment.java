/*
 * Lets the user crop a picture whose file path arrives in the hosting activity's intent under
 * IMAGEURL. onActivityCreated reads the EXIF orientation, decodes the file at full size, rotates
 * it upright when needed and gives it to ClipImageLayout; if decoding yields no bitmap, the
 * activity finishes. Confirming clips the image, writes it as a JPEG with a random name in the
 * external storage root, and returns that path under "img" with RESULT_OK. If the written file
 * does not exist, the activity finishes with RESULT_CANCELED instead.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.view.ClipImageLayout;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 本类主要用于裁剪图片
 *
 */
@LogPageName(name = "CropPicFragment")
public class CropPicFragment extends FragmentBaseAll implements View.OnClickListener {
    
    /**
     * Intent extra key holding the file path of the picture to crop.
     */
    public static final String IMAGEURL = "imageURL";
    
    ActionBarPanel.BasePanelAdapter panelAdapter;
    
    ClipImageLayout clipLayout;
    
    String imagePath;
    
    ActionBarPanel.BasePanelAdapter actionBarAdapter;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_crop_pic, container, false);
        
        v.findViewById(R.id.cancelBt).setOnClickListener(this);
        v.findViewById(R.id.sureBt).setOnClickListener(this);
        clipLayout = (ClipImageLayout) v.findViewById(R.id.imageView);
        
        return v;
    }

    /**
     * Builds a left back-icon adapter and registers a listener that finishes the hosting activity
     * when the left panel item is tapped.
     */
    private void applyDefaultActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), PanelSide.LEFT);

        Drawable leftItem = getResources().getDrawable(R.drawable.back_icon);
    
        actionBarAdapter.addPanel(leftItem, null);
    
        setActionBarPanel(null, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
    
            @Override
            public void onItemClick(PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
    
                if (panelType == PanelSide.LEFT) {
    
                    getActivity().finish();
    
                }
    
            }
    
        });
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showActionBar(false);

        imagePath = getActivity().getIntent().getStringExtra(IMAGEURL);
        // Orientation comes from the EXIF tags because decoding alone does not apply it; the
        // result is 0 when the tag is absent, unrecognised or unreadable.
        int degree = readExifRotation(imagePath);// 读取图片旋转角度
        Bitmap bitmap = decodeBitmap(imagePath);// 根据sd卡上的路径封装成一个bitmap
        if (bitmap != null) {
            // A zero angle hands over the decoded bitmap as is, skipping the extra full-size copy
            // that rotation creates.
            if (degree == 0)
                clipLayout.setImageBitmap(bitmap);
            else {
                Bitmap rotateBitmap = rotateBitmap(degree, bitmap);// 根据旋转角度旋转图片
                clipLayout.setImageBitmap(rotateBitmap);
            }
        } else
            getActivity().finish();
        
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancelBt) {
            getActivity().finish();
            getActivity().setResult(Activity.RESULT_CANCELED);
        } else if (id == R.id.sureBt) {
            Intent data = new Intent();
            Bitmap zoomBitmap = clipLayout.clip();// 获取处理(剪裁)后的bitmap
            // A random UUID name keeps repeated crops from overwriting each other's output file.
            String tempImageName = Environment.getExternalStorageDirectory() + "/" + UUID.randomUUID() + ".jpg";
            saveBitmap(zoomBitmap, tempImageName);// 保存
            // saveBitmap deletes the file on any IO failure, so the file's existence is what tells
            // success from failure here.
            if (!new File(tempImageName).exists()) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                return;
            }
            // The caller reads the saved file path from the "img" extra.
            data.putExtra("img", tempImageName);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }
    
    /**
     * 保存Bitmap
     */
    private void saveBitmap(Bitmap bitmap, String fileName) {
        // Any existing file is removed first so createNewFile starts from an empty file.
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            // Quality 10 on the 0 to 100 scale favours a small file over fidelity; a false return
            // is turned into an IOException so the catch deletes the partial file.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 10, out))
                throw new IOException("compress returned false");
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            }
        }
    }
    
    /**
     * 根据path读取sd卡上的图片并封装成一个Bitmap
     */
    @SuppressWarnings("resource")
    private Bitmap decodeBitmap(String path) {
        // Returns null for a null path, for an IO error while opening, or when the file cannot be
        // decoded as an image.
        BitmapFactory.Options op = new BitmapFactory.Options();
        Bitmap bmp = null;
        if (path != null) {
            // inSampleSize 1 decodes at full resolution with no downscaling.
            op.inSampleSize = 1;// 图片比例
            op.inJustDecodeBounds = false;
            op.inPurgeable = true;
            op.inInputShareable = true;
            op.inDither = false;
            op.inPurgeable = true;
            FileInputStream is = null;
            try {
                is = new FileInputStream(path);
                FileDescriptor fd = is.getFD();
                // Decodes through the open stream's file descriptor, and the finally block closes
                // the stream whether or not decoding succeeds.
                bmp = BitmapFactory.decodeFileDescriptor(fd, null, op);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null)
                        is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bmp;
    }
    
    /**
     * 读取当前图片的旋转角度
     */
    private int readExifRotation(String path) {
        // Maps only the three plain rotation tags to degrees; any other value, including the
        // mirrored orientations, leaves 0.
        int degrees = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // Despite its name, timestamp holds the orientation tag value, defaulting to
            // ORIENTATION_NORMAL when the tag is missing.
            int timestamp = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            switch (timestamp) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degrees;
    }
    
    /**
     * 根据角度旋转图片
     */
    private Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        // Rotates the whole bitmap into a new one sized to the rotated bounds, so a 4000x3000
        // image at 90 degrees comes back as 3000x4000; filtering is off, and right-angle turns
        // need none.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }
}
