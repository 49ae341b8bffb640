/*
 * Full-screen dialog showing a marketing card image from a CMS item. Tapping the image opens the
 * item's target through Router and closes the dialog, while the close button only closes it. Views
 * are looked up in onCreate after the layout is set, so they exist only once the dialog is
 * created.
 */
package com.minofen.insurance.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;

public class MarketCardDialog extends Dialog implements View.OnClickListener {

    Context context;
    CMSItem item;

    SimpleDraweeView cardImage;
    ImageView closeButton;

    public MarketCardDialog(Context context, CMSItem item) {
        super(context, R.style.floatingFullScreenDialog);
        this.context = context;
        this.item = item;
    }

    private void initViews() {
        cardImage = (SimpleDraweeView)findViewById(R.id.card_iv);
        closeButton = (ImageView)findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);
        cardImage.setOnClickListener(this);

        // item must not be null here. An empty imgUrl leaves the image unset.
        loadCardImage(cardImage, item.imgUrl);
    }

    public void loadCardImage(SimpleDraweeView simpleDraweeView, String url) {
        // A missing view or an empty url skips loading without error.
        if (simpleDraweeView == null || TextUtils.isEmpty(url)) {
            return ;
        }
        FrescoUtils.setImage(simpleDraweeView, url);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            this.dismiss();
        } else if (id == R.id.card_iv) {
            Router router = new Router();
            router.navigate(context, item.goToUrl);
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById searches this content.
        setContentView(R.layout.dialog_toutiao_market_layout);
        initViews();
    }
}
