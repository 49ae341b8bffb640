/*
 * Shows the user's bound bank cards, switching between a card list and an empty-card panel. Each
 * onResume sends a bank-list request through DataServiceV3, and the reply comes back to
 * eventCallback, which stores the cards in bankList, saves two URLs to AppConfig and picks the
 * panel to show. MyAdapter reads the shared bankList directly and starts one image download per
 * row. Each download returns through downloadCallback with the row's ImageView as extra data.
 * Clicks either open card binding, ask for real-name authentication first when the status is "0",
 * or open the phone dialer.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.insurance.ui.activity.BandBankCardActivity;
import com.minofen.insurance.ui.activity.RealNameAuthenticationActivity;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

import java.util.ArrayList;

public class BankCardListFramgent extends FragmentBaseVersion200 implements View.OnClickListener, ImageManager.ImageDownloadCallback {
    /**
     * Passed as the Constants.FROM extra when real-name authentication is opened from this screen,
     * so that activity can tell where it was started.
     */
    public static String FROM_BANDK_LIST = "from_bank_list";
    private LayoutInflater layoutInflater;
    ListView listView;
    View nocardView;
    View haveCardView;
    View gotoBandCardView;
    MyAdapter adapter;
    /**
     * Replaced only by a successful response whose list is non-null, so a success with a null list
     * keeps the cards already shown. MyAdapter reads this field directly rather than a copy.
     */
    private ArrayList<BankList.BankCardInfo> bankList;
    private BankList bankInfo;
    TextView telText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_bank_list);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = (ListView) view.findViewById(R.id.bank_list_listview);
        telText = (TextView) view.findViewById(R.id.bank_list_connect_kefu);
        nocardView = view.findViewById(R.id.no_card_view);
        haveCardView = view.findViewById(R.id.hase_card_view);
        // The screen starts in the empty-card state until the first response decides which panel
        // is shown.
        haveCardView.setVisibility(View.GONE);
        nocardView.setVisibility(View.VISIBLE);
        // All four click targets share this fragment's onClick, which tells them apart by view id.
        view.findViewById(R.id.bank_list_connect_kefu_nocard).setOnClickListener(this);
        view.findViewById(R.id.have_card_goto_band_card).setOnClickListener(this);
        view.findViewById(R.id.no_card_goto_band_card).setOnClickListener(this);
        telText.setOnClickListener(this);
        adapter = new MyAdapter(getActivity());
        listView.setAdapter(adapter);
        setActionBar();
        super.onViewCreated(view, savedInstanceState);
    }

    private void setActionBar() {
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                // The only panel is the back icon, so any tap closes the hosting activity.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so a card bound in BandBankCardActivity
        // appears when the user returns here.
        requestBankList();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.no_card_goto_band_card) {
            // Status "0" is treated as not yet authenticated, so the user must confirm a dialog
            // leading to authentication before binding. The have-card button below skips this
            // check.
            if (getServiceDataMgr().getUserData().getRealNameAuthStatus().equals("0")){
                final ZAConfirmDialog zaConfirmDialog = new ZAConfirmDialog(getActivity(), "进行实名认证\n为了账户安全，请先实名认证","", "取消", "确定");
                zaConfirmDialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        Intent intent = new Intent();
                        intent.putExtra(Constants.FROM, FROM_BANDK_LIST);
                        intent.setClass(getActivity(), RealNameAuthenticationActivity.class);
                        startActivity(intent);
                        zaConfirmDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        zaConfirmDialog.dismiss();
                    }
                });
                zaConfirmDialog.show();
            } else {
                startActivity(new Intent(getActivity(), BandBankCardActivity.class));
            }
        }
        if (id == R.id.have_card_goto_band_card) {
            startActivity(new Intent(getActivity(), BandBankCardActivity.class));
        }
        if (id == R.id.bank_list_connect_kefu || id == R.id.bank_list_connect_kefu_nocard) {
            // An empty argument makes callHotLine fall back to its built-in tel: number.
            callHotLine("");
        }
    }

    @Override
    public void downloadCallback(String url, boolean success, Bitmap image, Object extraData) {
        // extraData is the row ImageView that getView passed to startDownloadImage. A failed or
        // empty download leaves that view unchanged.
        if (success && extraData != null) {
            ImageView view = (ImageView) extraData;
            if (image != null) {
                if (image != null) {
                    // getView tags each ImageView with the URL it currently wants. A recycled row
                    // may have been rebound to another card before the download finished, so the
                    // bitmap is applied only when the URL still matches the tag, or when no tag is
                    // set.
                    if (view.getTag() == null || (url != null && url.equals(view.getTag()))) {
                        ZALog.d("downloadCallback, ok");
                        {
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), image);
                            view.setImageDrawable(drawable);
                            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }
                }
            }
        }
    }

    private void requestBankList() {
        // The progress indicator stays up until eventCallback receives a BankListRepose. The
        // result arrives asynchronously, not as a return value of getBankList.
        showProgress(true);
        BankList.BankListRequest request = new BankList.BankListRequest();
        DataServiceV3.getInstance().getBankList(request);

    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {
        // Callbacks carrying other data types skip this block and go straight to the base class.
        if (resData instanceof BankList.BankListRepose) {
            showProgress(false);
            BankList.BankListRepose repose = (BankList.BankListRepose) resData;
            // Code 0 counts as success. Any other code leaves both panels as they were and shows
            // the server message.
            if (repose != null && repose.code == 0) {
                if (repose.bankCardInfos != null) {
                    bankList = repose.bankCardInfos;
                }
                // Both URLs are stored on every successful response, even when the user has no
                // cards.
                AppConfig.instance.putString("app_bank_list", repose.supportedBankCardUrl);
                AppConfig.instance.putString("bind_bank_tips", repose.bindCardProtocolUrl);
                showCardListView();
            } else {
                showResultInfo(resultMsg);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);
    }

    private void showCardListView() {
        // A null list and an empty list both lead to the empty-card panel.
        if (bankList != null && bankList.size() > 0) {
            haveCardView.setVisibility(View.VISIBLE);
            nocardView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            haveCardView.setVisibility(View.GONE);
            nocardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. An
     * exception from parsing or starting the activity is caught and only printed.
     */
    void callHotLine(String uriStr) {
        try {
            if (TextUtils.isEmpty(uriStr)) {
                uriStr = "tel:4000000000";
            }
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uriStr));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row adapter over the outer bankList. It holds no data of its own, so showCardListView's
     * notifyDataSetChanged is enough to refresh it.
     */
    class MyAdapter extends BaseAdapter {

        private LayoutInflater mLayoutInflater;

        MyAdapter(Activity activity) {
            mLayoutInflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return bankList == null ? 0 : bankList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null only for an empty list. Otherwise it returns the element at position.
            return bankList != null && bankList.size() == 0 ? null : bankList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A single field reassigned on every getView call, so it only refers to the row being
         * bound during that call.
         */
        private ViewHodler insuranceHolder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated and given a holder only when there is no view to recycle.
            // Recycled views get their holder back from the tag.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_bank_list, null);
                insuranceHolder = new ViewHodler();
                insuranceHolder.backgroup = (ImageView) convertView.findViewById(R.id.bank_card_backgroup);
                insuranceHolder.bankcode = (TextView) convertView.findViewById(R.id.bank_card_code);
                convertView.setTag(insuranceHolder);
            } else {
                insuranceHolder = (ViewHodler) convertView.getTag();
            }
            // The tag is set before the download starts, so downloadCallback can reject a bitmap
            // for a URL this recycled view no longer shows.
            insuranceHolder.backgroup.setTag(bankList.get(position).backgroundImageUrl);
            BankCardListFramgent.this.startDownloadImage(bankList.get(position).backgroundImageUrl, insuranceHolder.backgroup, BankCardListFramgent.this);
            if (bankList.get(position) != null) {
                if (bankList.get(position).bankCardNo != null) {
                    String cardNo = bankList.get(position).bankCardNo;
                    // Only the last four digits are shown. For example, "1234567812345678" (length
                    // 16) gives substring(12, 16) = "5678", displayed as "**** **** **** 5678".
                    insuranceHolder.bankcode.setText("**** **** **** " + cardNo.substring(cardNo.length()-4,cardNo.length()));
                }
            }
            return convertView;
        }

        public class ViewHodler {
            public ImageView backgroup;
            public TextView bankcode;
        }


    }
}
