/*
 * Shows a marketing banner filled from CMS data delivered through DataCallback. The first item
 * sets the title, description and background image. The remaining items become one-line entries in
 * a ViewFlipper, with a side image kept in step. flipRunnable advances the flipper and the image
 * every 5000 ms and reposts itself. showServices and onDetachedFromWindow remove it, which keeps
 * only one loop running. The view hides itself when the data is missing, empty or of another type.
 */
package com.minofen.insurance.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;

import java.util.List;

public class MarketActivityBannerView extends LinearLayout implements DataCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.desc_text)
    TextView descText;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.background_drawee)
    SimpleDraweeView backgroundDrawee;
    @BindView(R.id.image_drawee)
    SimpleDraweeView imageDrawee;
    @BindView(R.id.dot_view)
    View dotView;

    /**
     * Same list object that onDataBack received, after its first element was removed. flipRunnable
     * indexes into it.
     */
    List<MineServiceBean> services;
    /**
     * Index in services of the flipper child on screen. It starts at 0 with the flipper and
     * advances with each showNext.
     */
    private int currentIndex;

    Runnable flipRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7586, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Example with 3 entries: 0 goes to 1, then 1 goes to 2, then 2 wraps to 0. On the
            // wrap, showNext returns the flipper to its first child, and for that one step it uses
            // a fade instead of a slide. With a single entry the else branch runs every time and
            // the same child stays shown.
            if (currentIndex < services.size() - 1) {
                currentIndex++;
                viewFlipper.showNext();
            } else {
                //回到第一个
                currentIndex = 0;
                viewFlipper.setInAnimation(getContext(), R.anim.fade_in);
                viewFlipper.setOutAnimation(getContext(), R.anim.fade_out);
                viewFlipper.showNext();
                // Restores the slide pair right after the wrap so ordinary steps slide again.
                viewFlipper.setInAnimation(getContext(), R.anim.slide_in_from_right);
                viewFlipper.setOutAnimation(getContext(), R.anim.slide_out_to_left);
            }
            // Shows the image that matches the text now on screen, so text and image never drift
            // apart.
            MineServiceBean mineServiceBean = services.get(currentIndex);
            ImageLoader.display(imageDrawee, (Object) mineServiceBean.imageUrl);
            // Reposts itself for another 5000 ms. The loop ends only when removeCallbacks is
            // called.
            postDelayed(this, 5000);
        }
    };

    void showServices(List<MineServiceBean> services) {
        if (PatchProxy.proxy(new Object[]{services}, this, changeQuickRedirect, false, 7589, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancels a pending flip before swapping the list, so an old step cannot index into the
        // new list.
        removeCallbacks(flipRunnable);

        this.services = services;
        currentIndex = 0;
        // Rebuilds one TextView per service in list order, so flipper child i always pairs with
        // services.get(i).
        viewFlipper.removeAllViews();
        for (MineServiceBean service : services) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setText(service.materialName);
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(Color.parseColor("#FF7475"));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.getPaint().setFakeBoldText(true);
            viewFlipper.addView(textView);
            // Prefetches each image into the bitmap cache so later display calls on imageDrawee
            // can use it.
            Fresco.getImagePipeline().prefetchToBitmapCache(ImageRequest.fromUri(service.imageUrl), null);
        }
        // With an empty list the flipper is left with no children and no loop is posted, while
        // imageDrawee keeps whatever image it last had.
        if (services.isEmpty()) {
            return;
        }
        MineServiceBean mineServiceBean = services.get(currentIndex);
        ImageLoader.display(imageDrawee, (Object) mineServiceBean.imageUrl);
        // The first advance happens 5000 ms after the list is shown.
        postDelayed(flipRunnable, 5000);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7591, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Stops the loop so no more flips are posted to a view that has left the window.
        removeCallbacks(flipRunnable);
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 7592, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data instanceof MineCmsServiceInfo) {
            List<MineServiceBean> mServices = ((MineCmsServiceInfo) data).data;
            // Example with 4 items: item 0 fills the title, description and background, and items
            // 1 to 3 become flipper entries 0 to 2.
            if (mServices != null && mServices.size() > 0) {
                setVisibility(View.VISIBLE);
                MineServiceBean mainService = mServices.get(0);
                titleText.setText(mainService.materialName);
                descText.setText(mainService.materialDesc);
                ImageLoader.display(backgroundDrawee, (Object) mainService.imageUrl);
                // Removes the main item from the list owned by the MineCmsServiceInfo object
                // itself, not from a copy.
                mServices.remove(0);
                showServices(mServices);
            } else {
                setVisibility(View.GONE);
            }
        } else {
            // Any other data type hides the banner.
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase response) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), response}, this, changeQuickRedirect, false, 7593, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no data the whole banner is hidden.
        setVisibility(View.GONE);
    }

    protected MarketActivityBannerView() {
        super(null);
    }
}
