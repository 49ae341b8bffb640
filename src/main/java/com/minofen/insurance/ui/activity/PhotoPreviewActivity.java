/*
 * A full-screen image viewer. The photo list comes from the Intent, either as a string ArrayList
 * or as a JSON params string, and goes to PhotoPagerAdapter, which builds one TouchImageView per
 * page and loads it through ImageManager. The activity and the adapter share one list object, so
 * deletePhoto changes what the pager shows directly. Intent flags pick the bottom bar mode: a
 * title with a position counter, a delete button, or no bar at all.
 */
package com.minofen.insurance.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.view.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends Activity implements ViewPager.OnPageChangeListener {

    public static final String KEY_PHOTO_LIST = "key_photo_list";

    public static final String KEY_TITLE = "key_title";

    public static final String KEY_SELECTED_POS = "key_selected_pos";

    public static final String KEY_SHOW_TITLE = "KEY_SHOW_TITLE";

    public static final String KEY_DELETE_BTN = "key_delete_btn";

    /**
     * This is the fallback to KEY_PHOTO_LIST: a JSON object string whose urls array lists the
     * images.
     */
    public static final String KEY_PARAMS = "params";

    private static final String TAG = PhotoPreviewActivity.class.getSimpleName();

    private ViewPager viewPager;

    private View bottomController;

    private ProgressBar loadingProgress;

    private TextView backView;

    private PhotoPagerAdapter pagerAdapter;
    /**
     * 当前选中的图片的位置
     */
    private int selectedPos = 0;

    //页面头部文字
    private String title;

    private TextView picPosIndicator;

    private TextView deleteButton;

    /**
     * 图片的url序列
     */
    private ArrayList<String> photoUrls = new ArrayList<String>();

    //是否显示标题
    private boolean showTitle = false;
    //是否显示删除按钮
    private boolean showDeleteBtn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both flags default to false, and with both false the whole bottom bar is hidden.
        if(getIntent() != null) {
            title = getIntent().getStringExtra(KEY_TITLE);
            showTitle = getIntent().getBooleanExtra(KEY_SHOW_TITLE,false);
            showDeleteBtn = getIntent().getBooleanExtra(KEY_DELETE_BTN,false);
        }

        setContentView(R.layout.activity_photo_preview);

        loadingProgress = (ProgressBar) findViewById(R.id.load_preview_img_process);
        bottomController = findViewById(R.id.bottom_controller);

        backView = (TextView) findViewById(R.id.back);
        ((ViewGroup) backView.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            selectedPos = intent.getIntExtra(KEY_SELECTED_POS, 0);
            // KEY_PHOTO_LIST takes precedence over KEY_PARAMS. With neither present, photoUrls
            // stays empty and the pager has no pages.
            if(intent.getStringArrayListExtra(KEY_PHOTO_LIST) != null) {
                photoUrls = intent.getStringArrayListExtra(KEY_PHOTO_LIST);
            } else if(intent.getStringExtra(KEY_PARAMS) != null) {
                loadUrlsFromParams(intent.getStringExtra(KEY_PARAMS));
            }
        }

        picPosIndicator = (TextView) findViewById(R.id.pic_pos_indicator);
        deleteButton = (TextView) findViewById(R.id.btn_delete);


        // showTitle takes precedence over showDeleteBtn, so the delete button appears only when no
        // title is requested. Example: title "Receipts", selectedPos 0 and three photos give
        // "Receipts(1/3)"; an empty title uses the danger_to_prove string instead.
        if(showTitle) {
            if(TextUtils.isEmpty(title)) {
                picPosIndicator.setText(getResources().getString(R.string.danger_to_prove)+"(" + (selectedPos + 1) + "/" + photoUrls.size() + ")");
            } else {
                picPosIndicator.setText(title + "(" + (selectedPos + 1) + "/" + photoUrls.size() + ")");
            }
            deleteButton.setVisibility(View.GONE);
        } else if(showDeleteBtn) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletePhoto();
                }
            });
            picPosIndicator.setVisibility(View.GONE);
        } else {
            bottomController.setVisibility(View.GONE);
        }


        pagerAdapter = new PhotoPagerAdapter(this);

        pagerAdapter.setUris(photoUrls);

        viewPager = (ViewPager) findViewById(R.id.pic_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // This is set after the adapter is attached so that the pager has pages to select;
        // onPageSelected refreshes the counter on later swipes.
        viewPager.setCurrentItem(selectedPos);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // Only the title mode shows a counter. position is zero-based, so page index 2 of 5
        // displays (3/5).
        if(picPosIndicator != null && showTitle) {
            if(TextUtils.isEmpty(title)) {
                picPosIndicator.setText(getResources().getString(R.string.danger_to_prove)+"(" + (position + 1) + "/" + pagerAdapter.getCount() + ")");
            } else {
                picPosIndicator.setText(title + "(" + (position + 1) + "/" + pagerAdapter.getCount() + ")");
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    private void deletePhoto() {
        // Removes the page on screen; currentItem indexes photoUrls directly because the adapter
        // pages in list order.
        int currentItem = viewPager.getCurrentItem();
        photoUrls.remove(currentItem);
        // 适配器与此列表共用同一实例，需通知 ViewPager 数量已变化
        pagerAdapter.notifyDataSetChanged();

        // The activity reports RESULT_OK and closes only once the last photo is gone. While photos
        // remain it stays open and sets no result.
        if(photoUrls.size() == 0 && !showTitle) {
            // 删除成功，直接退出
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Expects a JSON object such as {"urls":["a.jpg","b.jpg"]} and appends each entry in order to
     * photoUrls. A missing or empty urls array adds nothing, and malformed JSON makes parseObject
     * throw.
     */
    private void loadUrlsFromParams(String params) {
        JSONObject jsonObject = JSONObject.parseObject(params);
        if (jsonObject.containsKey("urls")) {
            JSONArray jsonArray = jsonObject.getJSONArray("urls");
            if (null != jsonArray && jsonArray.size() > 0) {
                for (int i = 0; i != jsonArray.size(); ++i) {
                    photoUrls.add(jsonArray.getString(i));
                }
            }
        }
    }

    /**
     * 图片预览Adapter
     */
    public class PhotoPagerAdapter extends PagerAdapter implements ImageManager.ImageDownloadCallback {

        /**
         * 上一个页面的位置
         */
        int primaryPosition = -1;
        /**
         * 上一个页面的view
         */
        TouchImageView primaryView = null;

        /**
         * This list is null until setUris runs, and getCount reports that as zero pages.
         */
        private List<String> uris = null;

        Context context;

        public PhotoPagerAdapter(Context context) {
            this.context = context;
        }

        /**
         * Stores the given list itself rather than a copy, then notifies the pager. The list must
         * be non-null because its size is logged first.
         */
        public void setUris(List<String> uris) {
            AppLog.log("previewImgAdp.setUris(analysisWebViewPhotosUrl(mUris));"
                    + uris.size());
            this.uris = uris;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return uris == null ? 0 : uris.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and rebuild every page on
            // notifyDataSetChanged, so the pages stay correct after a deletion shifts positions.
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Tracks the page on screen so that a page left behind has its zoom reset. Example:
            // the primary page is 2 and the user swipes to 3, so the view at 2 gets reset() and 3
            // becomes primary. A jump from 3 to 6 clears the tracking, and the next call records 6
            // without resetting anything.
            if (primaryPosition == -1) {
                primaryPosition = position;
                primaryView = (TouchImageView) object;
            }
            if (primaryPosition == position - 1 || primaryPosition == position + 1) {
                primaryPosition = position;
                if (primaryView != null) {
                    primaryView.reset();
                }
                primaryView = (TouchImageView) object;
            } else if (primaryPosition == position) {
            } else {
                primaryPosition = -1;
                primaryView = null;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AppLog.d(TAG, "[PicAdapter][instantiateItem] position:" + position);

            TouchImageView touchImageView = new TouchImageView(context);
            container.addView(touchImageView, 0);

            String imageSrc = uris.get(position);

            if (imageSrc != null && imageSrc.startsWith("/")) {
                imageSrc = "file://" + imageSrc;
            }

            // The adapter itself is the download callback. One progress bar serves every page:
            // each instantiation shows it and each finished download hides it.
            ImageManager.getInstance().download(1, imageSrc, touchImageView, this);

            // 加载前"加载中"
            loadingProgress.setVisibility(View.VISIBLE);

            return touchImageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            AppLog.d(TAG, "[PicAdapter][destroyItem] position = " + position);
            container.removeView((View) object);
        }

        @Override
        public void downloadCallback(String url, boolean success, Bitmap image, Object extraData) {
            // 加载结束后隐藏"加载中"
            loadingProgress.setVisibility(View.GONE);
            ((TouchImageView) extraData).setImageBitmap(image);
        }
    }
}
