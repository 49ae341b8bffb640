/*
 * Builds the editable form for one family member as an expandable section. The header shows the
 * member's role label and avatar and collapses or expands its parent list. The single child row is
 * a vertical container filled with one input row per fill type in the member's list. Shown values
 * come from the member taken from the data source's group at construction. The name, ID-number and
 * mobile inputs are kept in fields so collectMemberInfo can copy the user's edits back into that
 * same member object. When the member needs a premium query, editing a valid ID number or changing
 * the social-insurance choice calls the query listener with the number and the current social
 * flag.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.ImageLoader;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.data.MemberInfo;
import com.minofen.policy.family.view.ExpandableRecycleView;

public class FamilyFillInfomationDetailAdapter extends ExpandableRecyclerViewAdapter {

    /**
     * Current social-insurance choice. It changes only through updateSocialButtons and is read by
     * collectMemberInfo and by every premium query.
     */
    private boolean socialSelected;
    /**
     * Both button views are replaced each time a SOCIAL row is bound, and both must be set before
     * updateSocialButtons runs, because it restyles the pair together.
     */
    private TextView socialYesView;
    private TextView socialNoView;
    private LayoutInflater inflater;
    /**
     * These input views come from the most recent bind. collectMemberInfo reads them, so each
     * stays null until a row of its fill type has been built.
     */
    private EditText    nameEdit;
    private EditText    certNoEdit;
    private EditText    mobileEdit;
    /**
     * Only decides which of the two name labels the NAME row shows.
     */
    private boolean     isPolicyholderMode; // 投保人模式

    private QueryListener                                queryListener;
    private ExpandableDataSource<MemberInfo, MemberInfo> dataSource;
    /**
     * Group object of the data source, fixed at construction. It supplies the prefilled values and
     * receives the collected input.
     */
    private final MemberInfo                             member;
    public interface QueryListener {
        /**
         * Receives the member, ID text that passed isIdCardNo, and the social flag held at the
         * moment of the call.
         */
        void onCertNoChanged(MemberInfo member, String certNo, boolean hasSocial);
    }

    public FamilyFillInfomationDetailAdapter(Context context, ExpandableDataSource<MemberInfo, MemberInfo> dataSource,
            boolean isPolicyholderMode) {
        super(context, dataSource);
        this.dataSource = dataSource;
        // The group is read once here, so a later change of the data source's group is not seen by
        // this adapter.
        this.member = this.dataSource.getGroup();
        inflater = LayoutInflater.from(this.context);
        this.isPolicyholderMode = isPolicyholderMode;
    }

    /**
     * Stores the choice, then gives the chosen button a white background, a 1 dp coloured stroke
     * and 3 dp corners, and gives the other the same shape with a different stroke colour. Both
     * drawables are created fresh on every call, so the two views do not share an instance.
     */
    private void updateSocialButtons(boolean selected) {
        socialSelected = selected;
        GradientDrawable selectedGradientDrawable = new GradientDrawable();
        selectedGradientDrawable.setColor(Color.WHITE);
        selectedGradientDrawable
                .setStroke(DensityUtils2.dp2px(context, 1.0F), Color.parseColor("#12C286"));
        selectedGradientDrawable.setCornerRadius(DensityUtils2.dp2px(context, 3.0F));


        GradientDrawable unselectedGradientDrawable = new GradientDrawable();
        unselectedGradientDrawable.setColor(Color.WHITE);
        unselectedGradientDrawable
                .setStroke(DensityUtils2.dp2px(context, 1.0F), Color.parseColor("#BCBCBC"));
        unselectedGradientDrawable.setCornerRadius(DensityUtils2.dp2px(context, 3.0F));

        if (socialSelected) {
            socialYesView.setBackground(selectedGradientDrawable);
            socialYesView.setTextColor(Color.parseColor("#12C286"));
            socialNoView.setTextColor(Color.parseColor("#909090"));
            socialNoView.setBackground(unselectedGradientDrawable);
        } else {
            socialNoView.setBackground(selectedGradientDrawable);
            socialNoView.setTextColor(Color.parseColor("#12C286"));
            socialYesView.setTextColor(Color.parseColor("#909090"));
            socialYesView.setBackground(unselectedGradientDrawable);
        }
    }

    /**
     * Inflates a new header with no parent. The label is a fixed self label for the policyholder
     * and the role name for anyone else, and the avatar is looked up by role name. With a null
     * entity the layout's default text and image stay.
     */
    public View createHeaderView(final MemberInfo entity, boolean isExpandable) {
        final View headerView = inflater.inflate(R.layout.group_fill_infomation_header, null, false);
        BaseDraweeView imageView = (BaseDraweeView) headerView.findViewById(R.id.image_header_portrait);
        TextView textView = (TextView) headerView.findViewById(R.id.relation_text);

        if (entity != null) {
            String role = entity.familyPlanDetailInfo.role;
            String label = entity.isPolicyholder() ? "本人" : FamilyData.getRoleName(entity.familyPlanDetailInfo.role);
            textView.setText(label);
            ImageLoader.display(imageView, Integer.valueOf(FamilyData.getAvatarRes(FamilyData.getRoleName(role))));
        }

        final View switchImage = headerView.findViewById(R.id.switch_image);
        switchImage.setOnClickListener(new View.OnClickListener() {
            // The listener keeps its own flag, starting expanded. The first tap rotates the arrow
            // to 90 degrees and hides the list, and the next tap rotates it to -90 and shows it.
            // The header's parent must be an ExpandableRecycleView or the cast throws.
            boolean isExpand = true;
            @Override
            public void onClick(View view) {
                isExpand = !isExpand;
                if (isExpand) {
                    switchImage.animate().setDuration(100).rotation(-90).start();
                    ((ExpandableRecycleView)headerView.getParent()).show();
                } else {
                    switchImage.animate().setDuration(100).rotation(90).start();
                    ((ExpandableRecycleView)headerView.getParent()).hide();
                }
            }
        });
        return headerView;
    }

    @Override
    public View createHeaderView(Object entity, boolean isExpanded) {
        return this.createHeaderView((MemberInfo) entity, isExpanded);
    }

    @Override
    public BaseRecyclerViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void bindChildViewHolder(BaseRecyclerViewHolder holder, int position) {
        ContainerViewHolder containerViewHolder = (ContainerViewHolder) holder;
        final MemberInfo item = (MemberInfo) getChildItem(position);

        // Every bind clears the container and inflates fresh rows, so watchers and click listeners
        // from an earlier bind are discarded with their views.
        containerViewHolder.container.removeAllViews();
        // Rows appear in the order of the child item's fillTypeList. A type not matched below adds
        // nothing.
        for (MemberInfo.FillType fillType : item.fillTypeList) {
            if (fillType == MemberInfo.FillType.NAME) {
                View itemView = inflater.inflate(R.layout.group_fill_infomation_itemedit, null, false);
                containerViewHolder.container.addView(itemView);
                TextView textView = (TextView) itemView.findViewById(R.id.lable_textview);
                if (isPolicyholderMode) {
                    textView.setText("投保人姓名");
                } else {
                    textView.setText("被保人姓名");
                }
                // Hint and role come from the child item, while the prefilled text comes from the
                // adapter's member.
                nameEdit = (EditText) itemView.findViewById(R.id.input_edittext);
                String role = FamilyData.getRoleName(item.familyPlanDetailInfo.role);
                String nameEditText = item.isPolicyholder() ? "请输入您本人的姓名" : "请输入您" + role + "的姓名";
                nameEdit.setHint(nameEditText);
                // A prefilled name locks the field. A null or empty name stays editable, and any
                // other value is shown read-only.
                if (TextUtils.isEmpty(member.name)) {
                    nameEdit.setEnabled(true);
                } else {
                    nameEdit.setEnabled(false);
                }
                nameEdit.setText(member.name);
            } else if (fillType == MemberInfo.FillType.CERTTYPE) {
                // Display-only row showing a fixed certificate type. collectMemberInfo writes a
                // matching fixed code.
                View itemView = inflater.inflate(R.layout.group_fill_infomation_itemselect, null, false);
                containerViewHolder.container.addView(itemView);
                TextView textView = (TextView) itemView.findViewById(R.id.lable_textview);
                textView.setText("证件类型");
                TextView certTypeText = (TextView) itemView.findViewById(R.id.value_text);
                certTypeText.setText("身份证");
            } else if (fillType == MemberInfo.FillType.CERTNUM) {
                View itemView = inflater.inflate(R.layout.group_fill_infomation_itemedit, null, false);
                containerViewHolder.container.addView(itemView);
                TextView textView = (TextView) itemView.findViewById(R.id.lable_textview);
                textView.setText("证件号码");
                certNoEdit = (EditText) itemView.findViewById(R.id.input_edittext);
                // Input is capped at 18 characters.
                certNoEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                // The watcher is attached before the setText call below. Prefilling a number that
                // passes isIdCardNo therefore already triggers a query during the bind when the
                // member needs a premium.
                certNoEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                            int arg3) { }
                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }
                    @Override
                    public void afterTextChanged(Editable arg0) {
                        // 当前证件号码改变后，获取保费
                        if (member.needQueryPremium && StringUtils.isIdCardNo(arg0.toString()) && queryListener != null) {
                            queryListener.onCertNoChanged(member, arg0.toString(), socialSelected);
                        }
                    }
                });
                String role = FamilyData.getRoleName(item.familyPlanDetailInfo.role);
                String certNoHint = item.isPolicyholder() ? "请输入本人的证件号码" : "请输入" + role + "的证件号码";
                certNoEdit.setHint(certNoHint);
                // Same lock rule as the name: only an empty number can be edited.
                if (TextUtils.isEmpty(member.certNo)) {
                    certNoEdit.setEnabled(true);
                } else {
                    certNoEdit.setEnabled(false);
                }
                certNoEdit.setText(member.certNo);
            } else if (fillType == MemberInfo.FillType.SOCIAL) {
                View itemView = inflater.inflate(R.layout.group_fill_infomation_social, null, false);
                containerViewHolder.container.addView(itemView);
                socialYesView = (TextView) itemView.findViewById(R.id.have_social_btn);
                socialYesView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restyling first updates socialSelected, so the listener receives the new
                        // choice.
                        updateSocialButtons(true);
                        // 当前有社保信息改变后，获取保费
                        if (member.needQueryPremium) {
                            // Reads the ID field from the most recently bound CERTNUM row. The
                            // query fires only when that text passes isIdCardNo.
                            String certNo = certNoEdit.getText().toString();
                            if (StringUtils.isIdCardNo(certNo) && queryListener != null) {
                                queryListener.onCertNoChanged(member, certNo, socialSelected);
                            }
                        }
                    }
                });
                socialNoView = (TextView) itemView.findViewById(R.id.no_social_btn);
                socialNoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateSocialButtons(false);
                        if (member.needQueryPremium) {
                            String certNo = certNoEdit.getText().toString();
                            if (StringUtils.isIdCardNo(certNo) && queryListener != null) {
                                queryListener.onCertNoChanged(member, certNo, socialSelected);
                            }
                        }
                    }
                });
                // Must run after both buttons are looked up, because updateSocialButtons styles
                // both of them.
                updateSocialButtons(member.hasSocial);
            }
            else if (fillType == MemberInfo.FillType.MOBILE) {
                View itemView = inflater.inflate(R.layout.group_fill_infomation_itemedit, null, false);
                containerViewHolder.container.addView(itemView);
                TextView textView = (TextView) itemView.findViewById(R.id.lable_textview);
                textView.setText("手机号码");
                mobileEdit = (EditText) itemView.findViewById(R.id.input_edittext);
                // Phone keypad, capped at 11 characters.
                mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                mobileEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                mobileEdit.setHint("请输入您的手机号码");
                // A null or empty mobile clears the field. Unlike name and ID number, the mobile
                // field is never locked.
                if (TextUtils.isEmpty(member.mobile)) {
                    mobileEdit.setText(null);
                } else {
                    mobileEdit.setText(member.mobile);
                }
            }
        }
    }
    /**
     * Listeners read this field when they fire, so rows bound earlier use whichever listener is
     * current.
     */
    public void setQueryListener(QueryListener queryListener) {
        this.queryListener = queryListener;
    }
    /**
     * Creates an empty vertical LinearLayout as the child row; parent and viewType are not used.
     */
    public ContainerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return new ContainerViewHolder(linearLayout);
    }
    class ContainerViewHolder extends BaseRecyclerViewHolder {

        private LinearLayout container;
        public ContainerViewHolder(View view) {
            super(FamilyFillInfomationDetailAdapter.this.context, view);
            container = (LinearLayout)view;
        }
    }

    /**
     * Writes back only the fields named in member.fillTypeList, reading the views from the last
     * bind, and returns the same member object. For example, with [NAME, CERTNUM] only name and
     * certNo are overwritten, while hasSocial and mobile keep their earlier values.
     */
    public MemberInfo collectMemberInfo() {
        for (MemberInfo.FillType fillType: member.fillTypeList) {
            if (fillType.equals(MemberInfo.FillType.NAME)) {
                member.name = nameEdit.getText().toString();
            } else if (fillType.equals(MemberInfo.FillType.SOCIAL)) {
                member.hasSocial = socialSelected;
            } else if (fillType.equals(MemberInfo.FillType.CERTTYPE)) {
                // The form offers a single certificate type, so a fixed code is stored whatever
                // the UI shows.
                member.certType = "I";
            } else if (fillType.equals(MemberInfo.FillType.CERTNUM)){
                member.certNo = certNoEdit.getText().toString();
            } else if (fillType.equals(MemberInfo.FillType.MOBILE)){
                member.mobile = mobileEdit.getText().toString();
            }
        }
        return member;
    }

    /**
     * RecyclerView binding goes straight to the child binder, so every position is treated as a
     * child row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindChildViewHolder((BaseRecyclerViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same container row as createChildViewHolder, built directly.
        return this.createItemViewHolder(parent, viewType);
    }
}
