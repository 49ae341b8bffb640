package com.minofen.insurance.adapter.findv3;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.MarketUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindAllTaskResponse;
import com.minofen.insurance.provider.MemberFindProvider;
import com.minofen.insurance.ui.activity.findv3.FindTaskListActivity;
import com.minofen.insurance.ui.widget.find.CircleProgress;
import com.minofen.user.manager.LoginManager;

import java.util.ArrayList;

/**
 * Feeds an expandable list of task groups, each holding tasks with progress, reward, experience
 * and a status-driven action button. setGroups swaps in the data and expands every group;
 * getGroupView and getChildView then build rows straight from groups. Each child row has two click
 * paths: the right-hand container acts on the task directly, while a tap elsewhere opens a detail
 * dialog with its own action button. Rewards are claimed and tasks recorded through the owning
 * activity's presenter cast to MemberFindProvider, while the adapter itself opens links, the app
 * market chooser or the WeChat binding dialog. The status strings PENDING, DOING and DONE decide
 * both the row's look and its click behaviour.
 */
public class TaskListAdapter extends BaseExpandableListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setGroups is called; getGroupCount treats null as zero groups, so the list shows
     * nothing before data arrives.
     */
    ArrayList<FindAllTaskResponse.GroupInfo> groups;
    Context context;
    /**
     * Supplies showLoading and the presenter for reward claims and task records, is passed to
     * claimReward itself, and hosts the market chooser.
     */
    private final FindTaskListActivity activity;

    public TaskListAdapter(Context context, FindTaskListActivity activity) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // body; the same guard opens the other non-trivial methods and listeners in this class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1892, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 1893, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Each group's tasks come from dtoList, and a null dtoList counts as zero children.
        ArrayList<FindAllTaskResponse.TaskInfo> list = groups.get(groupPosition).dtoList;
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public void setGroups(ArrayList<FindAllTaskResponse.GroupInfo> groups, ExpandableListView listView) {
        if (PatchProxy.proxy(new Object[]{groups, listView}, this, changeQuickRedirect, false, 1894, new Class[]{ArrayList.class, ExpandableListView.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list empties the view and skips expanding. Otherwise the list is notified first
        // and then every group is expanded, so fresh data opens fully expanded; three groups lead
        // to expandGroup(0), expandGroup(1) and expandGroup(2).
        this.groups = groups;
        notifyDataSetChanged();

        if (groups != null)
            for (int i = 0; i < groups.size(); i++) {
                listView.expandGroup(i);
            }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), view, parent}, this, changeQuickRedirect, false, 1895, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        FindAllTaskResponse.GroupInfo groupInfo = groups.get(groupPosition);
        // A new row is inflated on every call and the passed view is not reused, so the arrow and
        // texts are always set from scratch.
        View v = LayoutInflater.from(context).inflate(R.layout.item_find_tasklist_group, parent, false);
        TextView titleView = v.findViewById(R.id.title);
        TextView descView = v.findViewById(R.id.desc);
        ImageView imageView = v.findViewById(R.id.arrow);
        // Up arrow when the group is expanded, down arrow when collapsed.
        imageView.setBackground(isExpanded ? context.getResources().getDrawable(R.drawable.find_task_arrow_up) : context.getResources().getDrawable(R.drawable.find_down_btn));
        titleView.setText(groupInfo.title);
        descView.setText(groupInfo.desc);
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), view, parent}, this, changeQuickRedirect, false, 1896, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Recycled child rows are reused as they come. Every view below is therefore set in both
        // directions (visible or gone, one of three backgrounds), so nothing carries over from the
        // task this row showed before.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_find_member_task, parent, false);
        }

        SimpleDraweeView imageView = view.findViewById(R.id.img);
        CircleProgress progressBar = view.findViewById(R.id.task_progress);
        TextView titleView = view.findViewById(R.id.t1);
        TextView rewardView = view.findViewById(R.id.t2);
        TextView exprView = view.findViewById(R.id.t3);
        TextView btnView = view.findViewById(R.id.btn);
        // Container around the action button; the click listener below is set on it instead of on
        // the button itself.
        View rightContainer = view.findViewById(R.id.right_container);
        TextView tagTV = view.findViewById(R.id.get_tag);
        TextView progressTV = view.findViewById(R.id.tv_progress);

        // childPosition stays below getChildrenCount, which is the size of this same dtoList, so
        // the lookup stays in range.
        FindAllTaskResponse.TaskInfo taskInfo = groups.get(groupPosition).dtoList.get(childPosition);

        View newTagIV = view.findViewById(R.id.newtag);
        // The new-task badge shows only for the exact value "Y"; null or any other value hides it.
        newTagIV.setVisibility("Y".equals(taskInfo.isNewTask) ? View.VISIBLE : View.GONE);

        progressBar.setValue(taskInfo.percentage);
        btnView.setText(taskInfo.buttonText);
        titleView.setText(taskInfo.name);
        // String concatenation after the fixed Chinese labels, so a null point or experience
        // prints as the text null.
        rewardView.setText("奖励：" + taskInfo.point);
        exprView.setText("经验值：" + taskInfo.experience);
        imageView.setImageURI(taskInfo.taskCoverUrl);
        // The done tag appears only when taskStatus is exactly DONE.
        tagTV.setVisibility("DONE".equals(taskInfo.taskStatus) ? View.VISIBLE : View.GONE);
        // percentage drives both the circle and its text label, so a value of 40 fills the circle
        // to 40 and shows "40%".
        progressTV.setText(taskInfo.percentage + "%");

        // PENDING and DOING each get their own drawable; every other status, DONE and null
        // included, gets the done drawable.
        if ("PENDING".equals(taskInfo.taskStatus)) {
            btnView.setBackground(context.getResources().getDrawable(R.drawable.find_stroke_btn));
        } else if ("DOING".equals(taskInfo.taskStatus)) {
            btnView.setBackground(context.getResources().getDrawable(R.drawable.find_getting_btn));
        } else {
            btnView.setBackground(context.getResources().getDrawable(R.drawable.find_getting_done));
        }

        // A fresh listener capturing this bind's taskInfo replaces the old one on each bind, so a
        // tap on a recycled row acts on the task the row now shows.
        rightContainer.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1899, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                String taskStatus = taskInfo.taskStatus;
                char c = 65535;
                // The switch on hashCode picks a candidate and equals confirms it, mapping DOING
                // to 0 and PENDING to 1. A null status hashes to 0 here, and unmatched statuses
                // such as DONE leave c at 65535, so for them the button does nothing.
                switch (taskStatus == null ? 0 : taskStatus.hashCode()) {
                    case 65225559:
                        if (taskStatus.equals("DOING")) {
                            c = 0;
                        }
                        break;
                    case 35394935:
                        if (taskStatus.equals("PENDING")) {
                            c = 1;
                        }
                        break;
                }
                switch (c) {
                    case 0:
                        // Loading is shown before the claim request, and the activity goes along
                        // as the last argument of claimReward.
                        activity.showLoading();
                        ((MemberFindProvider) activity.presenter).claimReward(2, taskInfo.code, taskInfo.opLink, activity);
                        break;
                    case 1:
                        ((MemberFindProvider) activity.presenter).recordTask(taskInfo.code);
                        String code = taskInfo.code;
                        char c2 = 65535;
                        switch (code.hashCode()) {
                            case -1456537318:
                                if (code.equals("taskComment")) {
                                    c2 = 0;
                                }
                                break;
                            case 443377960:
                                if (code.equals("taskBindWechat")) {
                                    c2 = 1;
                                }
                                break;
                        }
                        // taskComment opens the market chooser, and taskBindWechat needs WeChat
                        // installed, otherwise a toast is shown and nothing else happens. Any
                        // other code follows opLink through LoginManager.
                        switch (c2) {
                            case 0:
                                MarketUtils.openMarketChooser(activity);
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            case 1:
                                if (!AppInfoUtils.isWeChatInstalled(context)) {
                                    ToastUtils.showToastWithFallback("请先安装微信");
                                    NBSActionInstrumentation.onClickEventExit();
                                    return;
                                }
                                showWechatDialog();
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            default:
                                LoginManager.launchRouteSimple(context, taskInfo.opLink, true);
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                        }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Tapping the rest of the row opens a detail dialog filled from the same taskInfo; both
        // dialog buttons capture the dialog so each can dismiss it.
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1900, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_find_task_detail, null);
                Dialog dialog = DialogUtils.showDialog(context, dialogView, 119);
                ((TextView) dialogView.findViewById(R.id.name)).setText(taskInfo.name);
                ((TextView) dialogView.findViewById(R.id.percentage)).setText(taskInfo.percentage + "%");
                ((TextView) dialogView.findViewById(R.id.experance)).setText(taskInfo.experience);
                ((TextView) dialogView.findViewById(R.id.desc)).setText(taskInfo.titleDesc);
                ((TextView) dialogView.findViewById(R.id.reward)).setText(taskInfo.point);
                ((TextView) dialogView.findViewById(R.id.btn)).setText(taskInfo.buttonText);

                dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1901, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                dialogView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1902, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Unlike the row button, this one claims for DOING and follows opLink for
                        // every other status, PENDING and DONE included, without recording the
                        // task; the dialog is dismissed in both cases.
                        if ("DOING".equals(taskInfo.taskStatus)) {
                            activity.showLoading();
                            ((MemberFindProvider) activity.presenter).claimReward(2, taskInfo.code, taskInfo.opLink, activity);
                        } else {
                            LoginManager.launchRouteSimple(context, taskInfo.opLink, true);
                        }
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                dialog.show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private void openWechat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1897, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts WeChat's launcher screen by explicit component. NEW_TASK is needed because
        // context may be a non-Activity Context, and the only caller path reaches here after the
        // install check.
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        context.startActivity(intent);
    }

    private void showWechatDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1898, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Binding dialog for WeChat with fixed title and body texts. Its confirm button copies a
        // fixed account name to the clipboard, closes the dialog and opens WeChat, while cancel
        // only closes it.
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindTitle(TextView title) {
                if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 1903, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                title.setText("微信号复制成功");
            }

            @Override
            public void bindContent(TextView content) {
                if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 1904, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                content.setText("前往微信搜索框粘贴后，关注并完成绑定");
            }

            @Override
            public void bindConfirm(TextView button) {
                if (PatchProxy.proxy(new Object[]{button}, this, changeQuickRedirect, false, 1905, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                button.setText("去微信");
                button.setTextColor(Color.parseColor("#0076FF"));
                button.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1907, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The copy happens before dismissing and launching, so the text is already
                        // on the clipboard when WeChat comes up.
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText("example_official");
                        dialog.dismiss();
                        openWechat();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancel) {
                if (PatchProxy.proxy(new Object[]{cancel}, this, changeQuickRedirect, false, 1906, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                cancel.setText("取消");
                cancel.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1908, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindHorizontalDivider(View horizontalDivider) {

            }
        });
    }
}
