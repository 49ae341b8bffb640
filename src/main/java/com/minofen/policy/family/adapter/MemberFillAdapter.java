/*
 * Builds the information form for one member under a collapsible header. The header shows the
 * relation, or "本人" for the policyholder, with an avatar and an arrow that rotates and shows or
 * hides the enclosing ExpandableRecycleView. Each bind rebuilds a vertical container with one row
 * per FillType in the member's fillTypeList. The input views are kept in fields, and
 * readMemberInfo copies their values back into the header member, so it can only run after a bind
 * has created those rows. When the member needs a premium query, a valid certificate number or a
 * social-insurance choice calls MemberQueryListener.onPremiumQuery.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.IdCardUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyPlanCalculator;
import com.minofen.policy.family.data.MemberInfo;
import com.minofen.policy.family.view.ExpandableRecycleView;

/**
 * 成员信息填写适配器
 */
public class MemberFillAdapter extends ExpandableAdapter {

    class FillHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;

        public FillHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) itemView;

        }
    }


    /**
     * The header key. Prefilled values and locks come from it, readMemberInfo writes into it, and
     * premium queries send it.
     */
    private final MemberInfo member;
    private MemberQueryListener queryListener;
    private LayoutInflater inflater5;
    /**
     * Chooses the name label: "投保人姓名" when true, "被保人姓名" otherwise.
     */
    private boolean applicant;
    /**
     * Current social-insurance choice, set only by setSocialSelection. It is sent with every
     * premium query and copied by readMemberInfo.
     */
    private boolean hasSocial;
    /**
     * These view fields stay null until a bind inflates the matching row. Each bind overwrites
     * them with the newest row's views.
     */
    private TextView socialYesButton;
    private TextView socialNoButton;
    private EditText nameInput;
    private EditText certNoInput;
    private EditText mobileInput;
    private HeaderWithItems<MemberInfo, MemberInfo> source;

    public MemberFillAdapter(Context context, HeaderWithItems<MemberInfo, MemberInfo> source, boolean applicant) {
        super(context, source);
        this.source = source;
        this.member = source.getKey();
        this.inflater5 = LayoutInflater.from(this.context);
        this.applicant = applicant;
    }

    @Override
    public View createHeaderView(Object group, boolean expanded) {
        return inflateHeader((MemberInfo) group, expanded);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int index) {
        bindFillItems((FillHolder) holder, (MemberInfo) item, index);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int type) {
        return newHolder(parent, type);
    }


    /**
     * Also inflated without a parent. With a null member, the label and avatar keep their layout
     * defaults.
     */
    public View inflateHeader(MemberInfo mem, boolean expanded) {

        final View header = inflater5.inflate(R.layout.group_fill_infomation_header, null, false);

        final BaseDraweeView avatar = (BaseDraweeView) header.findViewById(R.id.image_header_portrait);
        final TextView label = (TextView) header.findViewById(R.id.relation_text);

        if (mem!=null){
            String role = mem.familyPlanDetailInfo.role;
            label.setText(mem.isPolicyholder()?"本人": FamilyPlanCalculator.tagCodeToRelation(mem.familyPlanDetailInfo.role));

            int res = FamilyPlanCalculator.relationIcon(FamilyPlanCalculator.tagCodeToRelation(role));
            FrescoUtils.setImage(avatar, res);
        }


        //uncheck arrow image.
        final View uncheck = header.findViewById(R.id.switch_image);
        // The opened flag starts true, so the first click collapses: the arrow rotates to 90 over
        // 100 ms and the list hides. The next click rotates to -90 and shows it again. The
        // header's parent must be an ExpandableRecycleView, or the cast fails.
        uncheck.setOnClickListener(new View.OnClickListener() {

            boolean opened = true;

            @Override
            public void onClick(View v) {
                opened = !opened;
                if (opened) {
                    uncheck.animate().setDuration(100).rotation(-90).start();
                    ((ExpandableRecycleView) header.getParent()).show();
                } else {
                    uncheck.animate().setDuration(100).rotation(90).start();
                    ((ExpandableRecycleView) header.getParent()).hide();
                }
            }
        });

        return header;
    }

    /**
     * Rows are cleared first because holders are reused, then added in fillTypeList order. Hints
     * use the bound item, while values and locks use the header member.
     */
    public void bindFillItems(FillHolder holder, final MemberInfo mem, int index) {
        View itemView;

        holder.container.removeAllViews();
        TextView textview1;
        TextView textview2;
        for (MemberInfo.FillType type : mem.fillTypeList) {
            if (type == MemberInfo.FillType.NAME) {
                itemView = inflater5.inflate(R.layout.group_fill_infomation_itemedit, null, false);
                holder.container.addView(itemView);
                textview1 = (TextView) itemView.findViewById(R.id.lable_textview);
                if (applicant){
                    textview1.setText("投保人姓名");
                }else{
                    textview1.setText("被保人姓名");
                }
                nameInput = (EditText) itemView.findViewById(R.id.input_edittext);
                //hint设置说明
                String s = FamilyPlanCalculator.tagCodeToRelation(mem.familyPlanDetailInfo.role);
                String hintMassage = mem.isPolicyholder()?"请输入您本人的姓名":"请输入您"+s+"的姓名";
                nameInput.setHint(hintMassage);
                // A prefilled name is shown but locked; only an empty name can be edited.
                if (TextUtils.isEmpty(member.name)){
                    nameInput.setEnabled(true);
                }else{
                    nameInput.setEnabled(false);
                }
                nameInput.setText(member.name);

            } else if (type == MemberInfo.FillType.CERTTYPE) {
                itemView = inflater5.inflate(R.layout.group_fill_infomation_itemselect, null, false);
                holder.container.addView(itemView);
                textview1 = (TextView) itemView.findViewById(R.id.lable_textview);
                textview1.setText("证件类型");

                textview2 = (TextView) itemView.findViewById(R.id.value_text);
                textview2.setText("身份证");

            } else if (type == MemberInfo.FillType.CERTNUM) {
                itemView = inflater5.inflate(R.layout.group_fill_infomation_itemedit, null, false);
                holder.container.addView(itemView);
                textview1 = (TextView) itemView.findViewById(R.id.lable_textview);
                textview1.setText("证件号码");
                certNoInput = (EditText) itemView.findViewById(R.id.input_edittext);
                // Input is capped at 18 characters.
                certNoInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

                // The watcher is added before setText on the prefilled number, so a valid
                // prefilled number already sends a query during bind. The query carries hasSocial
                // as it stands at that moment, which depends on whether the SOCIAL row came
                // earlier in fillTypeList.
                certNoInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (member.needQueryPremium && IdCardUtils.isValidCertNo(s.toString())){
                            if (queryListener!=null){
                                queryListener.onPremiumQuery(member,s.toString(),hasSocial);
                            }
                        }

                    }
                });
                //hint提示语
                String s = FamilyPlanCalculator.tagCodeToRelation(mem.familyPlanDetailInfo.role);
                String hintMassage = mem.isPolicyholder()?"请输入本人的证件号码":"请输入"+s+"的证件号码";
                certNoInput.setHint(hintMassage);

                // Same lock rule as the name: only an empty stored number can be edited.
                if (TextUtils.isEmpty(member.certNo)){
                    certNoInput.setEnabled(true);
                }else{
                    certNoInput.setEnabled(false);
                }
                certNoInput.setText(member.certNo);
            } else if (type == MemberInfo.FillType.SOCIAL) {
                itemView = inflater5.inflate(R.layout.group_fill_infomation_social, null, false);
                holder.container.addView(itemView);

                socialYesButton = (TextView) itemView.findViewById(R.id.have_social_btn);
                // Sets the choice first so the query sends the new value. It then queries again
                // with the typed number, which needs certNoInput to be set by a CERTNUM row.
                socialYesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setSocialSelection(true);
                        if (member.needQueryPremium ){
                            String s = certNoInput.getText().toString();
                            if (IdCardUtils.isValidCertNo(s.toString())){
                                if (queryListener!=null){
                                    queryListener.onPremiumQuery(member,s.toString(),hasSocial);
                                }
                            }
                        }
                    }
                });
                socialNoButton = (TextView) itemView.findViewById(R.id.no_social_btn);
                socialNoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setSocialSelection(false);
                        if (member.needQueryPremium ){
                            String s = certNoInput.getText().toString();
                            if (IdCardUtils.isValidCertNo(s.toString())){
                                if (queryListener!=null){
                                    queryListener.onPremiumQuery(member,s.toString(),hasSocial);
                                }
                            }
                        }
                    }
                });
                // Runs after both buttons are found, because setSocialSelection styles both of
                // them. It restores the stored choice.
                setSocialSelection(member.hasSocial);
            } else if (type == MemberInfo.FillType.MOBILE) {
                itemView = inflater5.inflate(R.layout.group_fill_infomation_itemedit, null, false);
                holder.container.addView(itemView);
                textview1 = (TextView) itemView.findViewById(R.id.lable_textview);
                textview1.setText("手机号码");

                mobileInput = (EditText) itemView.findViewById(R.id.input_edittext);
                mobileInput.setInputType(3);// InputType.TYPE_CLASS_PHONE
                // Input is capped at 11 characters.
                mobileInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                mobileInput.setHint("请输入您的手机号码");
                // An empty stored mobile clears the field, so a reused row does not show an old
                // number.
                if (!TextUtils.isEmpty(member.mobile)){
                    mobileInput.setText(member.mobile);
                }else{
                    mobileInput.setText(null);
                }
            }
        }
    }

    public void setQueryListener(MemberQueryListener queryListener) {
        this.queryListener = queryListener;
    }

    /**
     * Builds two new shapes on each call, each with a 1dp stroke and 3dp corners. The chosen
     * button gets the #12C286 stroke and text color; the other gets a #BCBCBC stroke and #909090
     * text.
     */
    private void setSocialSelection(boolean social) {
        hasSocial = social;
        GradientDrawable selectedShape = new GradientDrawable();
        selectedShape.setColor(Color.WHITE);
        selectedShape.setStroke(DeviceUtils.dpToPx(context, 1.0F), Color.parseColor("#12C286"));
        selectedShape.setCornerRadius(DeviceUtils.dpToPx(context, 3.0F));

        GradientDrawable unselected = new GradientDrawable();
        unselected.setColor(Color.WHITE);
        unselected.setStroke(DeviceUtils.dpToPx(context, 1.0F), Color.parseColor("#BCBCBC"));
        unselected.setCornerRadius(DeviceUtils.dpToPx(context, 3.0F));

        if (hasSocial) {
            socialYesButton.setBackground(selectedShape);
            socialYesButton.setTextColor(Color.parseColor("#12C286"));
            socialNoButton.setTextColor(Color.parseColor("#909090"));
            socialNoButton.setBackground(unselected);
        } else {

            socialNoButton.setBackground(selectedShape);
            socialNoButton.setTextColor(Color.parseColor("#12C286"));
            socialYesButton.setTextColor(Color.parseColor("#909090"));
            socialYesButton.setBackground(unselected);
        }
    }


    /**
     * Called with the member, the certificate number and the current social-insurance choice.
     */
    public interface MemberQueryListener {
        void onPremiumQuery(MemberInfo info, String certNo, boolean hasSocial);
    }

    /**
     * The container is an empty vertical LinearLayout; its rows are added at bind time.
     */
    public FillHolder newHolder(ViewGroup parent, int type) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        return new FillHolder(container);
    }

    /**
     * Only fields whose FillType is in the list are written, and the same member instance is
     * changed and returned. Each listed type needs its input from a previous bind. certType is
     * always set to "I", because the CERTTYPE row offers no choice.
     */
    public MemberInfo readMemberInfo(){
        for(MemberInfo.FillType type:member.fillTypeList){
            if (type.equals(MemberInfo.FillType.NAME)){
                member.name = nameInput.getText().toString();
            }else if (type.equals(MemberInfo.FillType.SOCIAL)){
                member.hasSocial = hasSocial;
            }else if (type.equals(MemberInfo.FillType.CERTTYPE)){
                member.certType = "I";
            }else if (type.equals(MemberInfo.FillType.CERTNUM)){
                member.certNo = certNoInput.getText().toString();
            }else if (type.equals(MemberInfo.FillType.MOBILE)){
                member.mobile = mobileInput.getText().toString();
            }
        }
        return member;
    }
}
