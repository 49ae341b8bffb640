/*
 * Binds one subscription-category row: the category name, the view and subscriber counts, and a
 * pair of icons of which exactly one is visible, chosen by bean.subscribe. Tapping either icon
 * subscribes at once; for a row that is already subscribed it first shows a confirmation dialog.
 * changeSubscribe then sends the request through HomeNewsApi along with the device's JPush
 * registration ID. On success the callback updates the same bean object and redraws the count and
 * icons from it, and on failure it toasts the server message. initView must run before bind,
 * because bind writes to the views that initView looks up.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.data.MySubBean;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;

public class MySubDelegate extends ZxListBaseDelegate<MySubBean> {

    /**
     * One API instance is kept per delegate and shared by every subscribe request this row makes.
     */
    HomeNewsApi newsApi = new HomeNewsApi();

    TextView titleText;

    TextView viewNumText;

    TextView subscribeNumText;

    ImageView subscribeIcon;

    ImageView subscribedIcon;

    public MySubDelegate(Context context, int layoutId, ViewGroup viewGroup) {
        super(context, layoutId, viewGroup);
    }

    @Override
    void initView(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_title);
        viewNumText = (TextView) view.findViewById(R.id.tv_view_num);
        subscribeNumText = (TextView) view.findViewById(R.id.tv_sub_num);
        subscribeIcon = (ImageView) view.findViewById(R.id.img_sub);
        subscribedIcon = (ImageView) view.findViewById(R.id.img_has_sub);
    }

    @Override
    void bind(final MySubBean bean, int position) {
        titleText.setText(bean.labelCategoryName);

        viewNumText.setText(StringUtils.formatCountWithDecimals(bean.totalViewNum, 2));
        subscribeNumText.setText(StringUtils.formatCountWithDecimals(bean.totalSubscribeNum, 2));

        // The two icons are driven by the same flag in opposite directions. INVISIBLE rather than
        // GONE keeps their layout space, so the row does not shift when they swap.
        subscribedIcon.setVisibility(bean.subscribe ? View.VISIBLE : View.INVISIBLE);
        subscribeIcon.setVisibility(!bean.subscribe ? View.VISIBLE : View.INVISIBLE);

        // The listener reads bean.subscribe when tapped, not when bound. Because changeSubscribe
        // updates this same bean, a second tap sees the new state.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unsubscribing needs confirmation; subscribing goes straight to the request.
                if (bean.subscribe) {
                    confirmUnsubscribe(bean, false);
                } else {
                    changeSubscribe(bean, true);
                }
            }
        };
        subscribedIcon.setOnClickListener(clickListener);
        subscribeIcon.setOnClickListener(clickListener);
    }

    private void confirmUnsubscribe(final MySubBean bean, final boolean subscribe) {
        ConfirmDialog dialog = new ConfirmDialog();
        // The dialog's confirm button dismisses the dialog and then calls changeSubscribe with the
        // given flag. Cancel only dismisses it, so the bean and views stay as they were.
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView title) {
                title.setText("确认不再订阅");
            }

            @Override
            public void bindContent(TextView content) {
                // The title alone carries the question, so the content area is removed.
                content.setVisibility(View.GONE);
            }

            @Override
            public void bindConfirm(TextView confirm) {
                confirm.setText("确认");
                confirm.setTextColor(Color.parseColor("#12c287"));
                confirm.setOnClickListener(v -> {
                    onConfirm(dialog, bean, subscribe, v);
                });
            }

            private void onConfirm(ConfirmDialog dialog, MySubBean bean, boolean subscribe, View view) {
                dialog.dismiss();
                changeSubscribe(bean, subscribe);
            }

            @Override
            public void bindCancel(TextView cancel) {
                cancel.setText("取消");
                cancel.setTextColor(Color.parseColor("#12c287"));
                cancel.setOnClickListener(v -> {
                    onCancel(dialog, v);
                });
            }

            private static void onCancel(ConfirmDialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void bindHorizontalDivider(View horizontalDivider) {

            }
        });
    }

    @Override
    void setDividerVisible(boolean shown) {

    }

    /**
     * Callers must pass the opposite of the current bean.subscribe. On success the bean is set to
     * subscribe, and a reply that finds it already in that state changes nothing.
     */
    void changeSubscribe(final MySubBean bean, final boolean subscribe) {
        // The registration ID is sent with every subscribe or unsubscribe request.
        String jPushId = JPushInterface.getRegistrationID(context);
        newsApi.subscribeSingle(bean.code, jPushId, subscribe, new DataCallback() {
            @Override
            public void onDataBack(int reqcode, Object data) {
                // If the bean already holds the requested state, the method returns before the
                // count is adjusted. This means a second reply for the same change does not add or
                // subtract twice.
                if (bean.subscribe == subscribe) {
                    return;
                }
                bean.subscribe = subscribe;
                // The count moves by one toward the new state. For example, 10 subscribers and
                // subscribe true gives 11, and unsubscribing then brings it back to 10.
                bean.totalSubscribeNum = bean.subscribe ? bean.totalSubscribeNum + 1 : bean.totalSubscribeNum - 1;
                subscribeNumText.setText(StringUtils.formatCountWithDecimals(bean.totalSubscribeNum, 2));
                subscribedIcon.setVisibility(bean.subscribe ? View.VISIBLE : View.INVISIBLE);
                subscribeIcon.setVisibility(bean.subscribe ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onNoData(int reqcode, ResponseBase responseBase) {
                ToastUtils.showToastWithFallback(responseBase.returnMsg);
            }
        });
    }
}
