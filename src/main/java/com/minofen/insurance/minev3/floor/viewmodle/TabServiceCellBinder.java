/*
 * Binds one MineServiceBean to a service cell view holder: it sets the label, icon and click
 * navigation, and drives a red-dot badge from server-side counts. bindData re-subscribes to
 * refresh events and requests counts on every call. After that it skips rebuilding the views when
 * the bean's md5 matches the last one bound. For "baodan" and "lipei", the count response goes
 * through updateTabBadge and records a per-type flag in MineTabState. For "couponReward", it
 * queries "baoxianka", records a new flag, and also redraws the dot from
 * MineTabState.hasNewOrRedDot() whenever a MineRefreshEvent arrives on RxBus.
 */
package com.minofen.insurance.minev3.floor.viewmodle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.events.RxBus;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.insurance.data.MineTabServiceCountDTO;
import com.minofen.insurance.data.MineTabServiceCountInfo;
import com.minofen.insurance.minev3.MineTabState;
import com.minofen.insurance.minev3.event.MineRefreshEvent;
import com.minofen.insurance.minev3.floor.components.tabservice.MineTabServiceCellViewHolder;
import com.minofen.user.cms.CmsItemNavigator;
import com.minofen.user.data.MineServiceBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class TabServiceCellBinder extends MineCellViewModel<MineServiceBean> {

    MineTabServiceCellViewHolder viewHolder;
    /**
     * md5 of the last bean whose views were set up; it stays null until the first bind, so the
     * first bind always builds the views.
     */
    String md5;
    /**
     * Kept so the next bind can dispose the previous MineRefreshEvent subscription before it makes
     * a new one.
     */
    Disposable disposable;

    public TabServiceCellBinder(MineTabServiceCellViewHolder holder, Context context) {
        super(context);
        this.viewHolder = holder;
    }

    /**
     * Hides the dot and clears the tab flag first, then shows it only when the first prompt
     * entry's menuType equals the bound bean's serviceCode and its notClickConut is non-empty and
     * not "0". For example, "3" shows the dot and "0" leaves it hidden.
     */
    private void updateTabBadge(String type, MineTabServiceCountInfo countInfo) {
        viewHolder.redPointView.setVisibility(View.GONE);
        viewHolder.spaceView.setVisibility(View.GONE);
        MineTabState.getInstance().setTabFlag(type, false);
        // Only the first entry of promptConutInfo is examined; any later entries are ignored.
        if (countInfo.promptConutInfo != null && countInfo.promptConutInfo.size() > 0) {
            MineTabServiceCountDTO item = countInfo.promptConutInfo.get(0);
            if (item != null && !TextUtils.isEmpty(item.menuType) && data.serviceCode.equals(item.menuType)) {
                if (!TextUtils.isEmpty(item.notClickConut) && !item.notClickConut.equals("0")) {
                    viewHolder.redPointView.setVisibility(View.VISIBLE);
                    viewHolder.spaceView.setVisibility(View.VISIBLE);
                    MineTabState.getInstance().setTabFlag(type, true);
                }
            }
        }
    }

    /**
     * Disposes the earlier subscription on every call, so a cell rebound from couponReward to
     * another service stops reacting to refresh events.
     */
    private void subscribeCouponReward(MineServiceBean data) {
        if (disposable != null) {
            disposable.dispose();
        }
        if (data != null && "couponReward".equals(data.serviceCode)) {
            disposable = RxBus.getInstance().toObservable(MineRefreshEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MineRefreshEvent>() {
                               @Override
                               public void accept(MineRefreshEvent event) throws Exception {
                                   // Visibility follows the combined state held in MineTabState,
                                   // not this cell's own count response.
                                   if (MineTabState.getInstance().hasNewOrRedDot()) {
                                       viewHolder.redPointView.setVisibility(View.VISIBLE);
                                       viewHolder.spaceView.setVisibility(View.VISIBLE);
                                   } else {
                                       viewHolder.redPointView.setVisibility(View.GONE);
                                       viewHolder.spaceView.setVisibility(View.GONE);
                                   }
                               }
                           }
                    );
        }
    }

    public void bindData(MineServiceBean data) {
        if (viewHolder == null || data == null) {
            return;
        }
        // Both run before the md5 check, so badge counts and the event subscription refresh even
        // when the bean content is unchanged.
        subscribeCouponReward(data);
        loadTabCount(data.serviceCode);

        // A matching md5 means the name, icon and click listener already reflect this bean, so
        // rebuilding them is skipped.
        if (md5 != null && md5.equals(data.getMd5())) {
            return;
        }

        md5 = data.getMd5();
        this.data = data;

        // Concatenating with "" turns a null materialName into the text "null" instead of passing
        // null to setText.
        viewHolder.nameView.setText(data.materialName + "");

        // URLs carrying the "buffer_img::" marker use the local resource id in bufferImageId
        // instead of a network load; an empty URL falls back to the default icon.
        if (!TextUtils.isEmpty(data.imageUrl) && data.imageUrl.contains("buffer_img::")) {
            viewHolder.iconView.setImageResource(data.bufferImageId);
        } else if (!TextUtils.isEmpty(data.imageUrl)) {
            ImageLoader.display((SimpleDraweeView) viewHolder.iconView, (Object) data.imageUrl);
        } else {
            viewHolder.iconView.setImageResource(R.drawable.mine_default_icon);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the bean passed to this call, so clicks open the service
                // that was bound last.
                CmsItemNavigator.getInstance().openMineService(context, data);
            }
        });
    }

    /**
     * Only these three codes send a request, and only when service is non-null; any other code
     * does nothing. Both callbacks ignore onNoData, which leaves the badge as it was.
     */
    public void loadTabCount(final String code) {
        if ("baodan".equals(code) || "lipei".equals(code)) {
            if (this.service != null) {
                this.service.getTabServiceCount(0, code, new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object objects) {
                        updateTabBadge(code, (MineTabServiceCountInfo) objects);
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase resultResponse) {

                    }
                });
            }
        } else if ("couponReward".equals(code) && this.service != null) {
            // The couponReward cell asks for the "baoxianka" counts rather than for its own code.
            this.service.getTabServiceCount(0, "baoxianka", new DataCallback() {
                @Override
                public void onDataBack(int requestCode, Object objects) {
                    MineTabServiceCountInfo data = (MineTabServiceCountInfo) objects;
                    if (data.promptConutInfo != null && data.promptConutInfo.size() > 0) {
                        MineTabServiceCountDTO item = data.promptConutInfo.get(0);
                        if (item != null && !TextUtils.isEmpty(item.notClickConut)) {
                            if (!item.notClickConut.equals("0")) {
                                viewHolder.redPointView.setVisibility(View.VISIBLE);
                                viewHolder.spaceView.setVisibility(View.VISIBLE);
                                MineTabState.getInstance().setNewFlag(true);
                                return;
                            }
                        }
                    }
                    // Reached when the list is empty, the first entry is null, or its count is
                    // empty or "0": the dot is hidden and the new flag is cleared.
                    viewHolder.redPointView.setVisibility(View.GONE);
                    viewHolder.spaceView.setVisibility(View.GONE);
                    MineTabState.getInstance().setNewFlag(false);
                }

                @Override
                public void onNoData(int requestCode, ResponseBase resultResponse) {

                }
            });
        }
    }

    /**
     * Left empty, because count responses arrive in the anonymous callbacks created by
     * loadTabCount.
     */
    @Override
    public void onDataBack(int requestCode, Object objects) {

    }

    @Override
    public void onNoData(int requestCode, ResponseBase resultResponse) {
        super.onNoData(requestCode, resultResponse);
    }
}
