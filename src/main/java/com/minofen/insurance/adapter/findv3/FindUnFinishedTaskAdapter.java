/*
 * Shows member tasks as cards in a RecyclerView, separated by start and end margins, and turns a
 * task with a blank name into a single "more" card that calls back to the host. Binding fills a
 * card from a task item, styles it by taskStatus and wires its clicks. The card opens a detail
 * dialog, and the action text either claims a reward through getReward or records the task and
 * routes to its link. getReward sends the claim and, on a reward reply, tells the
 * TaskActionListener and may show a reward dialog. Each method first offers the call to the
 * PatchProxy and skips its own body when the patch reports it handled.
 */
package com.minofen.insurance.adapter.findv3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.MarketUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindGetRewardResponse;
import com.minofen.insurance.data.findv3.FindMemberTaskResponse;
import com.minofen.insurance.provider.MemberFindProvider;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.pay.DrawableUtils;

import java.util.List;

public class FindUnFinishedTaskAdapter extends RecyclerViewBaseAdapter<FindMemberTaskResponse.FindMemberTaskInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host callback for the "more" card and for reward claims; it is kept as given, may be null,
     * and every use checks it first.
     */
    private TaskActionListener listener;

    public FindUnFinishedTaskAdapter(Context context, List<FindMemberTaskResponse.FindMemberTaskInfo> data, TaskActionListener listener) {
        super(context, data);
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference as the data and redraws every row; onBindViewHolder
     * tolerates a null list by returning early.
     */
    public void setData(List<FindMemberTaskResponse.FindMemberTaskInfo> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1909, new Class[]{List.class},
                        Void.TYPE).isSupported) {
            return;
        }

        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {parent, new Integer(viewType)}, this,
                        changeQuickRedirect, false, 1910, new Class[] {ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // Inflates with the parent for its layout params but without attaching, since RecyclerView
        // attaches the item itself; this is also why the cast to RecyclerView.LayoutParams below
        // holds.
        return new VH(mInflater.inflate(R.layout.item_find_unfinished_task, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (PatchProxy.proxy(new Object[] {holder, new Integer(position)}, this, changeQuickRedirect, false, 1911,
                        new Class[] {RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Stops on a null or empty list or a position past the last index, leaving the recycled
        // views exactly as they were.
        if ((mData == null) || ((mData != null) && ((mData.size() == 0) || (position > mData.size() - 1)))) {
            return;
        }

        VH vh = (VH) holder;
        FindMemberTaskResponse.FindMemberTaskInfo info = mData.get(position);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Outer edges get 12dp and the gaps between cards 1dp per side, so neighbours sit 2dp
        // apart. With 3 items: position 0 gets start 12 and end 1, position 1 gets 1 and 1,
        // position 2 gets 1 and 12.
        int large = DeviceUtils.dpToPxDensity(mContext, 12);
        int small = DeviceUtils.dpToPxDensity(mContext, 1);
        // A one-item list only takes this branch, so its end margin is also 12dp here.
        if (position == 0) {
            lp.setMarginStart(large);
            lp.setMarginEnd(mData.size() == 1 ? large : small);
        } else if (position == mData.size() - 1) {
            lp.setMarginStart(small);
            lp.setMarginEnd(large);
        } else {
            lp.setMarginStart(small);
            lp.setMarginEnd(small);
        }

        // Written back so the changed margins take effect on the recycled item view.
        holder.itemView.setLayoutParams(lp);
        // A task with a blank name is treated as the "more" entry: the task layout is hidden and
        // the more layout is shown instead.
        if (!StringUtils.isBlank((CharSequence) info.name)) {
            vh.layout_task.setVisibility(View.VISIBLE);
            vh.layout_more_task.setVisibility(View.GONE);

            // Backgrounds alternate by position: even positions (0, 2, ...) get bg1, odd ones get
            // bg2.
            vh.img_bg.setImageDrawable(DrawableUtils.loadDrawable(mContext, (position % 2 == 0) ? R.drawable.un_finished_task_bg1
                            : R.drawable.un_finished_task_bg2));
            vh.tv_title.setText(info.name);
            vh.tv_reward_value.setText(info.point);
            vh.tv_experience_value.setText(info.experience);
            vh.tv_to_complete.setText(info.buttonText);
            // A new listener is set on every bind, so a recycled holder never keeps the info of
            // its previous position; the listener captures info as it was at bind time.
            vh.layout_task.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 1913,
                                    new Class[] {View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Enter and Exit are paired around the click body for the monitoring agent;
                    // the early patch return above skips both.
                    NBSActionInstrumentation.onClickEventEnter(v, this);

                    AppLogger.getInstance().logTrace("tag:faxian_hy_renwu");
                    // Inflated with no parent, because the view becomes the dialog's content
                    // rather than a list child.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_find_task_detail, null);
                    Dialog dialog = DialogUtils.showDialog(mContext, view, Gravity.FILL);

                    ((TextView) view.findViewById(R.id.name)).setText(info.name);
                    ((TextView) view.findViewById(R.id.percentage)).setText(info.percentage + "%");
                    ((TextView) view.findViewById(R.id.experance)).setText(info.experience);
                    ((TextView) view.findViewById(R.id.desc)).setText(info.titleDesc);
                    ((TextView) view.findViewById(R.id.reward)).setText(info.point);
                    ((TextView) view.findViewById(R.id.btn)).setText(info.buttonText);
                    view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 1914,
                                            new Class[] {View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(v, this);

                            dialog.dismiss();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 1915,
                                            new Class[] {View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(v, this);

                            // In this dialog every status other than DOING routes to opLink,
                            // unlike the card's action text, which acts only on DOING and PENDING;
                            // the dialog is dismissed after either path.
                            if ("DOING".equals(info.taskStatus)) {
                                getReward(info);
                            } else {
                                LoginManager.launchRouteSimple(mContext, info.opLink, true);
                            }

                            dialog.dismiss();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    dialog.show();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // DOING cards get the 92dp unfinished_task_btn_bg button, white text and the
            // find_get_complete icon; every other status gets the 83dp finished_task_btn_bg
            // button, task_status_color text and the find_get_ing icon.
            if ("DOING".equals(info.taskStatus)) {
                vh.tv_task_status_bg.setBackgroundResource(R.drawable.unfinished_task_btn_bg);
                vh.tv_task_status_bg.getLayoutParams().width = DeviceUtils.dpToPxDensity(mContext, 92);

                vh.tv_to_complete_icon.setImageResource(R.drawable.find_get_complete);
                // The colour is set only when a context with resources exists; otherwise the text
                // keeps whatever colour the recycled view last had.
                if ((mContext != null) && (mContext.getResources() != null)) {
                    vh.tv_to_complete.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            } else {
                vh.tv_task_status_bg.getLayoutParams().width = DeviceUtils.dpToPxDensity(mContext, 83);
                vh.tv_task_status_bg.setBackgroundResource(R.drawable.finished_task_btn_bg);

                vh.tv_to_complete_icon.setImageResource(R.drawable.find_get_ing);
                if ((mContext != null) && (mContext.getResources() != null)) {
                    vh.tv_to_complete.setTextColor(mContext.getResources().getColor(R.color.task_status_color));
                }
            }

            vh.tv_to_complete.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 1916,
                                    new Class[] {View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);

                    // DOING claims the reward; PENDING records the task, then opens the market
                    // chooser for the taskComment code or routes to opLink; any other status does
                    // nothing here.
                    if ("DOING".equals(info.taskStatus)) {
                        AppLogger.getInstance().logTrace("faxian_hy_renwu_lq_" + info.code);
                        getReward(info);
                    } else if ("PENDING".equals(info.taskStatus)) {
                        // The record request is started before navigation begins.
                        new MemberFindProvider().recordTask(info.code);
                        // Trace tags carry the task code, so code taskComment gives
                        // faxian_hy_renwu_wc_taskComment on this path.
                        AppLogger.getInstance().logTrace("faxian_hy_renwu_wc_" + info.code);

                        if ("taskComment".equals(info.code)) {
                            // Casts the adapter's context to Activity, so this path needs the
                            // adapter to have been built with an Activity context or the cast
                            // throws ClassCastException.
                            MarketUtils.openMarketChooser((Activity) mContext);
                        } else {
                            LoginManager.launchRouteSimple(mContext, info.opLink, true);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        } else {
            vh.layout_task.setVisibility(View.GONE);
            vh.layout_more_task.setVisibility(View.VISIBLE);
            // The more card only forwards to the listener and shows no task data.
            vh.layout_more_task.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {

                    if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 1917,
                                    new Class[] {View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);

                    if (listener != null) {
                        listener.onMoreClicked();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Sends the reward claim for taskInfo.code with its opLink and handles the reply
     * asynchronously through the callback. It is reached from the card's action text and from the
     * detail dialog's button, in both cases only for DOING tasks.
     */
    private void getReward(FindMemberTaskResponse.FindMemberTaskInfo taskInfo) {
        if (PatchProxy.proxy(new Object[] {taskInfo}, this, changeQuickRedirect, false, 1912,
                        new Class[] {FindMemberTaskResponse.FindMemberTaskInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        new MemberFindProvider().claimReward(2, taskInfo.code, taskInfo.opLink, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object data) {
                if (PatchProxy.proxy(new Object[] {new Integer(requestId), data}, this, changeQuickRedirect, false,
                                1918, new Class[] {int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Replies of any other type are ignored, with no toast and no listener call.
                if (!(data instanceof FindGetRewardResponse)) {
                    return;
                }

                // The listener hears of the claim before the reply body is checked, so it is told
                // even when no reward dialog follows.
                if (listener != null) {
                    listener.onTaskRewarded();
                }

                FindGetRewardResponse response = (FindGetRewardResponse) data;
                // Without obj there is no url for the reward dialog's button, so no dialog is
                // shown.
                if (response.obj == null) {
                    return;
                }

                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_getreward, null);
                Dialog rewardDialog = DialogUtils.showDialog(mContext, view, Gravity.FILL);
                if (null != rewardDialog) {
                    rewardDialog.show();
                }

                // The main button routes to the url from the reply and then closes the dialog.
                view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 1920,
                                        new Class[] {View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);

                        LoginManager.launchRouteSimple(mContext, response.obj.url, true);

                        if (rewardDialog != null) {
                            rewardDialog.dismiss();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 1921,
                                        new Class[] {View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);

                        if (rewardDialog != null) {
                            rewardDialog.dismiss();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void onNoData(int requestId, ResponseBase baseBean) {
                if (PatchProxy.proxy(new Object[] {new Integer(requestId), baseBean}, this, changeQuickRedirect, false,
                                1919, new Class[] {int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Failure path: shows the server's returnMsg as a toast when a response body
                // exists; the listener is not notified.
                if (baseBean != null) {
                    ToastUtils.showToastWithFallback(baseBean.returnMsg);
                }
            }
        });
    }

    /**
     * Holder for one card; its fields are filled by FindUnFinishedTaskAdapter$VH_ViewBinding and
     * read directly in onBindViewHolder.
     */
    class VH extends BaseViewHolder {

        @BindView(R.id.layout_task)
        View layout_task;

        @BindView(R.id.layout_more_task)
        View layout_more_task;

        @BindView(R.id.img_bg)
        ImageView img_bg;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_reward_value)
        TextView tv_reward_value;
        @BindView(R.id.tv_experience_value)
        TextView tv_experience_value;
        @BindView(R.id.tv_to_complete)
        TextView tv_to_complete;
        @BindView(R.id.tv_to_complete_icon)
        SimpleDraweeView tv_to_complete_icon;

        @BindView(R.id.tv_task_bg_status)
        View tv_task_status_bg;

        VH(View view) {
            super(view);
        }
    }

    /**
     * Host callbacks: onMoreClicked fires when the "more" card is tapped, and onTaskRewarded fires
     * once a claim reply of type FindGetRewardResponse arrives.
     */
    public interface TaskActionListener {
        void onMoreClicked();

        void onTaskRewarded();
    }
}
