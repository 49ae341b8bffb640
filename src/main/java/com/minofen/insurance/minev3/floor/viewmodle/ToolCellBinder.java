/*
 * Binds one tool menu cell from a MineServiceBean, skipping all work when the bean's md5 equals
 * the last one bound. Otherwise it sets the name and icon, a red-package amount label read from
 * extraInfo, and a corner mark or red dot chosen by serviceCode. Icons come from a bundled
 * resource id when imageUrl contains "buffer_img::", from a placeholder when it is empty, or from
 * the URL. A click opens the service through CmsNavigator, except that "bankCard" first opens
 * real-name auth and navigates only on success.
 */
package com.minofen.insurance.minev3.floor.viewmodle;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.manager.AppUpgradeManager;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.utils.DecimalUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.CustomerServiceInfo;
import com.minofen.insurance.mine.data.MyAccountCapitalBean;
import com.minofen.insurance.minev3.MineStatusManager;
import com.minofen.insurance.minev3.floor.components.toolservice.MineToolCellViewHolder;
import com.minofen.user.certification.cms.CertificationCmsCache;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.certification.cms.AuthRouter;
import com.minofen.user.data.MineServiceBean;

@NBSInstrumented
public class ToolCellBinder extends BaseCell<MineServiceBean> {

    MineToolCellViewHolder viewHolder;

    /**
     * md5 of the last bean bound. An equal md5 makes bind return before touching any view or the
     * click listener, so the cell keeps exactly what it showed for that earlier bean.
     */
    String lastMd5;

    public ToolCellBinder(MineToolCellViewHolder viewHolder, Context context) {
        super(context);
        this.viewHolder = viewHolder;
    }


    @Override
    public void bind(MineServiceBean data) {
        if (viewHolder == null || data == null) return;
        if (lastMd5 != null && lastMd5.equals(data.getMd5())) {
            return;
        }
        lastMd5 = data.getMd5();
        viewHolder.icon.setVisibility(View.VISIBLE);

        bindRedPackageAmount(data);
        bindMarkState(data);

        viewHolder.menuName.setText("" + data.materialName);
        // The "buffer_img::" marker selects the local resource in bufferImageId instead of a
        // network load; blank URLs fall through to the placeholder.
        if (!StringUtils.isBlank(data.imageUrl) && data.imageUrl.contains("buffer_img::")) {
            viewHolder.menuIcon.setImageResource(data.bufferImageId);
        } else if (TextUtils.isEmpty(data.imageUrl)) {
            viewHolder.menuIcon.setImageResource(R.drawable.place_holder_image_2);
        } else {
            ImageLoader.display((SimpleDraweeView) viewHolder.menuIcon, (Object) data.imageUrl);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For "bankCard" the auth page opens with "?params=" followed by the params built
                // from the bank card page entry; the service page opens only from onSuccess, and a
                // cancel just returns.
                if (data != null && "bankCard".equals(data.serviceCode)) {
                    String param = CertificationCmsCache.getInstance().buildAuthParams(CertificationCmsCache.bankCardPage, "2", "");

                    Bundle buddle = new Bundle();
                    AuthRouter router = new AuthRouter(context);
                    router.openRealNameAuth(buddle, "?params=" + param, new JumperListener() {
                        @Override
                        public void onSuccess(Object args) {
                            super.onSuccess(args);
                            CmsNavigator.getInstance().jumpMineService(context, data);
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }
                    });
                } else {
                    CmsNavigator.getInstance().jumpMineService(context, data);
                }
            }
        });
    }

    /**
     * The label starts INVISIBLE and becomes visible only for "redPackage" when extraInfo parses,
     * totalAmount is present and DecimalUtils.subtractToFloat against "0" yields a value above
     * zero; totalAmount "12.5" then shows "12.5元". Parse errors are swallowed, leaving the label
     * hidden.
     */
    private void bindRedPackageAmount(MineServiceBean data) {
        if (viewHolder == null || data == null) return;
        viewHolder.menuDesc.setVisibility(View.INVISIBLE);
        if ("redPackage".equals(data.serviceCode)) {
            try {
                if (data.extraInfo != null) {
                    MyAccountCapitalBean bean = JsonUtils.gson.fromJson(data.extraInfo, MyAccountCapitalBean.class);
                    if (bean != null && bean.totalAmount != null) {
                        float amount = DecimalUtils.subtractToFloat(bean.totalAmount, "0");
                        if (amount > 0) {
                            viewHolder.menuDesc.setText("" + bean.totalAmount + "元");
                            viewHolder.menuDesc.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {
            viewHolder.menuDesc.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both the mark icon and the red dot are reset to INVISIBLE first, so a rebound cell drops an
     * earlier mark; each branch then shows at most one of them.
     */
    private void bindMarkState(MineServiceBean data) {
        viewHolder.icon.setVisibility(View.INVISIBLE);
        viewHolder.redPoint.setVisibility(View.INVISIBLE);
        if (viewHolder == null || data == null) return;

        if ("customerService".equals(data.serviceCode)) {
            if (data.extraInfo != null) {
                try {
                    CustomerServiceInfo info = JsonUtils.gson.fromJson(data.extraInfo, CustomerServiceInfo.class);
                    if (info != null) {
                        if (info.result > 0) {
                            viewHolder.icon.setVisibility(View.VISIBLE);
                            // The mark is sized 39 by 16 dp and pinned to the parent's top-right
                            // corner; the default branch builds the same layout.
                            RelativeLayout.LayoutParams pDrawable = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(context, 39.0F), ScreenUtils.dpToPx(context, 16.0F));
                            pDrawable.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            pDrawable.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            viewHolder.icon.setLayoutParams(pDrawable);
                            ImageLoader.display((SimpleDraweeView) viewHolder.icon, (Object) data.markIcon);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                viewHolder.icon.setVisibility(View.INVISIBLE);
            }
        } else if ("setting".equals(data.serviceCode)) {
            if (AppUpgradeManager.getInstance().isUpdateAvailable()) {
                viewHolder.redPoint.setVisibility(View.VISIBLE);
                // Records the flag for this serviceCode in MineStatusManager, true here and false
                // in the else branch, so it matches the red dot.
                MineStatusManager.getInstance().setEnabledByType(data.serviceCode, true);
            } else {
                MineStatusManager.getInstance().setEnabledByType(data.serviceCode, false);
            }
        } else {
            // Any other service shows markIcon only when markIconShow is "1"; otherwise both marks
            // stay hidden from the reset above.
            if ("1".equals(data.markIconShow)) {
                RelativeLayout.LayoutParams pDrawable = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(context, 39.0F), ScreenUtils.dpToPx(context, 16.0F));
                viewHolder.icon.setVisibility(View.VISIBLE);
                pDrawable.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                pDrawable.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                viewHolder.icon.setLayoutParams(pDrawable);

                ImageLoader.display((SimpleDraweeView) viewHolder.icon, (Object) data.markIcon);
            }
        }
    }
}
