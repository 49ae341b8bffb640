/*
 * Shows one insurance policy's details as an expandable list with six fixed groups, and offers
 * retry, renewal, claim and hotline actions. The Policy arrives through the host activity's
 * intent; onResume first shows a cached PolicyDetail for the signed-in user, keyed by phone number
 * and policy number, then requests a fresh copy. When eventCallback receives a PolicyDetail it
 * caches it, stores it in the policyDetail field and hands it to DetailAdapter, which builds the
 * rows from it. onClick serves the error view, the footer buttons and the claim confirmation
 * dialog, whose OK button calls autoReport.
 */
package com.minofen.insurance.module.version102.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.Policy;
import com.minofen.insurance.datatransaction.jsonbeans.PolicyDetail;
import com.minofen.insurance.ui.activity.ReportCaseSuccessActivity;

@LogPageName(name = "PolicyDetailFragment")
public class PolicyDetailFragment extends FragmentBaseVersion102 implements View.OnClickListener {
    /**
     * Intent extra key for policyType; a missing extra gives 0, and the value 2 turns the period,
     * premium and duty amounts green.
     */
    public static String KEY_POLICY_TYPE = "KEY_POLICY_TYPE";

    /**
     * Policy passed in the intent bundle "policy_data"; its policyId drives every detail request
     * and its policyNo forms the cache key.
     */
    Policy policy;
    int policyType;
    /**
     * Last detail shown, from the cache or the network; onClick reads the renewal and claim URLs
     * from it, and eventCallback checks it for null to decide whether to show the error view.
     */
    PolicyDetail policyDetail;

    /**
     * Holds its own policyDetail reference, separate from the fragment field; showDetail updates
     * only the adapter's copy.
     */
    DetailAdapter detailAdapter;
    ExpandableListView expandListView;

    /**
     * Hidden until a request yields no usable data while nothing is on screen; tapping it sends
     * the detail request again.
     */
    View errorView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
        // A single back icon on the left panel; tapping it finishes the host activity rather than
        // just popping this fragment.
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable leftDrawable = getResources().getDrawable(R.drawable.back_icon);
        adapter.addPanel(leftDrawable, null);
        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter paramBasePanelAdapter, View paramView, int resId) {
                getActivity().finish();
            }
        });

        Bundle bundle = this.getActivity().getIntent().getBundleExtra("policy_data");
        policy = (Policy) bundle.getSerializable("policy_data");
        policyType = getActivity().getIntent().getIntExtra(KEY_POLICY_TYPE, 0);

        setActionBarTitle(R.string.policy_detail);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_policy_detail, null);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        // onCreateView runs before onActivityCreated, so on first creation policy is still null
        // here and is read from the intent early; a missing bundle is caught as a
        // NullPointerException and leaves policy null.
        if (null == policy) {
            try {
                Bundle bundle = this.getActivity().getIntent().getBundleExtra("policy_data");
                policy = (Policy) bundle.getSerializable("policy_data");
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        expandListView = (ExpandableListView) rootView.findViewById(R.id.detailListView);
        errorView = rootView.findViewById(R.id.newWorkErrorView);
        errorView.setOnClickListener(this);
        errorView.setVisibility(View.GONE);
        // Starts with no detail, so getGroupCount returns 0 and the list stays empty until
        // showDetail supplies data.
        detailAdapter = new DetailAdapter(null);
        expandListView.setAdapter(detailAdapter);
    }

    /**
     * Swaps the adapter's data and redraws the list; callers set the fragment's policyDetail field
     * themselves when they need it.
     */
    void showDetail(PolicyDetail policyDetail) {
        detailAdapter.policyDetail = policyDetail;
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is loaded without a policyId; the page then stays empty, with no error view.
        if (policy != null && policy.getPolicyId() != null) {
            policy.getPolicyId().trim();

            boolean isUserLogined = getServiceDataMgr().isUserLogined();
            UserData userData = getServiceDataMgr().getUserData();
            String userId = "";
            if (userData != null && userData.getPhoneNumber() != null) {
                userId = userData.getPhoneNumber();
            }

            // The cache is read only for a signed-in user with a non-blank phone number and a
            // non-blank policy number; for policyNo " P1 " the key is POLICY_DETAIL_PREFIX + "P1"
            // under that phone number.
            if (isUserLogined && userId != null && !userId.trim().equals("")
                    && policy.getPolicyNo() != null
                    && !policy.getPolicyNo().trim().equals("")) {
                //show cache data first
                policyDetail = (PolicyDetail) ZaDataCache.instance.getCacheData(userId,
                        ZaDataCache.POLICY_DETAIL_PREFIX + policy.getPolicyNo().trim());
                if (policyDetail != null) {
                    showDetail(policyDetail);
                }
            }
            // The request goes out even after a cache hit, so the cached detail is shown at once
            // and then replaced when fresh data arrives; the progress shown here is cleared by
            // showProgress(false) in eventCallback.
            showProgress(true);
            getModuleDataServiceMgr().getPolicyDetail(policy.getPolicyId().trim());
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (eventID == 1018) {
            showProgress(false);

            // instanceof is already false for null, so any non-PolicyDetail result, including
            // none, falls through to the else branch.
            if (data != null && data instanceof PolicyDetail) {
                PolicyDetail tempDetail = (PolicyDetail) data;
                boolean isUserLogined = getServiceDataMgr().isUserLogined();
                UserData userData = getServiceDataMgr().getUserData();
                String userId = "";
                if (userData != null && userData.getPhoneNumber() != null) {
                    userId = userData.getPhoneNumber();
                }
                // Writes under the same key the onResume read uses; unlike the read, a blank
                // policyNo is not ruled out here, so it would be saved under the bare prefix.
                if (isUserLogined && userId != null && !userId.trim().equals("")
                        && policy != null && policy.getPolicyNo() != null) {
                    ZaDataCache.instance.saveCacheData(userId,
                            ZaDataCache.POLICY_DETAIL_PREFIX + policy.getPolicyNo().trim(), tempDetail);
                }

                policyDetail = tempDetail;
                errorView.setVisibility(View.GONE);
                showDetail(tempDetail);
            } else if (policyDetail == null) {
                errorView.setVisibility(View.VISIBLE);
            }
        } else if (eventID == 3021) {
            showProgress(false);

            // A resultCode of 0 opens the success screen; any other code shows resultMsg to the
            // user.
            if (resultCode == 0) {
                Intent intent = new Intent(getContext(), ReportCaseSuccessActivity.class);
                startActivity(intent);
            } else {
                showResultInfo(resultMsg);
            }
        }
        // Every event, handled here or not, is passed on to the base class.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    public class DetailAdapter extends BaseExpandableListAdapter {

        PolicyDetail policyDetail;

        public DetailAdapter(PolicyDetail policyDetail) {
            this.policyDetail = policyDetail;
        }

        @Override
        public int getGroupCount() {
            // Six fixed groups once data exists: 0 policy number, 1 product name with duties, 2
            // coverage period, 3 policy holder, 4 insured person, 5 footer with fee, status and
            // buttons.
            if (policyDetail == null) {
                return 0;
            } else {
                return 6;
            }
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Groups 3 and 4 each show four person fields; group 1 shows one header plus one row
            // per duty, so three duties give 4 children; a null duty array gives none.
            if (groupPosition == 3 || groupPosition == 4) {
                return 4;
            } else if (groupPosition == 1 && policyDetail.duty != null) {
                return policyDetail.duty.length + 1;
            } else {
                return 0;
            }
        }

        @Override
        public Object getGroup(int groupPosition) {
            // Every group and child returns the whole detail; the view methods index into it by
            // position instead.
            return policyDetail;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return policyDetail;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // All children share id 0, which is acceptable only because hasStableIds returns
            // false.
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * A new row is inflated on every call and convertView is ignored, since each group uses a
         * different layout and a recycled view could belong to another group.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            if (groupPosition == 0) {
                convertView = inflater.inflate(R.layout.fragment_policy_detail_common_row, parent, false);
                TextView nameTxt = (TextView) convertView.findViewById(R.id.lableNameTxt);
                TextView valueTxt = (TextView) convertView.findViewById(R.id.lableValueTxt);
                nameTxt.setText("保单号:");
                valueTxt.setText(policyDetail.policyNo);
            } else if (groupPosition == 1) {
                convertView = inflater.inflate(R.layout.fragment_policy_detail_common_row_arrow, parent, false);
                TextView nameTxt = (TextView) convertView.findViewById(R.id.lableNameTxt);
                TextView valueTxt = (TextView) convertView.findViewById(R.id.lableValueTxt);
                ImageView iconImg = (ImageView) convertView.findViewById(R.id.iconImg);
                // The expand arrow is hidden when there are no duties, matching getChildrenCount,
                // which then returns 0 for this group.
                if (policyDetail.duty == null || policyDetail.duty.length == 0) {
                    iconImg.setVisibility(View.GONE);
                } else {
                    iconImg.setVisibility(View.VISIBLE);
                    if (isExpanded) {
                        iconImg.setImageResource(R.drawable.icon_arrow_up);
                    } else {
                        iconImg.setImageResource(R.drawable.icon_arrow_down);
                    }
                }
                nameTxt.setText("保险名称:");
                valueTxt.setText(policyDetail.productName);
            } else if (groupPosition == 2) {
                convertView = inflater.inflate(R.layout.fragment_policy_detail_common_row, parent, false);
                TextView nameTxt = (TextView) convertView.findViewById(R.id.lableNameTxt);
                TextView valueTxt = (TextView) convertView.findViewById(R.id.lableValueTxt);
                nameTxt.setText("保障期间:");
                // Shows the two dates joined by the character 至, for example
                // "2020-01-01至2021-01-01".
                valueTxt.setText(policyDetail.effectiveDate + "至" + policyDetail.expiryDate);
                if (policyType == 2) {
                    valueTxt.setTextColor(getResources().getColor(R.color.green));
                } else {
                    valueTxt.setTextColor(getResources().getColor(R.color.item_text_color));
                }
            } else if (groupPosition == 3) {
                convertView = inflater.inflate(R.layout.fragment_policy_detail_common_row_arrow, parent, false);
                TextView nameTxt = (TextView) convertView.findViewById(R.id.lableNameTxt);
                TextView valueTxt = (TextView) convertView.findViewById(R.id.lableValueTxt);
                ImageView iconImg = (ImageView) convertView.findViewById(R.id.iconImg);
                if (isExpanded) {
                    iconImg.setImageResource(R.drawable.icon_arrow_up);
                } else {
                    iconImg.setImageResource(R.drawable.icon_arrow_down);
                }
                nameTxt.setText("投保人:");
                // policyHolder must be non-null once a detail is shown, as its fields are read
                // without a check.
                valueTxt.setText(policyDetail.policyHolder.userName);
            } else if (groupPosition == 4) {
                convertView = inflater.inflate(R.layout.fragment_policy_detail_common_row_arrow, parent, false);
                TextView nameTxt = (TextView) convertView.findViewById(R.id.lableNameTxt);
                TextView valueTxt = (TextView) convertView.findViewById(R.id.lableValueTxt);
                ImageView iconImg = (ImageView) convertView.findViewById(R.id.iconImg);
                if (isExpanded) {
                    iconImg.setImageResource(R.drawable.icon_arrow_up);
                } else {
                    iconImg.setImageResource(R.drawable.icon_arrow_down);
                }
                nameTxt.setText("被保人:");
                // insurant, like policyHolder, is dereferenced without a null check.
                valueTxt.setText(policyDetail.insurant.userName);
            } else if (groupPosition == 5) {
                convertView = inflater.inflate(R.layout.fragment_policy_detail_footer, parent, false);
                TextView premiumTxt = (TextView) convertView.findViewById(R.id.feeTxt);
                TextView policyStatusTxt = (TextView) convertView.findViewById(R.id.statusTxt);
                TextView renidTxt = (TextView) convertView.findViewById(R.id.channelTxt);
                View renidLinear = convertView.findViewById(R.id.qdLL);
                View renidSpace = convertView.findViewById(R.id.qdSpace);
                View orderIdCtn = convertView.findViewById(R.id.orderIdCtn);
                TextView orderIdTxt = (TextView) convertView.findViewById(R.id.orderIdTxt);
                TextView claimTxt = (TextView) convertView.findViewById(R.id.claimTxt);
                View claimBt = convertView.findViewById(R.id.claimBt);
                View renewBt = convertView.findViewById(R.id.renewBt);

                // The channel row starts hidden and is shown again below only when channelName is
                // non-empty.
                renidLinear.setVisibility(View.GONE);
                renidSpace.setVisibility(View.GONE);

                // The order-id row displays insuredId and is hidden when that value is null or
                // empty.
                String orderId = policyDetail.insuredId;
                if (orderId == null || orderId.isEmpty()) {
                    orderIdCtn.setVisibility(View.GONE);
                } else {
                    orderIdTxt.setText(policyDetail.insuredId);
                    orderIdCtn.setVisibility(View.VISIBLE);
                }

                premiumTxt.setText(policyDetail.premium);
                if (policyType == 2) {
                    premiumTxt.setTextColor(getResources().getColor(R.color.green));
                } else {
                    premiumTxt.setTextColor(getResources().getColor(R.color.item_text_color));
                }

                policyStatusTxt.setText(policyDetail.policyStatusName);

                if (Utils.isEmpty(policyDetail.channelName)) {
                    renidLinear.setVisibility(View.GONE);
                    renidSpace.setVisibility(View.GONE);
                } else {
                    renidTxt.setText(policyDetail.channelName);
                    renidLinear.setVisibility(View.VISIBLE);
                    renidSpace.setVisibility(View.VISIBLE);
                }

                // Both buttons report to the fragment's onClick, which reads the fragment's
                // policyDetail rather than these tags.
                claimBt.setTag(policyDetail);
                claimBt.setOnClickListener(PolicyDetailFragment.this);
                renewBt.setTag(policyDetail);
                renewBt.setOnClickListener(PolicyDetailFragment.this);

                // claimStatus "1" means a claim is in progress: white label text, the claiming
                // background, and a disabled button so no second claim starts; any other value
                // shows the enabled green-text claim button.
                if ("1".equals(policyDetail.claimStatus)) {
                    claimTxt.setText("理赔中");
                    claimTxt.setTextColor(0xffffffff);
                    claimBt.setBackgroundResource(R.drawable.bg_claiming);
                    claimBt.setEnabled(false);
                } else {
                    claimBt.setEnabled(true);
                    claimTxt.setText("我要理赔");
                    claimTxt.setTextColor(0xff2cbc5c);
                    claimBt.setBackgroundResource(R.drawable.bg_claim);
                }

                // Visibility is decided separately from claimStatus: the button is shown only when
                // claimButtonStatus is "1", whatever its enabled state.
                if ("1".equals(policyDetail.claimButtonStatus)) {
                    claimBt.setVisibility(View.VISIBLE);
                } else {
                    claimBt.setVisibility(View.GONE);
                }

                if ("1".equals(policyDetail.renewalButtonStatus)) {
                    renewBt.setVisibility(View.VISIBLE);
                } else {
                    renewBt.setVisibility(View.GONE);
                }

                // The hotline button is wired on every footer render and is handled by onClick.
                View hotlineBt = convertView.findViewById(R.id.serviceNumberBt);
                hotlineBt.setOnClickListener(PolicyDetailFragment.this);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            TextView nameTxt;
            TextView valueTxt;
            convertView = inflater.inflate(R.layout.fragment_policy_detail_common_row, parent, false);
            if (groupPosition == 1) {
                if (childPosition == 0) {
                    convertView = inflater.inflate(R.layout.fragment_policy_detail_duty_header, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.fragment_policy_detail_duty_item, parent, false);
                    nameTxt = (TextView) convertView.findViewById(R.id.lableNameTxt);
                    valueTxt = (TextView) convertView.findViewById(R.id.lableValueTxt);
                    nameTxt.setText(policyDetail.duty[childPosition - 1].liabilityName);
                    valueTxt.setText(policyDetail.duty[childPosition - 1].limitAmount);

                    valueTxt.setTextColor(getResources().getColor(R.color.green));
                    if (policyType == 2) {
                        valueTxt.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        valueTxt.setTextColor(getResources().getColor(R.color.item_text_color));
                    }
                }

            } else if (groupPosition == 3) {
                convertView = inflater.inflate(R.layout.fragment_policy_detail_common_row, parent, false);
                nameTxt = (TextView) convertView.findViewById(R.id.lableNameTxt);
                valueTxt = (TextView) convertView.findViewById(R.id.lableValueTxt);
                // Person detail rows get a grey background to set them apart from the group rows.
                convertView.setBackgroundColor(0xffebebeb);
                // Children 0 to 3 show certificate type, certificate number, phone and email; a
                // null field keeps the label and leaves the value blank.
                if (childPosition == 0) {
                    nameTxt.setText("证件类型:");
                    if (policyDetail.policyHolder.certificateType != null) {
                        valueTxt.setText(policyDetail.policyHolder.certificateType);
                    }
                }
                if (childPosition == 1) {
                    nameTxt.setText("证件号码:");
                    if (policyDetail.policyHolder.certificateNo != null) {
                        valueTxt.setText(policyDetail.policyHolder.certificateNo);
                    }
                }
                if (childPosition == 12) {
                    nameTxt.setText("出生日期:");
                    if (policyDetail.policyHolder.birthday != null) {
                        valueTxt.setText(policyDetail.policyHolder.birthday);
                    }
                }
                if (childPosition == 2) {
                    nameTxt.setText("手机号码:");
                    if (policyDetail.policyHolder.phoneNo != null) {
                        valueTxt.setText(policyDetail.policyHolder.phoneNo);
                    }
                }
                if (childPosition == 3) {
                    nameTxt.setText("电子邮件:");
                    if (policyDetail.policyHolder.email != null) {
                        valueTxt.setText(policyDetail.policyHolder.email);
                    }
                }
            } else if (groupPosition == 4) {
                // Same four-row layout as group 3, but read from the insurant.
                convertView = inflater.inflate(R.layout.fragment_policy_detail_common_row, parent, false);
                nameTxt = (TextView) convertView.findViewById(R.id.lableNameTxt);
                valueTxt = (TextView) convertView.findViewById(R.id.lableValueTxt);
                convertView.setBackgroundColor(0xffebebeb);
                if (childPosition == 0) {
                    nameTxt.setText("证件类型:");
                    if (policyDetail.insurant.certificateType != null) {
                        valueTxt.setText(policyDetail.insurant.certificateType);
                    }
                }
                if (childPosition == 1) {
                    nameTxt.setText("证件号码:");
                    if (policyDetail.insurant.certificateNo != null) {
                        valueTxt.setText(policyDetail.insurant.certificateNo);
                    }
                }
                if (childPosition == 12) {
                    nameTxt.setText("出生日期:");
                    if (policyDetail.insurant.birthday != null) {
                        valueTxt.setText(policyDetail.insurant.birthday);
                    }
                }
                if (childPosition == 2) {
                    nameTxt.setText("手机号码:");
                    if (policyDetail.insurant.phoneNo != null) {
                        valueTxt.setText(policyDetail.insurant.phoneNo);
                    }
                }
                if (childPosition == 3) {
                    nameTxt.setText("电子邮件:");
                    if (policyDetail.insurant.email != null) {
                        valueTxt.setText(policyDetail.insurant.email);
                    }
                }
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows ignore taps; only the footer buttons react, through their own click listeners.
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.newWorkErrorView) {
            // A retry only happens with a non-blank policyId; a retry that fails again is handled
            // by eventCallback as before.
            if (policy != null && policy.getPolicyId() != null && !policy.getPolicyId().trim().equals("")) {
                showProgress(true);
                getModuleDataServiceMgr().getPolicyDetail(policy.getPolicyId().trim());
            }
        } else if (v.getId() == R.id.renewBt) {
            if (policyDetail != null) {
                // The renewal page opens in the app's web view through an action intent carrying
                // the URL; an empty URL makes the tap do nothing.
                String url = policyDetail.renewalToUrl;
                if (!Utils.isEmpty(url)) {
                    Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                    intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        } else if (v.getId() == R.id.claimBt) {
            if (policyDetail != null) {
                // A claim URL opens the web view; without one, the user must confirm in a dialog
                // before autoReport is sent.
                if (!Utils.isEmpty(policyDetail.claimToUrl)) {
                    String url = policyDetail.claimToUrl;
                    Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                    intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    ZADialogFragment dialog = new ZADialogFragment();
                    dialog.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {

                        @Override
                        public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {
                            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        }

                        @Override
                        public View onCreateView(ZADialogFragment dialog, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                            View rootView = inflater.inflate(R.layout.dialog_common, container, false);
                            TextView titleTxt = (TextView) rootView.findViewById(R.id.msgTitle);
                            titleTxt.setText("提示");
                            titleTxt.setVisibility(View.VISIBLE);
                            TextView cancelBt = (TextView) rootView.findViewById(R.id.cancelBt);
                            cancelBt.setOnClickListener(PolicyDetailFragment.this);
                            // The dialog is stored in each button's tag so onClick can dismiss it,
                            // since the fragment keeps no reference to it.
                            cancelBt.setTag(dialog);
                            TextView okBt = (TextView) rootView.findViewById(R.id.okBt);
                            okBt.setOnClickListener(PolicyDetailFragment.this);
                            okBt.setTag(dialog);

                            TextView msgTxt = (TextView) rootView.findViewById(R.id.msgTxt);
                            msgTxt.setText("请确认出险属实,确认后无法取消");
                            return rootView;
                        }
                    });
                    // Not cancelable, so only the two buttons close it.
                    dialog.setCancelable(false);

                    // show commits a fragment transaction, which throws IllegalStateException once
                    // the host's state is saved; the error is caught and logged and no dialog
                    // appears.
                    try {
                        dialog.show(getFragmentManager(), "tips");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (v.getId() == R.id.serviceNumberBt) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent dialNumberIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
            startActivity(dialNumberIntent);
        } else if (v.getId() == R.id.cancelBt) {
            // The tag holds the dialog set when its view was created.
            DialogFragment dialog = (DialogFragment) v.getTag();
            dialog.dismiss();
        } else if (v.getId() == R.id.okBt) {
            // The dialog is dismissed before the report request, and the progress indicator stays
            // until an eventCallback branch calls showProgress(false).
            DialogFragment dialog = (DialogFragment) v.getTag();
            dialog.dismiss();
            showProgress(true);
            getModuleDataServiceMgrVersion200().autoReport(policy.getPolicyId());
        }
    }


}
