/*
 * Shows the bitmap held in RealNameAuthFragment.scaleBp full screen, enlarged to the screen width,
 * and closes the host activity on the first touch. onViewCreated finds the ImageView, then scales
 * and shows the picture, then hides the action bar. Last, it registers a touch listener with the
 * host RealNameAuthScalePicActivity, which must be the activity this fragment runs in because the
 * cast would fail otherwise.
 */
package com.minofen.insurance.module.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.minofen.insurance.R;
import com.minofen.insurance.module.version102.fragment.RealNameAuthFragment;
import com.minofen.insurance.ui.activity.RealNameAuthScalePicActivity;

public class RealNameAuthScalpicFragment extends FragmentBaseAll {

    ImageView scalpicImage;
    /**
     * Source bitmap, copied from the static field in showScaledPicture; the touch listener does
     * nothing until it is set.
     */
    Bitmap scaledBitmap = null;
    DisplayMetrics displayMetrics;
    boolean scaleEnabled=true;
    float scaleX, scaleY;


    /**
     * The host activity forwards touch events to this listener after onViewCreated registers it;
     * only ACTION_DOWN is acted on.
     */
    RealNameAuthScalePicActivity.MyTouchListener touchListener = new RealNameAuthScalePicActivity.MyTouchListener() {
        @Override
        public void onTouchEvent(MotionEvent event) {
            // any tap on the enlarged picture closes it
            if (scaledBitmap != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        getActivity().finish();
                        break;
                }
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_real_name_scale_pic);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scalpicImage = (ImageView) view.findViewById(R.id.scanle_image);
        showScaledPicture();

        showActionBar(false);
        ((RealNameAuthScalePicActivity) getActivity()).registerMyTouchListener(touchListener);
    }

    /**
     * Requires RealNameAuthFragment.scaleBp to be non-null, because its width and height are read
     * without a check.
     */
    private void showScaledPicture() {

        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        scaledBitmap = RealNameAuthFragment.scaleBp;
        int srcWidth = scaledBitmap.getWidth();
        int srcHeight = scaledBitmap.getHeight();
        int phoneWidth = displayMetrics.widthPixels;
        int phoneHeight = displayMetrics.heightPixels;
        scaleX = (float) phoneWidth / srcWidth;
        scaleY = (float) phoneHeight / srcHeight;

        Matrix matrix = new Matrix();
        // Both axes use the width ratio, so the picture keeps its proportions: a 540x720 picture
        // on a 1080-pixel-wide screen gets factor 2.0 and becomes 1080x1440, which may be taller
        // than the screen.
        matrix.postScale(scaleX, scaleX);
        Bitmap resizedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        scalpicImage.setImageBitmap(resizedBitmap);

    }
}
