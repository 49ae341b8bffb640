/*
 * Shows one row per subscribed service account in a RecyclerView: an icon, a name, the latest
 * message, its time and an unread marker. Tapping a row reports that account's messages as read
 * through HomeMessageProvider and opens its jump URL if one is set. Long-pressing opens a small
 * popup near the finger, and clicking the popup asks the attached fragment to cancel the
 * subscription. A touch listener keeps the last touch in a shared field so showCancelPopup can
 * place the popup there. The popup window and its view are created once and reused for every row.
 */
package com.minofen.insurance.adapter.homemsg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.CountdownUtils;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.homemsg.SubscribeMsgData;
import com.minofen.insurance.provider.HomeMessageProvider;
import com.minofen.insurance.ui.fragment.NewHomeMsgServiceAccountFragment;
import com.minofen.user.advert.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscribeMsgAdapter extends RecyclerViewBaseAdapter<SubscribeMsgData> {

    /**
     * Copy of the latest touch on any row, recycled before each replacement; showCancelPopup reads
     * its raw screen coordinates.
     */
    MotionEvent touchEvent;
    PopupWindow popupWindow;
    View popupView;
    /**
     * Optional; when it is null, clicking the popup only closes it.
     */
    NewHomeMsgServiceAccountFragment serviceFragment;

    public SubscribeMsgAdapter(Context c, ArrayList<SubscribeMsgData> data) {
        super(c, data);
    }

    public void setServiceFragment(NewHomeMsgServiceAccountFragment serviceFragment) {
        this.serviceFragment = serviceFragment;
    }

    /**
     * Swaps in the given list and redraws all rows.
     */
    public void updateData(List<SubscribeMsgData> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds only when the list is non-empty and the position is a valid index; otherwise the
        // holder keeps what it showed before.
        if (mData != null && (mData == null || mData.size() != 0 && position <= mData.size() - 1)) {
            VH vh = (VH) holder;

            // The last row hides its divider: with 3 items only position 2 has none.
            vh.divider.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);

            final SubscribeMsgData data = mData.get(position);
            ImageLoader.display((SimpleDraweeView) vh.img_categary, (Object) data.iconUrl);
            vh.tv_msg_title.setText(data.name);
            vh.tv_msg_content.setText(data.lastMsgContent);
            vh.tv_msg_time.setText(CountdownUtils.formatMsgTime(data.lastMsgDate));
            // The unread marker shows only for a positive msgCount; zero or below hides it.
            vh.unread_tag.setVisibility((data.msgCount > 0) ? View.VISIBLE : View.GONE);


            vh.layout_item_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both callbacks ignore the result, and the jump below does not wait for the
                    // read report.
                    new HomeMessageProvider().readMessagesByType(0, "3", data.id, new DataCallback() {
                        @Override
                        public void onDataBack(int requestId, Object result) {
                        }

                        @Override
                        public void onNoData(int requestId, ResponseBase responseBase) {

                        }
                    });

                    // Rows with a blank jumpUrl still send the read report but are neither tracked
                    // nor opened.
                    if (!StringUtils.isBlank((CharSequence) data.jumpUrl)) {
                        EventTracker.getInstance().trackEvent("tag:fw_detail_" + data.id);
                        new UrlRouter().open(mContext, data.jumpUrl);
                    }
                }
            });

            // Returning false leaves the event to the click and long-click handling; the copy is
            // kept only to position the popup.
            vh.layout_item_content.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (touchEvent != null) {
                        // Returns the previous copy to the MotionEvent pool before it is replaced.
                        touchEvent.recycle();
                    }
                    touchEvent = MotionEvent.obtain(event);
                    return false;
                }
            });

            vh.layout_item_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showCancelPopup(data);
                    return true;
                }
            });
        }
    }

    /**
     * Places the popup beside the last touch: to its right on the left half of the screen, to its
     * left on the right half, and above it unless the touch is in the top third. Example on a
     * 1080x1920 screen where the popup is 300x150 px: a touch at (900, 1500) is on the right half
     * and below 640, so x = 900 - 300 - 20 = 580 and y = 1500 - 150 = 1350.
     */
    void showCancelPopup(SubscribeMsgData msg) {
        if (popupView == null) {
            popupView = View.inflate(mContext, R.layout.layout_cancel_subscribe, null);
        }

        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int popupWidth = DensityUtils2.dp2px(mContext, 120.0F);
        int popupHeight = DensityUtils2.dp2px(mContext, 60.0F);

        if (popupWindow == null) {
            // Created focusable so it takes input while shown; later calls reuse this window at
            // its first size.
            popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, true);
        }
        popupWindow.setOutsideTouchable(true);

        float x = 0;
        float y = 0;
        if (touchEvent.getRawX() <= screenWidth / 2) {
            x += touchEvent.getRawX() + 20;
            if (touchEvent.getRawY() < screenHeight / 3) {
                y = touchEvent.getRawY();
                popupWindow.setAnimationStyle(R.style.pop_anim_left_top);
            } else {
                // Below the top third the popup sits above the finger, with an extra 20px gap on
                // this side.
                y = touchEvent.getRawY() - popupHeight - 20;
                popupWindow.setAnimationStyle(R.style.pop_anim_left_bottom);
            }
        } else {
            x = touchEvent.getRawX() - popupWidth - 20;
            if (touchEvent.getRawY() < screenHeight / 3) {
                y = touchEvent.getRawY();
                popupWindow.setAnimationStyle(R.style.pop_anim_right_top);
            } else {
                y = touchEvent.getRawY() - popupHeight;
                popupWindow.setAnimationStyle(R.style.pop_anim_right_bottom);
            }
        }
        // Positions against the activity's decor view in absolute screen coordinates, so mContext
        // has to be an Activity for this cast.
        popupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, (int) x, (int) y);
        // The listener is set again on every show, so it cancels the row that was long-pressed
        // last rather than an earlier one.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (serviceFragment != null) {
                    serviceFragment.subscribe(msg.id, 0); //取消 status为0
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach, which RecyclerView
        // requires.
        View itemLayoutView = mInflater.inflate(R.layout.subscribe_service_account_item, parent, false);
        return new VH(itemLayoutView);
    }

    /**
     * Fields are filled by SubscribeMsgAdapter$VH_ViewBinding using the ids in these annotations.
     */
    class VH extends BaseViewHolder {

        @BindView(R.id.layout_item_content)
        View layout_item_content;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.unread_tag)
        View unread_tag;

        @BindView(R.id.img_subscribe_msg_categary)
        BaseDraweeView img_categary;
        @BindView(R.id.tv_msg_title)
        TextView tv_msg_title;
        @BindView(R.id.tv_msg_content)
        TextView tv_msg_content;
        @BindView(R.id.tv_msg_time)
        TextView tv_msg_time;

        public VH(View itemLayoutView) {
            super(itemLayoutView);
        }
    }
}
