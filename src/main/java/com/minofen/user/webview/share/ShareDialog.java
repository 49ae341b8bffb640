/*
 * Builds a share sheet anchored to the bottom of the screen from a Builder's settings. The private
 * constructor keeps the Builder. Once the inflated content is attached, bindViews binds the views
 * and then sets up, in order, the tips banner, the platform buttons and a horizontal list of
 * family members. Tapping a platform button calls the Builder's listener with the dialog and the
 * platform id, then logs a trace tag. Family members arrive asynchronously from ShareFamilyApi and
 * are appended to the shared familyMembers list that the adapter was built with.
 */
package com.minofen.user.webview.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.R;
import com.minofen.base.R2;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.dialog.BaseDialog;
import com.minofen.base.views.recyclerview.BetterRecyclerView;
import com.minofen.user.manager.UserManager;
import com.minofen.user.webview.share.adapter.ShareToFamilyAdapter;
import com.minofen.user.webview.share.api.ShareFamilyApi;
import com.minofen.user.webview.share.data.ShareMyFamilyResponse;
import com.minofen.user.webview.share.data.ShareSingleFamilyMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    @BindView(R2.id.share_tips_ll)
    View shareTipsLayout;
    @BindView(R2.id.share_tips_icon)
    SimpleDraweeView shareTipsIcon;
    @BindView(R2.id.share_tips_text)
    TextView shareTipsText;
    @BindView(R2.id.platform_layout)
    LinearLayout platform_layout;
    @BindView(R2.id.qq)
    LinearLayout qq;
    @BindView(R2.id.qzone)
    LinearLayout qzone;
    @BindView(R2.id.wechat)
    LinearLayout wechat;
    @BindView(R2.id.moments)
    LinearLayout moments;
    @BindView(R2.id.text_share)
    TextView shareText;
    @BindView(R2.id.space_view)
    View spaceView;
    @BindView(R2.id.view_divider)
    View view_divider;
    @BindView(R2.id.layout_share_to_family)
    View layout_share_to_family;
    @BindView(R2.id.member_list)
    BetterRecyclerView recyclerView;
    /**
     * Created in setupFamilyList over the same familyMembers list that loadFamilyMembers later
     * fills, so both must refer to that one list.
     */
    ShareToFamilyAdapter familyAdapter;

    /**
     * Assigned in bindViews before setupFamilyList hands it to the adapter and before
     * loadFamilyMembers calls it; both would hit a null without that order.
     */
    ShareFamilyApi familyLoader;
    List<ShareSingleFamilyMemberInfo> familyMembers = new ArrayList<>();
    /**
     * Source of every setting read during binding; kept for the dialog's lifetime, so the cancel
     * handler reads builder.cancelListener at click time rather than at bind time.
     */
    Builder builder;
    @BindView(R2.id.cancel)
    TextView mBtnCancel;

    @Override
    public void attachContent(View content) {
        bindViews((ViewGroup) content);
    }

    @Override
    public View createContent(Context context) {
        return createView(context);
    }

    /**
     * Private, so instances come only from Builder.build().
     */
    private ShareDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    public ViewGroup createView(Context context) {
        // Inflates with no parent and casts the root to LinearLayout, so the layout's root must be
        // a LinearLayout or this throws ClassCastException; it inflates with the inherited context
        // field, not the argument.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.share_dialog_layout, null);
        return view;
    }

    @Override
    public void onWindowReady(Dialog dialog) {
        // Anchors the sheet to the bottom; the back key and taps outside the sheet both cancel it.
        setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void bindViews(ViewGroup rootView) {
        // Must run first: every @BindView field is null until this assigns it, and each setup step
        // below reads those fields.
        ButterKnife.bind(this, rootView);

        // Without a cancel listener the cancel button gets no click handler at all.
        if (builder.cancelListener != null) {
            mBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    builder.cancelListener.onCancel(dialog);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // Created here so that setupFamilyList and loadFamilyMembers, which both depend on it,
        // find it already set.
        familyLoader = new ShareFamilyApi();
        setupShareTips();
        setupPlatforms();
        setupFamilyList();
        loadFamilyMembers();
    }

    private void setupShareTips() {
        // Null or empty tips text hides the banner and attaches no click handler; the icon,
        // background and text color below are still applied to the hidden views.
        if (TextUtils.isEmpty(builder.tipsText)) {
            shareTipsLayout.setVisibility(View.GONE);
        } else {
            shareTipsLayout.setVisibility(View.VISIBLE);
            shareTipsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A banner that has text but no link still takes taps and does nothing with
                    // them.
                    if (!TextUtils.isEmpty(builder.tipsLink)) {
                        AppRouter router = new AppRouter();
                        router.navigate(context, builder.tipsLink);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        shareTipsIcon.setImageURI(builder.iconUrl);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);//设置颜色渐变方向
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(DeviceUtils.dpToPxDensity(context, 18.0F));
        // Color.parseColor throws on a null or malformed string; the catch then leaves the
        // drawable without gradient colors, while its radius and orientation stay set.
        try {
            drawable.setColors(new int[]{Color.parseColor(builder.gradientStart), Color.parseColor(builder.gradientEnd)});
        } catch (Throwable t) {
        }

        try {
            if (!TextUtils.isEmpty(builder.tipsText)) {
                // The tips text is parsed as HTML, so tags in it render as styled spans rather
                // than as literal text.
                shareTipsText.setText(Html.fromHtml(builder.tipsText));
            }
        } catch (Exception e) {

        }

        shareTipsText.setBackground(drawable);
        // Builder starts textColor at Color.WHITE, so white means keep the layout's own color; an
        // explicitly set white is indistinguishable from that and also changes nothing.
        if (Color.WHITE != builder.textColor) {
            shareTipsText.setTextColor(builder.textColor);
        }
    }

    private void setupPlatforms() {
        final int[] platforms = builder.platforms;
        final DialogInterface.OnClickListener listener = builder.platformListener;
        // The family section shows only when the user is logged in, shareId is non-blank, and
        // familyMode is "" or "1". Builder turns a blank mode into "", so an unset mode counts as
        // enabled. Example: a mode of "2" hides the section even for a logged-in user.
        if (!UserManager.getInstance().isLogin() || StringUtils.isBlank(builder.shareId) || !("".equals(builder.familyMode) || "1".equals(builder.familyMode))) {
            shareText.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
            layout_share_to_family.setVisibility(View.GONE);
        } else {
            shareText.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
            view_divider.setVisibility(View.VISIBLE);
            layout_share_to_family.setVisibility(View.VISIBLE);
        }

        //from_type
        final String content=builder.content;

        // With platforms null or empty, the four buttons keep their layout visibility and get no
        // click handlers; otherwise all four are hidden first and only the listed ones are shown
        // again.
        if(null!=platforms&&platforms.length>0){
            qq.setVisibility(View.GONE);
            qzone.setVisibility(View.GONE);
            wechat.setVisibility(View.GONE);
            moments.setVisibility(View.GONE);

            // Ids 2 and 6 both resolve to the wechat view; when both are listed, the later id's
            // handler replaces the earlier one, since a view holds a single click listener. Ids
            // with no view are skipped.
            for (int p : platforms) {
                final int platformId=p;
                View view = platformView(p);
                if (view != null) {

                    view.setVisibility(View.VISIBLE);
                    if(null!=listener){
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                // The listener receives the dialog and the raw platform id, and
                                // the trace is logged only after it returns.
                                listener.onClick(dialog, platformId);
                                trackShare(platformId,content);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Maps a platform id to its button; any id outside 2 to 6 returns null.
     */
    private View platformView(int p) {
        switch (p) {
            case 2:
                return wechat;
            case 3:
                return moments;
            case 4:
                return qq;
            case 5:
                return qzone;
            case 6:
                return wechat;
        }
        return null;
    }

    private void trackShare(int platformId,final String fromType) {
        // Builds the case's tag, an underscore and fromType; for example, id 2 with content "abc"
        // logs that tag followed by "_abc". A null fromType appends "null", and ids outside 2 to 6
        // log nothing.
        StringBuffer buffer=new StringBuffer();
        switch (platformId){
            case 2:
                buffer.append("tag:Share_Wechat");
                buffer.append("_").append(fromType);
                AppLogger.getInstance().logTrace(buffer.toString());
                break;
            case 3:
                buffer.append("tag:Share_WechatMoments");
                buffer.append("_").append(fromType);
                AppLogger.getInstance().logTrace(buffer.toString());
                break;
            case 4:
                buffer.append("tag:Share_QQ");
                buffer.append("_").append(fromType);
                AppLogger.getInstance().logTrace(buffer.toString());
                break;
            case 5:
                buffer.append("tag:Share_QQSpace");
                buffer.append("_").append(fromType);
                AppLogger.getInstance().logTrace(buffer.toString());
                break;
            // Id 6 logs the same tag as id 2.
            case 6:
                buffer.append("tag:Share_Wechat");
                buffer.append("_").append(fromType);
                AppLogger.getInstance().logTrace(buffer.toString());
                break;
        }
    }

    void setupFamilyList() {
        // The adapter receives familyMembers itself, which is still empty at this point, together
        // with the loader, this dialog and shareId.
        familyAdapter = new ShareToFamilyAdapter(context, familyMembers, true, familyLoader, this, builder.shareId);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(familyAdapter);
    }

    void loadFamilyMembers() {

        // Asynchronous. onNoData is ignored, and so are a null response and a missing or empty
        // contacts list; in each case the list stays empty.
        familyLoader.requestFamilyList(0, new DataCallback() {
            @Override
            public void onNoData(int type, ResponseBase basePojo) {
            }

            @Override
            public void onDataBack(int type, Object data) {
                if (data != null) {
                    ShareMyFamilyResponse response = (ShareMyFamilyResponse) data;
                    if (response.obj != null && response.obj.userContactsList != null && response.obj.userContactsList.size() > 0) {
                        String userGender = "";
                        for (ShareSingleFamilyMemberInfo info : response.obj.userContactsList) {
                            // Keeps entries whose relationship is not "1" and whose mgmStatus is
                            // "4". An entry with relationship "1" only supplies userGender, and if
                            // several exist the last one wins. Entries matching neither case are
                            // dropped.
                            if (!"1".equals(info.relationship) && "4".equals(info.mgmStatus)) {
                                familyMembers.add(info);
                            } else {
                                if ("1".equals(info.relationship)) {
                                    userGender = info.gender;
                                }
                            }

                        }
                        // Runs whenever the contacts list was non-empty, even if no entry passed
                        // the filter, in which case the adapter gets an empty list.
                        familyAdapter.updateMembers(familyMembers, userGender);
                    }
                }
            }
        });

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Sends a dismiss reported to this listener on to the dialog's own dismiss().
        dismiss();
    }


    /**
     * Collects settings before build(); textColor starts as white and familyMode as "", while the
     * other fields stay null until their setters are called.
     */
    public static class Builder {
        private Context context;
        private int[] platforms;
        private DialogInterface.OnClickListener platformListener;
        private DialogInterface.OnCancelListener cancelListener;
        private String content; //用于区分分享来源，统计用

        private String iconUrl;
        private String tipsText;
        private String tipsLink;
        private String gradientStart;
        private String gradientEnd;
        private int textColor;
        private String shareId;
        /**
         * The default "" is one of the two values setupPlatforms treats as enabling family
         * sharing.
         */
        private String familyMode="";

        public Builder(Context context) {
            this.textColor = Color.WHITE;
            this.context = context;
        }

        public Builder setShareId(String shareId) {
            this.shareId = shareId;
            return this;
        }

        public Builder setFamilyMode(String familyMode) {
            // Blank input normalizes to "", so it behaves like the default rather than hiding the
            // family section.
            this.familyMode = StringUtils.isBlank(familyMode) ? "" : familyMode;
            return this;
        }

        public ShareDialog.Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * The listener is stored with the ids; it is attached only if non-null, and only to the
         * views of the listed ids.
         */
        public ShareDialog.Builder setPlatforms(int[] platforms, DialogInterface.OnClickListener platformListener) {
            this.platforms = platforms;
            this.platformListener = platformListener;
            return this;
        }

        public ShareDialog.Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public ShareDialog.Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public ShareDialog.Builder setTipsText(String text) {
            this.tipsText = text;
            return this;
        }

        public ShareDialog.Builder setTipsLink(String link) {
            this.tipsLink = link;
            return this;
        }

        public ShareDialog.Builder setGradientStart(String gradientStart) {
            this.gradientStart = gradientStart;
            return this;
        }

        public ShareDialog.Builder setGradientEnd(String gradientEnd) {
            this.gradientEnd = gradientEnd;
            return this;
        }

        public ShareDialog.Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * Each call returns a new dialog that keeps a reference to this Builder and reads its
         * fields when the dialog's views are bound.
         */
        public ShareDialog build() {
            return new ShareDialog(this);
        }

    }

}
