/*
 * Lists payment options passed in the KEY_SELECT_PAYMETHOD intent extra and returns the one
 * chosen. PaymentMethodAdapter builds one row per option, with its name and an icon loaded from
 * extraInfo. Tapping a row or its radio button records selectedIndex and goes straight to
 * onBackPressed. When an index is set, onBackPressed returns that option as "key_payment_default"
 * with RESULT_OK, then finishes. The host SelectPaymentMethodActivity supplies the earlier choice
 * used for preselection, and it routes back presses here through onBackPressedInActivity.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.ui.activity.SelectPaymentMethodActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.base.utils.ImageLoader;

import java.util.ArrayList;

/**
 * 选择支付方式界面
 *
 */
public class SelectPaymentMethodFragment extends FragmentBaseAll implements ZAActivityBase.OnBackPressDelegate

{
    /**
     * Intent extra key for the serialized list of options to show.
     */
    public static final String KEY_SELECT_PAYMETHOD = "KEY_SELECT_PAYMETHOD";
    ActionBarPanel.BasePanelAdapter actionBarPanelAdapter;
    View rootView;
    ListView paymentListView;
    PaymentMethodAdapter paymentAdapter;
    /**
     * -1 means nothing is chosen; onBackPressed sets a result only for an index of 0 or more.
     */
    int selectedIndex = -1;
    ArrayList<CommonClaimApplyInfo.MaterialList.OptionList> paymentOptions;
    SelectPaymentMethodActivity paymentActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_payment_method, container, false);
        this.setUpPaymentList();
        return rootView;
    }


    private void setUpPaymentList() {
        paymentListView = (ListView) rootView.findViewById(R.id.payment_method_list);
        paymentAdapter = new PaymentMethodAdapter();
        paymentListView.setAdapter(paymentAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // If the extra is absent, paymentOptions stays null and the adapter reports zero rows.
            paymentOptions = (ArrayList<CommonClaimApplyInfo.MaterialList.OptionList>) intent.getSerializableExtra(KEY_SELECT_PAYMETHOD);
        }
        this.setUpBackActionBar();
        // The cast requires the host to be SelectPaymentMethodActivity; any other host throws
        // ClassCastException here.
        paymentActivity = (SelectPaymentMethodActivity) getActivity();
        if (paymentActivity.selectedOption != null && !TextUtils.isEmpty(paymentActivity.selectedOption.optionShow)) {
            selectedIndex = -1;
        }
        // Registering as the delegate lets the activity's back key take the same path as the
        // action-bar back icon.
        paymentActivity.setBackPressDelegate(this);

    }

    private void setUpBackActionBar() {
        actionBarPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarPanelAdapter.addPanel(drawable, null);
        this.setActionBarPanel(actionBarPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    protected void onBackPressed() {
        // With no options or no selection, the activity finishes without setting a result, so the
        // caller gets the default cancelled result.
        if (paymentOptions != null && paymentOptions.size() > 0 && selectedIndex >= 0) {
            Intent intent = new Intent();
            intent.putExtra("key_payment_default", paymentOptions.get(selectedIndex));
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        getActivity().finish();
    }

    class PaymentMethodAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paymentOptions == null ? 0 : paymentOptions.size();
        }

        @Override
        public Object getItem(int i) {
            return (paymentOptions == null || paymentOptions.size() == 0) ? null : paymentOptions.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A fresh row is inflated on every call, so listeners and check state are set again
            // each time a row is bound.
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_payment_method, null);
            TextView nameView = (TextView) view.findViewById(R.id.payment_name);
            if (paymentOptions != null && paymentOptions.get(position) != null) {
                nameView.setText(paymentOptions.get(position).optionShow);
                ImageLoader.display((SimpleDraweeView) view.findViewById(R.id.bank_icon), Uri.parse(paymentOptions.get(position).extraInfo));
            }
            final RadioButton checkBox = (RadioButton) view.findViewById(R.id.checkbox);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing an option closes the screen at once, returning that option through
                    // onBackPressed.
                    selectedIndex = position;
                    notifyDataSetChanged();
                    onBackPressed();

                }
            });
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedIndex = position;
                    notifyDataSetChanged();
                    onBackPressed();
                }
            });
            // preselect the option the activity already holds, only if nothing is selected yet
            if (paymentActivity.selectedOption != null && paymentOptions.get(position) != null
                    && paymentOptions.get(position).optionShow != null
                    && paymentOptions.get(position).optionShow.equals(paymentActivity.selectedOption.optionShow)) {
                if (selectedIndex == -1) {
                    selectedIndex = position;
                }
            }
            // Because preselection happens while rows are bound, backing out after the list has
            // been shown returns the option the activity already held.
            checkBox.setChecked(selectedIndex == position);
            return view;
        }
    }


    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        // Returning true tells the activity the back press was handled here.
        return true;
    }

}
