/*
 * Binds member task entries into RecyclerView rows and turns taps on a row into task actions. Each
 * bind reads a FindMemberTaskInfo from the inherited items list by position and shows its
 * progress, reward, experience, cover image and a button background chosen by taskStatus. Tapping
 * the whole row opens a detail dialog, while tapping the right-hand container acts at once. Both
 * paths branch on taskStatus. DOING shows the fragment's loading indicator and asks the presenter
 * for the reward. PENDING, on the right-hand tap, opens the store chooser, the WeChat copy dialog
 * or the task's opLink.
 */
package com.minofen.insurance.adapter.findv3;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.MarketUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindMemberTaskResponse;
import com.minofen.insurance.provider.FindProvider;
import com.minofen.insurance.ui.fragment.FindFragmentV3;
import com.minofen.insurance.ui.widget.find.CircleProgress;
import com.minofen.policy.safe.ui.adapter.ContextRecyclerAdapter;
import com.minofen.user.manager.LoginManager;

public class MemberTaskAdapter extends ContextRecyclerAdapter {

    /**
     * Its presenter is cast to FindProvider for toasts and reward requests. It is also passed to
     * findGetReward as the last argument, and its showLoading is called before each request.
     */
    private final FindFragmentV3 fragment;
    private final Activity       activity;

    /**
     * The Activity is kept because MarketUtils.openMarketChooser is given it. The fragment supplies the
     * presenter and the loading indicator used when a reward is claimed.
     */
    public MemberTaskAdapter(Activity context, FindFragmentV3 fragment){
        super(context);
        this.fragment=fragment;
        this.activity=context;
    }

    /**
     * Shows a confirm dialog. Its confirm button copies a fixed account string to the clipboard,
     * dismisses the dialog and then launches WeChat, while the cancel button only dismisses.
     * Callers check that WeChat is installed before calling this.
     */
    private void showWechatCopyDialog() {
        final ConfirmDialog confirmDialog=new ConfirmDialog();
        confirmDialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindRoot(View view) {
            }

            @Override
            public void bindTitle(TextView tv) {
                tv.setText("微信号复制成功");
            }

            @Override
            public void bindContent(TextView tv) {
                tv.setText("前往微信搜索框粘贴后，关注并完成绑定");
            }

            @Override
            public void bindConfirm(TextView tv) {
                tv.setText("去微信");
                tv.setTextColor(Color.parseColor("#0076FF"));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // copy the account id so it can be pasted into WeChat's search box
                        ClipboardManager cmb=(ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText("demo_account_0000");
                        confirmDialog.dismiss();
                        openWechat();
                    }
                });
            }

            @Override
            public void bindCancel(TextView tv) {
                tv.setText("取消");
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }

        });
    }

    // launches WeChat's main screen
    private void openWechat() {
        // Builds an explicit MAIN/LAUNCHER intent for a fixed component. FLAG_ACTIVITY_NEW_TASK
        // lets startActivity work even when context is not an Activity. If the component cannot be
        // resolved, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        context.startActivity(intent);
    }

    public MemberTaskViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_member_task, parent, false);
        return new MemberTaskViewHolder(view);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only produces MemberTaskViewHolder instances.
        bindViewHolder((MemberTaskViewHolder) holder, position);
    }

    protected void bindViewHolder(MemberTaskViewHolder holder, int position) {
        // Every entry in items must be a FindMemberTaskInfo; any other type throws
        // ClassCastException here.
        final FindMemberTaskResponse.FindMemberTaskInfo info = (FindMemberTaskResponse.FindMemberTaskInfo) items.get(position);
        // Only the exact value "Y" shows the new-task badge. Calling equals on the literal makes a
        // null isNewTask hide it instead of throwing.
        holder.newTagView.setVisibility("Y".equals(info.isNewTask) ? View.VISIBLE:View.GONE);
        holder.progress.setValue(info.percentage);
        // A percentage of 40 is shown as "40%" and drawn as the value of the circular progress.
        holder.progressText.setText(info.percentage+"%");
        holder.button.setText(info.buttonText);
        holder.nameView.setText(info.name);
        holder.rewardView.setText("奖励："+info.point);
        holder.experienceView.setText("经验值："+info.experience);
        holder.image.setImageURI(info.taskCoverUrl);
        // The done tag appears only for DONE. Each bind sets it explicitly, so a recycled row does
        // not keep the previous item's tag.
        holder.tagView.setVisibility("DONE".equals(info.taskStatus)?View.VISIBLE:View.GONE);
        // PENDING gets the stroke style and DOING the getting style. Every other status, including
        // DONE, null and unknown values, falls to the done style.
        if("PENDING".equals(info.taskStatus)) {
            holder.button.setBackground(context.getResources().getDrawable(R.drawable.find_stroke_btn));
            	holder.button.getLayoutParams();
        }else if("DOING".equals(info.taskStatus)){
        	holder.button.setBackground(context.getResources().getDrawable(R.drawable.find_getting_btn));
        }else {
            holder.button.setBackground(context.getResources().getDrawable(R.drawable.find_getting_done));
        }
        // Listeners are replaced on every bind, so a recycled holder never acts on the previous
        // item's info.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is inflated with a null parent because the dialog supplies its own
                // window.
                final View detailView=LayoutInflater.from(context).inflate(R.layout.dialog_find_task_detail, null);
                final Dialog dialog= DialogUtils.createDialog(context, detailView, 119);
                
                ((TextView)detailView.findViewById(R.id.name)).setText(info.name);
                ((TextView)detailView.findViewById(R.id.percentage)).setText(info.percentage+"%");
                ((TextView)detailView.findViewById(R.id.experance)).setText(info.experience);
                ((TextView)detailView.findViewById(R.id.desc)).setText(info.titleDesc);
                ((TextView)detailView.findViewById(R.id.reward)).setText(info.point);
                ((TextView)detailView.findViewById(R.id.btn)).setText(info.buttonText);
                detailView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                detailView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	// The dialog button claims the reward only for DOING. Any other status,
                    	// including DONE, routes to opLink. The dialog is dismissed after either
                    	// action has started.
                    	if("DOING".equals(info.taskStatus)){
                	        fragment.showLoading();
                	        ((FindProvider)fragment.presenter).findGetReward(9, info.code, info.opLink, fragment);
                    	}
                    	else{
                    		LoginManager.launchRouteSimple(context, info.opLink, true);
                    	}
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        holder.rightContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Statuses other than PENDING and DOING, such as DONE or null, do nothing on tap.
                switch (info.taskStatus == null ? "" : info.taskStatus) {
                    case "PENDING":
                        ((FindProvider) fragment.presenter).showToast(info.code);
                        // The click is logged after the toast and before the code-specific routing
                        // below.
                        AppPackageUtil.logActionFlag("native_","faxianpindao_huiyuantixi_qutoubao_1");
                        // A null code throws NullPointerException. Unknown codes fall back to opening
                        // opLink.
                        switch (info.code) {
                            case "taskComment":
                                MarketUtils.openMarketChooser(activity);
                                break;
                            case "taskBindWechat":
                                // Without WeChat installed, only a short toast appears and nothing
                                // is copied.
                                if(!AppPackageUtil.isWeChatInstalled(context)){
                                    Toast.makeText(context,"请先安装微信",Toast.LENGTH_SHORT).show();
                                }
                                else{
                                    showWechatCopyDialog();
                                }
                                break;
                            default:
                                LoginManager.launchRouteSimple(context, info.opLink, true);
                                break;
                        }
                        break;
                    case "DOING":
                    	// Loading is shown before the request is sent, and the claim click is
                    	// logged after it.
                    	fragment.showLoading();
                    	((FindProvider)fragment.presenter).findGetReward(9, info.code, info.opLink, fragment);
                    	AppPackageUtil.logActionFlag("native_","faxianpindao_huiyuantixi_lingqujiangli_1");
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null items list counts as empty, so the list renders no rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Looks up the row's views once at creation, so binding does not call findViewById again. The
     * private fields are still readable by the enclosing adapter because the class is nested.
     */
    static class MemberTaskViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView image;
        public CircleProgress progress;
        public TextView nameView;
        public TextView rewardView;
        public TextView experienceView;
        public TextView button;
        public final View rightContainer;
        public TextView tagView;
        private final TextView progressText;
        private final View   newTagView;

        public MemberTaskViewHolder(View itemView) {
            super(itemView);
            image=(SimpleDraweeView)itemView.findViewById(R.id.img);
            progress=(CircleProgress)itemView.findViewById(R.id.task_progress);
            nameView=(TextView)itemView.findViewById(R.id.t1);
            rewardView=(TextView)itemView.findViewById(R.id.t2);
            experienceView=(TextView)itemView.findViewById(R.id.t3);
            button=(TextView)itemView.findViewById(R.id.btn);
            rightContainer=itemView.findViewById(R.id.right_container);
            tagView=(TextView)itemView.findViewById(R.id.get_tag);
            progressText=(TextView)itemView.findViewById(R.id.tv_progress);
            newTagView=itemView.findViewById(R.id.newtag);
        }

    }

}
