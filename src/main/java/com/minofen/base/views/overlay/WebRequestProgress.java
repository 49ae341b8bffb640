/*
 * Overlay that shows a loading indicator. It inflates the progress layout into itself, binds the
 * image view, and starts the frame animation if the image is an AnimationDrawable.
 */
package com.minofen.base.views.overlay;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.R;

public class WebRequestProgress extends OverlayView {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.progress_image)
    ImageView mImageView;

    public WebRequestProgress(Context context) {
        super(context);
        inflateLayout(context);
    }

    void inflateLayout(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1384, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.progress_dialog_layout, this, true);
        // Binding must follow inflation, because the image view is looked up among the children
        // the inflate call just added.
        ButterKnife.bind(this, this);
        if (mImageView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mImageView.getDrawable()).start();
        }
    }
}
