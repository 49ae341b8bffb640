/*
 * Shows per-website leak-check results as list rows beneath a header. Each row gets a status tag
 * chosen by analysisWebResultStatus (0, 1 or 2), plus buttons that open the site's login URL or a
 * detail dialog. The header view drives the scroll fade of an anchor view and also contains an
 * empty placeholder. updateEmptyView shows or hides that placeholder after addHeaderView, addData
 * and clearData. Confirming a change in the dialog records selectedPosition, calls the activity
 * presenter's change-password request and shows loading. The locked flag stops the dialog from
 * opening.
 */
package com.minofen.policy.safe.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DialogUtils;
import com.minofen.policy.R;
import com.minofen.policy.safe.data.CompanyAnalyzeInfo;
import com.minofen.policy.safe.request.SecurityAnalyzeRequest;
import com.minofen.policy.safe.ui.SafeCheckActivity;
import com.minofen.user.ui.widget.SafeClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SafeCheckAdapter extends NoCrashRecyclerAdapter<CompanyAnalyzeInfo, RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * While true, tapping a row's question icon opens no dialog. It is public and is not set in
     * this class.
     */
    public boolean locked;
    /**
     * Data-list index of the row whose password change was last confirmed; it stays -1 until the
     * first confirmation.
     */
    public int selectedPosition = -1;
    /**
     * Placeholder found inside the header view. While it is null, updateEmptyView does nothing.
     */
    private View emptyView;
    private SafeCheckActivity activity;

    public SafeCheckAdapter(Context context, SafeCheckActivity activity) {

        super(context);
        this.activity = activity;
    }

    /**
     * Sets this adapter on the list and fades the anchor's background as the list scrolls. A null
     * list returns before either happens. The scroll listener reads headerView on every scroll, so
     * addHeaderView must come before the user can scroll.
     */
    public void attachRecyclerView(RecyclerView recyclerView, final View anchor) {
        if (PatchProxy.proxy(new Object[]{recyclerView, anchor}, this, changeQuickRedirect, false, 14044, new Class[]{RecyclerView.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (recyclerView == null) {
            return;
        }

        recyclerView.setAdapter(this);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 14053, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // fade in the anchor's background as the header scrolls away
                float ratio = (1 - (float) headerView.getBottom() / (headerView.getHeight() - anchor.getHeight()));
                anchor.findViewById(R.id.bgview).setAlpha(ratio);

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14045, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // View types come from getItemViewType. Types 1 and 3 wrap the stored header and footer
        // views in a bare holder; any other type inflates a data row.
        if (viewType == 1) {
            return new RecyclerView.ViewHolder(headerView) {
            };
        } else if (viewType == 3) {
            return new RecyclerView.ViewHolder(footerView) {
            };
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_safecheck_list, null);
            return new SafeCheckViewHolder(view);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 14046, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Header and footer rows have no item. For the footer, position minus the header count
        // equals items.size(), which is past the end of the list.
        if (getItemViewType(position) == 1 || getItemViewType(position) == 3) {
            return;
        }

        final CompanyAnalyzeInfo info = getItem(position);
        if (info == null)
            return;
        if (!(holder instanceof SafeCheckViewHolder)) {
            return;
        }
        SafeCheckViewHolder viewHolder = (SafeCheckViewHolder) holder;
        viewHolder.name.setText(info.webName);
        viewHolder.tab.setText(info.webTypeName);
        viewHolder.logo.setImageURI(info.webLogo);
        // Status 0 and 2 get the green tag and hide the change-password button; status 1 gets the
        // red tag and shows the button. The question icon shows for 1 and 2 only. Any other value
        // leaves a recycled row's views as they were last bound.
        switch (info.analysisWebResultStatus) {
            case 0:
                viewHolder.desc.setTextColor(Color.parseColor("#13C287"));
                viewHolder.desc.setBackground(context.getResources().getDrawable(R.drawable.shape_safecheck_company_tag));
                viewHolder.desc.setText("暂无泄露");
                viewHolder.changePwd.setVisibility(View.GONE);
                viewHolder.quesIcon.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.desc.setBackground(context.getResources().getDrawable(R.drawable.shape_safecheck_company_tag_red));
                viewHolder.desc.setTextColor(Color.parseColor("#ff5615"));
                viewHolder.desc.setText("曾经泄露");
                viewHolder.changePwd.setVisibility(View.VISIBLE);
                viewHolder.quesIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.desc.setTextColor(Color.parseColor("#13C287"));
                viewHolder.desc.setBackground(context.getResources().getDrawable(R.drawable.shape_safecheck_company_tag));

                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                // new Date(long) reads changePasswordTime as epoch milliseconds. The tag shows
                // that date as year.month.day followed by the password-changed text.
                String dateStr = format.format(new Date(info.changePasswordTime)) + "密码已修改";
                viewHolder.desc.setText(dateStr);
                viewHolder.changePwd.setVisibility(View.GONE);
                viewHolder.quesIcon.setVisibility(View.VISIBLE);
                break;
        }

        // Listeners are set again on every bind so each one captures this row's info. The button
        // is visible only for status 1.
        viewHolder.changePwd.setOnClickListener(new SafeClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14054, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                new AppRouter().navigate(context, info.loginUrl);

            }
        });

        viewHolder.quesIcon.setOnClickListener(new SafeClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14055, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Taps made while locked is set return here, before any dialog is built.
                if (locked)
                    return;
                showAlertDialog(position, info);
            }
        });

    }

    /**
     * Inflates the detail layout, shows it through DialogUtils, then fills its labels by status.
     * Status 1 shows leak time and content with both buttons. Status 2 shows the last change and
     * leak times with a single dismiss button. Other statuses show the layout's default texts. The
     * text is set after the dialog is shown, so a visible dialog updates in place.
     */
    private void showAlertDialog(final int position, final CompanyAnalyzeInfo info) {
        if (PatchProxy.proxy(new Object[]{position, info}, this, changeQuickRedirect, false, 14047, new Class[]{Integer.TYPE, CompanyAnalyzeInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_safecheck_alert, null);

        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, 119, false, false);
        SimpleDraweeView companyImg = view.findViewById(R.id.company_img);
        final TextView title1 = view.findViewById(R.id.title1);
        final TextView title2 = view.findViewById(R.id.title2);
        TextView tvLeft1 = view.findViewById(R.id.tv_left1);
        TextView tvLeft2 = view.findViewById(R.id.tv_left2);
        TextView tvRight1 = view.findViewById(R.id.tv_right1);
        TextView tvRight2 = view.findViewById(R.id.tv_right2);
        TextView tvGotoChange = view.findViewById(R.id.tv_gotochange);
        TextView tvChanged = view.findViewById(R.id.tv_changed);
        tvChanged.setOnClickListener(new SafeClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14056, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The row's index in the data (which onChangePwdBack reads; the adapter position
                // counts the header) is recorded before the request is sent and the dialog closes.
                selectedPosition = getData().indexOf(info);
                ((SecurityAnalyzeRequest) activity.presenter).requestChangePassword(4, info.webKeyword, info.id, activity);
                // The dialog closes and loading shows only after the request has been issued with
                // the activity passed to it.
                dialog.dismiss();
                activity.showLoading();
            }
        });
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        // Converted with Long.valueOf and formatted as year.month.day. The same string fills the
        // leak-time row for status 1 and the last-leak row for status 2.
        String dateStr = format.format(Long.valueOf(info.disclosureTime));

        companyImg.setImageURI(info.webLogo);

        View close = view.findViewById(R.id.icon_cancel);
        close.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14057, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The enter and exit calls bracket the whole click body, so the instrumentation
                // sees the full handler.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        companyImg.setImageURI(info.webLogo);
        dialog.show();

        switch (info.analysisWebResultStatus) {
            case 1:
                tvRight1.setText(dateStr);
                tvRight2.setText(info.disclosureDetail);
                tvLeft1.setText("泄露时间");
                tvLeft2.setText("泄露内容");
                title1.setText((info.webName) + "泄露详情");
                title2.setText("据公开报道您注册过的网站存在泄露 , 建议您尽快修改密码");
                tvChanged.setVisibility(View.VISIBLE);
                tvGotoChange.setText("修改密码");

                tvGotoChange.setOnClickListener(new SafeClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void handleClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14058, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        new AppRouter().navigate(context, info.loginUrl);

                    }
                });
                break;
            case 2:
                title1.setText((info.webName) + "密码修改详情");
                // Status 2 shows the change time to the minute, a finer pattern than the list
                // row's date-only tag.
                tvRight1.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.valueOf(info.changePasswordTime)));
                tvRight2.setText(dateStr);
                title2.setText("据公开报道您注册过的网站曾经泄露 , 您已成功修改密码");
                tvLeft1.setText("上次修改时间");
                tvLeft2.setText("上次泄露时间");
                tvChanged.setVisibility(View.GONE);
                tvGotoChange.setText("我知道了");

                tvGotoChange.setOnClickListener(new SafeClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void handleClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14059, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialog.dismiss();

                    }
                });
                break;
        }

    }

    /**
     * Counts rows with status 1 only; status 2 rows, where the password was changed, are left out.
     * The loop reads items directly, so a list must have been set before calling this.
     */
    public int countLeaked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14048, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int count = 0;
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).analysisWebResultStatus == 1) {
                ++count;
            }
        }
        return count;
    }

    @Override
    public void clearData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14049, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.clearData();
        // Runs after the base clear, so the placeholder appears once items is null.
        updateEmptyView();
    }

    @Override
    public void addHeaderView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14050, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.addHeaderView(view);
        // The placeholder lives inside the header, so it is looked up here and its visibility is
        // matched to the current data at once.
        emptyView = view.findViewById(R.id.nothing_defaultview);
        updateEmptyView();
    }

    @Override
    public void addData(ArrayList<CompanyAnalyzeInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 14051, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        super.addData(list);
        // Runs after the base append so it sees the new size; a null argument still leaves an
        // empty list, which shows the placeholder.
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (emptyView == null)
            return;
        // Either a null or an empty list shows the placeholder; any item hides it.
        if (items == null || items.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each row view once by id from item_safecheck_list, so bindItem fills them without
     * searching again.
     */
    static class SafeCheckViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final SimpleDraweeView logo;
        private final TextView name;
        private final TextView desc;
        private final TextView tab;
        private final Button changePwd;
        private final View quesIcon;

        public SafeCheckViewHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.companyimg);
            name = view.findViewById(R.id.companyname);
            desc = view.findViewById(R.id.companydesc);
            tab = view.findViewById(R.id.companytab);
            changePwd = view.findViewById(R.id.changepwd);
            quesIcon = view.findViewById(R.id.icon_ques);
        }
    }
}
