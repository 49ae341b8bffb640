/*
 * Supplies one zoomable image page per string in the list for a view pager. Strings starting with
 * "/" load from a local file; anything else is downloaded through FileDownloader while the hosting
 * BaseActivity shows progress, and the page gets its image on success. setPrimaryItem tracks the
 * page on screen and resets the zoom of the previous page when the user moves to a neighbouring
 * page.
 */
package com.minofen.base.picture;

import com.minofen.insurance.ui.view.TouchImageView;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.webtool.FileDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览Adapter
 */
public class PicturePagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> photoUrls;
    private int primaryPosition = -1;
    private TouchImageView primaryView = null;

    public PicturePagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.photoUrls = urls;
    }

    public void setPhotoUrls(List<String> urls) {
        // Creates the list lazily when the adapter was built with null.
        if (this.photoUrls == null) this.photoUrls = new ArrayList<>();
        // copy first: urls may be the same list as photoUrls
        List<String> newUrls = new ArrayList<>(urls);
        this.photoUrls.clear();
        this.photoUrls.addAll(newUrls);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list shows zero pages instead of failing.
        return photoUrls == null? 0 : photoUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final TouchImageView parent = new TouchImageView(context);
        container.addView(parent, 0);

        String url = photoUrls.get(position);
        if (url != null && url.startsWith("/")) {
            parent.setImageURI(Uri.parse("file://" + url));
        } else {
            ((BaseActivity)context).showProgress();
            FileDownloader downloader = new FileDownloader(context);
            downloader.download(url, "image/jpeg", false, new FileDownloader.DownloadCallback() {
                @Override
                public void onFail() {
                    ToastUtil.showToastThrottled("下载失败,请重试");
                    ((BaseActivity)context).hideProgress();
                }

                @Override
                public void onProgressUpdated(int downloaded, int total) {

                }

                @Override
                public void onSuccess(String path) {
                    parent.setImageURI(Uri.parse(path));
                    ((BaseActivity)context).hideProgress();
                }
            });
        }
        return parent;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own TouchImageView.
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // A -1 position means nothing is tracked, so this page is adopted without a reset.
        if (primaryPosition == -1) {
            primaryPosition = position;
            primaryView = (TouchImageView) object;
        }

        // For example, moving from page 2 to 3 resets page 2's zoom and tracks page 3.
        if (primaryPosition == position-1 || primaryPosition == position+1) {
            primaryPosition = position;
            if (primaryView != null)
                primaryView.reset();
            primaryView = (TouchImageView) object;
        } else if (primaryPosition != position) {
            primaryPosition = -1;
            primaryView = null;
        }
    }
}
