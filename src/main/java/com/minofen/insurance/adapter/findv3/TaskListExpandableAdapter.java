/*
 * Feeds an ExpandableListView with task groups. Each group is a header with a title, a description
 * and an expand arrow, and each child is a task row using the same layout as the member task list.
 * setGroups swaps in new data and expands every group. Child rows have the same PENDING/DOING tap
 * actions as MemberTaskAdapter, but reward requests pass 2 and the activity to findGetReward.
 * getChild and getGroup return null and every id is 0, so all data is read straight from groups.
 */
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
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.MarketUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindAllTaskResponse;
import com.minofen.insurance.provider.FindProvider;
import com.minofen.insurance.ui.activity.findv3.FindTaskListActivity;
import com.minofen.insurance.ui.widget.find.CircleProgress;
import com.minofen.user.manager.LoginManager;

import java.util.ArrayList;

public class TaskListExpandableAdapter extends BaseExpandableListAdapter{

    /**
     * Stays null until setGroups is called; getGroupCount then reports 0 groups.
     */
    ArrayList<FindAllTaskResponse.GroupInfo> groups;
    Context context;
    /**
     * Supplies the presenter, the loading indicator and the argument for the market chooser.
     */
    private final FindTaskListActivity activity;
    
	public TaskListExpandableAdapter(Context context,FindTaskListActivity activity){
	    this.activity=activity;
	    this.context=context;
	}

    // launches WeChat's main screen
    private void openWechat() {
        // Explicit launcher intent for a fixed component, with NEW_TASK so a non-Activity context
        // can start it. An unresolvable component makes startActivity throw
        // ActivityNotFoundException.
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        context.startActivity(intent);
    }

    private void showWechatCopyDialog() {
        // The confirm button copies a fixed account string, dismisses and launches WeChat, while
        // the cancel button only dismisses.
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
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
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
	
	public void setGroups(ArrayList<FindAllTaskResponse.GroupInfo> g,ExpandableListView listView) {
	    this.groups=g;
	    // Notifying first lets the list see the new group count before expandGroup is called. For
	    // 3 groups, indexes 0, 1 and 2 are expanded, and null expands nothing. listView must be
	    // the list using this adapter, so the indexes exist.
	    notifyDataSetChanged();
	    if(g!=null){
	        for(int i=0;i<g.size();i++){
	            listView.expandGroup(i);
	        }
	    }
    }
	
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        
        // Children are read directly from groups in getChildView, so this null is never used for
        // binding.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0, which is consistent with hasStableIds returning false.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        
        // A reused row is rebound in place. With no holder, its views are looked up on every call.
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.item_find_member_task, parent, false);
        }
        SimpleDraweeView image=(SimpleDraweeView)convertView.findViewById(R.id.img);
        final CircleProgress progress=(CircleProgress)convertView.findViewById(R.id.task_progress);
        TextView nameView=(TextView)convertView.findViewById(R.id.t1);
        TextView rewardView=(TextView)convertView.findViewById(R.id.t2);
        TextView experienceView=(TextView)convertView.findViewById(R.id.t3);
        TextView button=(TextView)convertView.findViewById(R.id.btn);
        View rightContainer=convertView.findViewById(R.id.right_container);
        TextView tagView=(TextView)convertView.findViewById(R.id.get_tag);
        TextView progressText=(TextView)convertView.findViewById(R.id.tv_progress);
        // groups must be non-null here. The list only asks for child positions below
        // getChildrenCount, so childPosition stays within dtoList.
        final FindAllTaskResponse.TaskInfo info=groups.get(groupPosition).dtoList.get(childPosition);
        // Only "Y" shows the new-task badge, and a null isNewTask hides it.
        convertView.findViewById(R.id.newtag).setVisibility("Y".equals(info.isNewTask) ? View.VISIBLE:View.GONE);
        progress.setValue(info.percentage);
        button.setText(info.buttonText);
        nameView.setText(info.name);
        rewardView.setText("奖励："+info.point);
        experienceView.setText("经验值："+info.experience);
        image.setImageURI(info.taskCoverUrl);
        tagView.setVisibility("DONE".equals(info.taskStatus)?View.VISIBLE:View.GONE);
        progressText.setText(info.percentage+"%");
        // PENDING gets the stroke style and DOING the getting style. DONE, null and unknown
        // statuses use the done style.
        if("PENDING".equals(info.taskStatus)) {
            button.setBackground(context.getResources().getDrawable(R.drawable.find_stroke_btn));
        }else if("DOING".equals(info.taskStatus)){
            button.setBackground(context.getResources().getDrawable(R.drawable.find_getting_btn));
        }else {
            button.setBackground(context.getResources().getDrawable(R.drawable.find_getting_done));
        }
        // Listeners are set again on every call, so a reused view never acts on an earlier child's
        // info.
        rightContainer.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Under PENDING, a null code throws NullPointerException.
                // DONE, null and unknown statuses do nothing.
                switch (info.taskStatus == null ? "" : info.taskStatus) {
                    case "PENDING":
                        ((FindProvider)activity.presenter).showToast(info.code);
                        // taskComment opens the store chooser, taskBindWechat checks for WeChat
                        // before showing the copy dialog, and any other code opens opLink.
                        switch (info.code) {
                            case "taskComment":
                                MarketUtils.openMarketChooser(activity);
                                break;
                            case "taskBindWechat":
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
                    	// Unlike the member task list, no action flag is logged here.
                    	activity.showLoading();
                        ((FindProvider)activity.presenter).findGetReward(2, info.code, info.opLink, activity);
                        break;
                }
            }
        });
        // Tapping the whole child row opens a detail dialog filled from the same info.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                        // The dialog button claims the reward only for DOING and otherwise routes
                        // to opLink, then dismisses the dialog.
                        if("DOING".equals(info.taskStatus)){
                        	activity.showLoading();
                        	((FindProvider)activity.presenter).findGetReward(2, info.code, info.opLink, activity);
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
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose dtoList is null reports 0 children.
        ArrayList list = groups.get(groupPosition).dtoList;
        return list==null?0:list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // Null groups count as 0, so the list is empty before setGroups is called.
        return groups==null?0:groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FindAllTaskResponse.GroupInfo info=groups.get(groupPosition);
        // The header is inflated fresh on every call and convertView is ignored, so the arrow
        // always reflects the current isExpanded.
        View convertView1 = LayoutInflater.from(context).inflate(R.layout.item_find_tasklist_group, parent, false);
        TextView titleView=(TextView)convertView1.findViewById(R.id.title);
        TextView descView=(TextView)convertView1.findViewById(R.id.desc);
        ImageView arrow=(ImageView)convertView1.findViewById(R.id.arrow);
        // The arrow points up when the group is expanded and down when it is collapsed.
        arrow.setBackground(isExpanded?context.getResources().getDrawable(R.drawable.find_task_arrow_up):context.getResources().getDrawable(R.drawable.find_down_btn));
        titleView.setText(info.title);
        descView.setText(info.desc);
        return convertView1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps rely on the click listeners set in getChildView.
        return false;
    }

}
