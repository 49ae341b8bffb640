/*
 * Builds a fill-in form for one insured member as a grouped list. A header shows the member's
 * relation and avatar and has a collapse toggle, and a container below holds input rows generated
 * from the member's fill types. The form edits the group MemberInfo taken from the FamilyTree.
 * bindFillFields keeps references to the views it creates, and collectFormData later copies their
 * contents back into that same object. When the member needs a premium quote, a valid certificate
 * number or a change of social-insurance choice sends a request through the optional
 * IPremiumRequest.
 */
package com.minofen.insurance.family.adapter;

import com.minofen.policy.family.data.FamilyData;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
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

import com.minofen.insurance.R;
import com.minofen.insurance.family.view.ExpandableRecycleView;
import com.minofen.insurance.ui.custom.MyDraweeView;
import com.minofen.insurance.util.IdCardUtil;
import com.minofen.base.utils.ImageLoader;

import com.minofen.policy.family.data.MemberInfo;
import com.minofen.policy.family.data.MemberInfo.FillType;

public class FamilyFillInfomationDetailAdapter
    extends BaseGroupAdapter<MemberInfo, MemberInfo, FamilyFillInfomationDetailAdapter.ContainerViewHolder> {

    private FamilyTree<MemberInfo, MemberInfo> familyTree;
    /**
     * The group member whose stored values prefill the rows and receive collectFormData's output;
     * the sub passed to bindFillFields only supplies labels and hints.
     */
    private final MemberInfo                   fillData;
    /**
     * These view fields point at the views from the most recent bindFillFields call, and each bind
     * replaces them.
     */
    private TextView                           socialYesButton;
    private TextView                           socialNoButton;
    private EditText                           nameEdit;
    private EditText                           certNoEdit;
    private EditText                           mobileEdit;

    /**
     * The social-insurance choice shown on the buttons and sent with premium requests; it reaches
     * fillData only when collectFormData runs.
     */
    private boolean                            hasSocial;

    private LayoutInflater                     inflater;

    /**
     * Picks the name label: policyholder wording when true, insured-person wording otherwise.
     */
    private boolean                            policyHolderInsured;

    /**
     * Called with the member, the certificate number and the current social choice whenever a
     * premium quote should be requested.
     */
    public interface IPremiumRequest {
        void submitPremiumRequest(MemberInfo memberInfo, String certNo, boolean hasSocial);
    }

    private IPremiumRequest premiumRequest;

    public void setPremiumRequest(IPremiumRequest premiumRequest) {
        this.premiumRequest = premiumRequest;
    }

    public FamilyFillInfomationDetailAdapter(Context context, FamilyTree<MemberInfo, MemberInfo> mFamilyTree,
                                             boolean policyholderInsured) {
        super(context, mFamilyTree);
        this.familyTree = mFamilyTree;
        // The group is read once here, and this one reference is used for every row.
        fillData = mFamilyTree.getGroup();
        inflater = LayoutInflater.from(context);
        policyHolderInsured = policyholderInsured;
    }

    @Override
    public View createHeaderView(MemberInfo sub, boolean isExpanded) {
        // Inflated without a parent; the toggle below expects the header to end up directly inside
        // an ExpandableRecycleView.
        final View header = inflater.inflate(R.layout.group_fill_infomation_header, null, false);
        final MyDraweeView imageView = (MyDraweeView) header.findViewById(R.id.image_header_portrait);
        TextView textView = (TextView) header.findViewById(R.id.relation_text);
        if (sub != null) {
            String role = sub.familyPlanDetailInfo.role;
            // The policyholder gets a fixed self label; other members show the display name of
            // their role code.
            textView.setText(sub.isPolicyholder() ? "本人"
                : FamilyData.getRoleName(sub.familyPlanDetailInfo.role));
            // The avatar resource is looked up by the role's display name, not by the raw role
            // code.
            ImageLoader.display(imageView, Integer.valueOf(
                FamilyData.getAvatarRes(FamilyData.getRoleName(role))));
        }

        final View switchImage = header.findViewById(R.id.switch_image);
        switchImage.setOnClickListener(new View.OnClickListener() {
            // Starts true, so the first click collapses and rotates to 90, and the next click
            // expands and rotates to -90; this per-header flag does not read isExpanded.
            boolean mExpanded = true;

            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                if (mExpanded) {
                    switchImage.animate().setDuration(100).rotation(-90.0f).start();
                    ((ExpandableRecycleView) header.getParent()).expand();
                } else {
                    switchImage.animate().setDuration(100).rotation(90.0f).start();
                    ((ExpandableRecycleView) header.getParent()).collapse();
                }
            }
        });
        return header;
    }

    @Override
    public void bindFillFields(ContainerViewHolder holder, int position, MemberInfo sub) {
        // Cleared first because the holder may be reused; otherwise rows from an earlier bind
        // would stay in the container.
        holder.layout.removeAllViews();
        // One row per fill type, in list order; e.g. [NAME, CERTNUM] gives a name field followed
        // by a certificate field.
        for (FillType fillType : sub.fillTypeList) {
            if (fillType == FillType.NAME) {
                View container = inflater.inflate(R.layout.group_fill_infomation_itemedit, null, false);
                holder.layout.addView(container);
                TextView nameText = (TextView) container.findViewById(R.id.lable_textview);
                if (policyHolderInsured) {
                    nameText.setText("投保人姓名");
                } else {
                    nameText.setText("被保人姓名");
                }

                nameEdit = (EditText) container.findViewById(R.id.input_edittext);
                String relation = FamilyData.getRoleName(sub.familyPlanDetailInfo.role);
                String hint = sub.isPolicyholder() ? "请输入您本人的姓名" : "请输入您" + relation + "的姓名";

                nameEdit.setHint(hint);
                // A name already stored locks the field, so a name can be typed only when none is
                // stored.
                if (TextUtils.isEmpty(fillData.name)) {
                    nameEdit.setEnabled(true);
                } else {
                    nameEdit.setEnabled(false);
                }
                nameEdit.setText(fillData.name);

            } else if (fillType == FillType.CERTTYPE) {
                View container = inflater.inflate(R.layout.group_fill_infomation_itemselect, null, false);
                holder.layout.addView(container);
                TextView typeLable = (TextView) container.findViewById(R.id.lable_textview);
                typeLable.setText("证件类型");
                TextView typeValue = (TextView) container.findViewById(R.id.value_text);
                // Only one certificate type is offered, and collectFormData records it as "I".
                typeValue.setText("身份证");
            } else if (fillType == FillType.CERTNUM) {
                View container = inflater.inflate(R.layout.group_fill_infomation_itemedit, null, false);
                holder.layout.addView(container);
                TextView typeLable = (TextView) container.findViewById(R.id.lable_textview);
                typeLable.setText("证件号码");
                certNoEdit = (EditText) container.findViewById(R.id.input_edittext);

                // Caps typed input at 18 characters.
                InputFilter[] filters = { new InputFilter.LengthFilter(18) }; // 限制长度
                certNoEdit.setFilters(filters);

                // The watcher is added before setText below, so restoring a stored certificate
                // number also runs it and may send a premium request during bind.
                certNoEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // A quote is requested only when the member needs one and the whole text
                        // passes IdCardUtil.isValidIdCard, so partial input sends nothing.
                        if (fillData.needQueryPremium && IdCardUtil.isValidIdCard(editable.toString())) {
                            if (premiumRequest != null) {
                                premiumRequest.submitPremiumRequest(fillData, editable.toString(), hasSocial);
                            }
                        }
                    }
                });

                String relation = FamilyData.getRoleName(sub.familyPlanDetailInfo.role);
                String hint = sub.isPolicyholder() ? "请输入本人的证件号码" : "请输入" + relation + "的证件号码";
                certNoEdit.setHint(hint);

                // A stored certificate number locks the field in the same way as the name.
                if (TextUtils.isEmpty(fillData.certNo)) {
                    certNoEdit.setEnabled(true);
                } else {
                    certNoEdit.setEnabled(false);
                }
                certNoEdit.setText(fillData.certNo);
            } else if (fillType == FillType.SOCIAL) {
                View container = inflater.inflate(R.layout.group_fill_infomation_social, null, false);
                holder.layout.addView(container);
                socialYesButton = (TextView) container.findViewById(R.id.have_social_btn);
                socialYesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is updated before the request so that the new choice is
                        // what gets sent as hasSocial.
                        setSocialSelected(true);
                        if (fillData.needQueryPremium) {
                            String cert = certNoEdit.getText().toString();
                            if (IdCardUtil.isValidIdCard(cert.toString())) {
                                if (premiumRequest != null) {
                                    premiumRequest.submitPremiumRequest(fillData, cert.toString(), hasSocial);
                                }
                            }
                        }
                    }
                });
                socialNoButton = (TextView) container.findViewById(R.id.no_social_btn);
                socialNoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flow as the yes button, with the choice set to false before any
                        // request.
                        setSocialSelected(false);
                        if (fillData.needQueryPremium) {
                            String cert = certNoEdit.getText().toString();
                            if (IdCardUtil.isValidIdCard(cert.toString())) {
                                if (premiumRequest != null) {
                                    premiumRequest.submitPremiumRequest(fillData, cert.toString(), hasSocial);
                                }
                            }
                        }
                    }
                });

                // Restores the stored choice so the buttons and hasSocial agree after each bind.
                setSocialSelected(fillData.hasSocial);
            } else if (fillType == FillType.MOBILE) {
                View container = inflater.inflate(R.layout.group_fill_infomation_itemedit, null, false);
                holder.layout.addView(container);
                TextView typeLable = (TextView) container.findViewById(R.id.lable_textview);
                typeLable.setText("手机号码");
                mobileEdit = (EditText) container.findViewById(R.id.input_edittext);
                // Phone keyboard, with input capped at 11 characters below.
                mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);

                InputFilter[] filters = { new InputFilter.LengthFilter(11) }; // 限制长度
                mobileEdit.setFilters(filters);
                mobileEdit.setHint("请输入您的手机号码");

                if (!TextUtils.isEmpty(fillData.mobile)) {
                    mobileEdit.setText(fillData.mobile);
                } else {
                    mobileEdit.setText(null);
                }
            }
        }

    }

    /**
     * Keeps hasSocial and the two buttons in step: the chosen button gets the selected background
     * and colour, the other gets the unselected ones. Both buttons must exist, which holds only
     * after a SOCIAL row has been bound.
     */
    private void setSocialSelected(boolean flag) {
        hasSocial = flag;
        if (hasSocial) {
            socialYesButton.setBackgroundResource(R.drawable.social_button_select_bg);
            socialYesButton.setTextColor(Color.parseColor("#12C286"));

            socialNoButton.setTextColor(Color.parseColor("#909090"));
            socialNoButton.setBackgroundResource(R.drawable.social_button_unselect_bg);
        } else {
            socialNoButton.setBackgroundResource(R.drawable.social_button_select_bg);
            socialNoButton.setTextColor(Color.parseColor("#12C286"));

            socialYesButton.setTextColor(Color.parseColor("#909090"));
            socialYesButton.setBackgroundResource(R.drawable.social_button_unselect_bg);
        }
    }

    /**
     * For each fill type on the group, reads the matching view last created by bindFillFields and
     * writes its value into fillData, then returns that same object. Fields whose type is absent
     * keep their previous values, and each present type needs its view to have been bound.
     */
    public MemberInfo collectFormData() {
        for (FillType fillType : fillData.fillTypeList) {
            if (fillType.equals(FillType.NAME)) {
                fillData.name = nameEdit.getText().toString();
            } else if (fillType.equals(FillType.SOCIAL)) {
                fillData.hasSocial = hasSocial;
            } else if (fillType.equals(FillType.CERTTYPE)) {
                fillData.certType = "I";
            } else if (fillType.equals(FillType.CERTNUM)) {
                fillData.certNo = certNoEdit.getText().toString();
            } else if (fillType.equals(FillType.MOBILE)) {
                fillData.mobile = mobileEdit.getText().toString();
            }
        }
        return fillData;
    }

    @Override
    public ContainerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same empty container; its rows are added later by
        // bindFillFields.
        return createContainerHolder(parent, viewType);
    }

    public ContainerViewHolder createContainerHolder(ViewGroup parent, int viewType) {
        // Built in code as a vertical LinearLayout, so the rows added by bindFillFields stack top
        // to bottom.
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        return new ContainerViewHolder(container);
    }

    class ContainerViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layout;

        public ContainerViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView;
        }
    }

}
