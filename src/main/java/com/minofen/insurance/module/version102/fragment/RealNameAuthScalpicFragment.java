/*
 * Shows the bitmap held in RealNameAuthFragment.scaleBp, scaled to the screen width, and closes
 * the host activity on the first touch-down. onViewCreated finds the image view, scales the
 * bitmap, hides the action bar and registers a touch listener with the host activity, which must
 * be a RealNameAuthScalePicActivity.
 */
package com.minofen.insurance.module.version102.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.RealNameAuthScalePicActivity;

public class RealNameAuthScalpicFragment extends FragmentBaseVersion102 {

    ImageView scanleImage;
    DisplayMetrics dm;
    Bitmap scaleBp = null;
    float scaleWidth;
    float scaleHeight;


    boolean isScale = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_real_name_scale_pic);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scanleImage = (ImageView) view.findViewById(R.id.scanle_image);
        initScaleData();
        showActionBar(false);
        ((RealNameAuthScalePicActivity) getActivity()).registerMyTouchListener(touchListener);
    }

    RealNameAuthScalePicActivity.MyTouchListener touchListener = new RealNameAuthScalePicActivity.MyTouchListener() {


        @Override
        public void onTouchEvent(MotionEvent event) {
            // Touches are ignored until initScaleData has picked up the shared bitmap.
            if (scaleBp != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        getActivity().finish();
                        break;
                }
            }
        }
    };

    private void initScaleData() {
        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // RealNameAuthFragment.scaleBp must already hold a bitmap when this view is created,
        // because the next line reads its size.
        scaleBp = RealNameAuthFragment.scaleBp;
        int bitmapwidth = scaleBp.getWidth();
        int bitmapheight = scaleBp.getHeight();
        //缩放图
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        scaleWidth = ((float) width) / bitmapwidth;
        scaleHeight = ((float) height) / bitmapheight;
        Matrix matrix = new Matrix();
        // Both axes use the width ratio, so the aspect ratio is kept. For example, a 540x300
        // bitmap on a 1080-pixel-wide screen gets a factor of 2.0 and becomes 1080x600.
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap resizeBitmap = Bitmap.createBitmap(scaleBp, 0, 0, scaleBp.getWidth(), scaleBp.getHeight(), matrix, true);
        scanleImage.setImageBitmap(resizeBitmap);
    }

}
