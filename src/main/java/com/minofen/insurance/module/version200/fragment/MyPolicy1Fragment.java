/*
 * Shows one tab of the signed-in user's insurance policies in a list, picking the tab by the
 * policyType number. On resume it draws any list cached for that phone number and tab, then asks
 * the service layer for fresh data. The answer comes back through eventCallback, which replaces
 * the list, hands it to MyAdapter via refreshList and caches it again. One click handler serves
 * the retry view, both action buttons and every list row, telling them apart by view id and tag.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.base.utils.StringUtil;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter.onItemClickListener;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.PolicyV2;
import com.minofen.insurance.datatransaction.jsonbeans.PolicyV2.PolicyV2QueryResponse;
import com.minofen.insurance.module.version102.fragment.FragmentBaseVersion102;
import com.minofen.insurance.module.version102.fragment.ZAUpdateUserInfoFragment;
import com.minofen.insurance.module.version200.fragment.MyPolicyFragment.TabViewItemHolder;
import com.minofen.insurance.ui.activity.PolicyDetailActivityV2;
import com.minofen.insurance.ui.activity.QueryPolicyActivity;
import com.minofen.insurance.ui.activity.UserLoginActivity;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.insurance.ui.activity.ZAUpdateUserInfoActivity;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@LogPageName(name = "MyPolicy1Fragment", hasChildItem = true)
public class MyPolicy1Fragment extends FragmentBaseVersion102 implements OnClickListener {
    /**
     * Tab selector read by onAttach, onCreateView, the query calls and row binding; it must be set
     * before the fragment is attached, or the log name and empty-state text come from the default
     * of 2.
     */
    public int policyType = 2;

    ListView orderListView;

    MyAdapter adapter;

    List<PolicyV2> policyList;

    View noDataView, networkErrorView;

    TextView emptyMsgTxt;
    Button emptyActionBt;
    ViewStub stubView;
    BasePanelAdapter leftPanelAdapter;
    BasePanelAdapter rightPanelAdapter;

    /**
     * Copied from the user data on resume and from each successful response, but not read anywhere
     * in this class.
     */
    String acctInfoComplete;
    View promptView;
    TextView promptMsgTxt;
    Button promptActionBt;
    /**
     * pageNum is never advanced here, so every query and retry asks for the first page of up to
     * pageSize policies.
     */
    int pageNum = 1;
    int pageSize = 80;

    /**
     * Holder for this fragment's tab header; refreshList uses its info image only when policyType
     * is 4, so it must be assigned before a type-4 list is refreshed.
     */
    public TabViewItemHolder tabViewHolder;

    /**
     * Used only for type-4 rows to turn a creation time in epoch milliseconds into a
     * year-month-day string.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Cached child views of one list row plus the policy last bound to it; it is stored as the
     * row's tag, so onClick can find which policy was tapped.
     */
    public static class MyViewHolder {
        TextView productName;
        TextView orderNoText;
        TextView orderTimeText;
        TextView statusText;
        ImageView pointImage;
        TextView policyNoText;
        TextView policyTypeText;
        View dividerView;
        PolicyV2 policy;
    }

    @Override
    public void onAttach(Activity activity) {
        // The log child name is the tab number as text, for example "3", set before the base class
        // attach runs.
        setLogPageChildItemName(policyType + "");
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragement_myorder, container, false);

        // The prompt view is wired up here, but no code in this class changes its visibility.
        promptView = v.findViewById(R.id.viewStub);

        promptMsgTxt = (TextView) promptView.findViewById(R.id.msgTxt);
        // Prompt text asking the user to complete name and ID card details before querying again.
        promptMsgTxt.setText("没有查询到您的保单,\n请完善个人信息(姓名,身份证)后,\n再次查询");
        promptActionBt = (Button) promptView.findViewById(R.id.actionBt);
        promptActionBt.setOnClickListener(this);
        // 带标签的按钮用于完善资料
        promptActionBt.setTag(1);
        promptActionBt.setText("完善资料");

        networkErrorView = v.findViewById(R.id.newWorkErrorView);
        // The no-data stub is inflated at once and then hidden, so refreshList can toggle it
        // without checking whether it exists.
        ViewStub stub = (ViewStub) v.findViewById(R.id.nodataViewStub);
        noDataView = stub.inflate();
        noDataView.setVisibility(View.GONE);
        emptyMsgTxt = (TextView) noDataView.findViewById(R.id.msgTxt);
        emptyActionBt = (Button) noDataView.findViewById(R.id.actionBt);
        emptyActionBt.setOnClickListener(this);

        // The empty-state button is hidden by default and shown only for tab 2, where it leads to
        // the product center; tabs 3 and 4 show a message only.
        emptyActionBt.setVisibility(View.GONE);
        if (policyType == 2) {
            emptyMsgTxt.setText("还没有保单，去商城看看吧");
            emptyActionBt.setText("去逛逛");
            emptyActionBt.setVisibility(View.VISIBLE);
        } else if (policyType == 3) {
            emptyMsgTxt.setText("没有已终止的保单");
        } else if (policyType == 4) {
            emptyMsgTxt.setText("没有待处理的保单");
        }

        orderListView = (ListView) v.findViewById(R.id.orderListView);

        adapter = new MyAdapter();
        orderListView.setAdapter(adapter);

        // Tapping the network error view starts a retry, handled by the first branch of onClick.
        networkErrorView.setOnClickListener(this);
        return v;
    }

    private void setupActionBar() {
        leftPanelAdapter = new BasePanelAdapter(getActivity(), PanelSide.LEFT);
        Drawable drawable = this.getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter.addPanel(drawable, null);

        rightPanelAdapter = new BasePanelAdapter(getActivity(), PanelSide.RIGHT);
        Drawable rightDrawable = this.getResources().getDrawable(R.drawable.icon_search);
        rightPanelAdapter.addPanel(rightDrawable, null);

        // The left panel closes the host activity and the right panel opens the policy search
        // screen; other panel sides do nothing.
        this.setActionBarPanel(leftPanelAdapter, rightPanelAdapter, new onItemClickListener() {

            @Override
            public void onItemClick(PanelSide panelType, BasePanelAdapter parent, View panelItem, int itemPos) {
                if (panelType == PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == PanelSide.RIGHT) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), QueryPolicyActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();

        // When nobody is signed in, no query is sent and the list keeps whatever it showed before.
        if (this.getServiceDataMgr().isUserLogined()) {

            acctInfoComplete = this.getServiceDataMgr().getUserData().getAcctInfoComplete();

            final String phone = this.getServiceDataMgr().getUserData().getPhoneNumber();

            // The cache key is the phone number plus the prefix with the tab number, so each user
            // and tab has its own cached list.
            policyList = (List<PolicyV2>) ZaDataCache.instance.getCacheData(phone, ZaDataCache.POLICY_LIST_PREFIX
                    + policyType);
            if (policyList != null && !policyList.isEmpty()) {
                // A non-empty cached list is shown at once, so the user sees old data while the
                // fresh query runs.
                refreshList();
            }

            this.showProgress(true);

            // The result arrives later through eventCallback, which also hides the progress
            // indicator.
            this.getModuleDataServiceMgrVersion200().queryPolicyV2(policyType, pageNum, pageSize);

        } else {
            startActivity(new Intent(getActivity(), UserLoginActivity.class));
        }

    }

    /**
     * Pushes policyList into the adapter and sets the empty and tab-badge views to match; a null
     * list leaves the adapter's old items in place but still shows the no-data view.
     */
    void refreshList() {

        if (policyList != null) {
            adapter.items = policyList;
            adapter.notifyDataSetChanged();
        }

        if (policyList == null || policyList.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }

        // For tab 4 the tab header's info image appears only while the list has at least one
        // entry.
        if (this.policyType == 4) {
            if (policyList == null || policyList.isEmpty()) {
                tabViewHolder.infoImg.setVisibility(View.GONE);
            } else {
                tabViewHolder.infoImg.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public boolean eventCallback(int serviceMsgId, Object callerArg, int errorCode, String errorMessage, Object resultObj) {

        // Only message 3028 with a String[] caller argument is handled here; element 0 names the
        // request and element 1 carries the tab number as text.
        if (serviceMsgId == 3028 && callerArg instanceof String[]) {
            final String[] callBackData = (String[]) callerArg;
            String caller = callBackData[0];
            if ("queryPolicyV2".equals(caller)) {
                showProgress(false);
                // All tabs get the same callback, so a reply meant for another tab returns false
                // here and leaves this fragment unchanged; the progress indicator is still hidden
                // first.
                int policyType = Integer.parseInt("" + callBackData[1]);
                if (policyType != this.policyType) {
                    return false;
                }
                if (errorCode == 0) {
                    PolicyV2QueryResponse resp = (PolicyV2QueryResponse) resultObj;
                    if (resp != null) {
                        // A missing response body gives an empty list, so the no-data view appears
                        // instead of keeping the old rows.
                        acctInfoComplete = resp.accountInfoComplete;
                    }
                    if (resp != null && resp.policyList != null) {
                        policyList = resp.policyList;
                    } else {
                        policyList = Collections.emptyList();
                    }

                    networkErrorView.setVisibility(View.GONE);

                    refreshList();

                    // The list is cached only when a response object came back, so a null result
                    // clears the screen but leaves the earlier cache in place.
                    if (resultObj != null) {
                        if (this.getServiceDataMgr().isUserLogined()) {
                            final String phone = this.getServiceDataMgr().getUserData().getPhoneNumber();
                            ZaDataCache.instance.saveCacheData(phone, ZaDataCache.POLICY_LIST_PREFIX + policyType,
                                    policyList);
                        }
                    }

                } else {
                    // 处理请求失败
                    if (policyList == null || policyList.isEmpty()) {
                        // On failure the error view appears only when nothing is on screen; a
                        // cached or earlier list stays visible.
                        networkErrorView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A 3028 message from another request returns false here without reaching the base
                // class.
                return false;
            }
        }

        // Every other message, and each handled queryPolicyV2 reply for this tab, goes on to the
        // base class handler.
        return super.eventCallback(serviceMsgId, callerArg, errorCode, errorMessage, resultObj);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.newWorkErrorView) {
            networkErrorView.setVisibility(View.GONE);
            // The retry repeats the same first-page query; its reply comes back through
            // eventCallback like the one started in onResume.
            getModuleDataServiceMgrVersion200().queryPolicyV2(policyType, pageNum, pageSize);

        } else if (id == R.id.actionBt) {
            // Both the prompt button and the empty-state button share the actionBt id, so the tag
            // tells them apart: the prompt button carries 1, the empty-state button has none.
            Object t = v.getTag();
            if (t == null) {
                if (policyType == 2) {

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ZAMainActivity.class);
                    intent.putExtra("hometabshow", "productcenter");
                    // The flags clear the current task, so the main screen opens on the product
                    // center tab as a fresh root.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getActivity().startActivity(intent);
                }
            } else {
                // A tagged button opens the profile edit screen with the skip option hidden and
                // the back option shown.
                Intent intent2 = new Intent();
                intent2.putExtra(ZAUpdateUserInfoFragment.KEY_SHOW_SKIP, false);
                intent2.putExtra(ZAUpdateUserInfoFragment.KEY_SHOW_BACK, true);
                intent2.setClass(getContext(), ZAUpdateUserInfoActivity.class);
                startActivity(intent2);
            }

        } else {
            // Any other click is a list row, whose tag is the MyViewHolder set in getView.
            Object obj = v.getTag();
            if (obj instanceof MyViewHolder) {
                MyViewHolder holder = (MyViewHolder) obj;

                // Tab 4 rows open the order detail URL in a web view through an implicit intent;
                // other tabs open the native policy detail screen with the policy's id, number and
                // type.
                if (policyType == 4) {
                    Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                    intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
                    intent.putExtra("url", holder.policy.orderDetailUrl);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), PolicyDetailActivityV2.class);
                    intent.putExtra(PolicyDetailFragmentV2.KEY_POLICY_ID, holder.policy.policyId);
                    intent.putExtra(PolicyDetailFragmentV2.KEY_POLICY_NO, holder.policy.policyNo);
                    intent.putExtra(PolicyDetailFragmentV2.KEY_POLICY_TYPE, holder.policy.policyType);
                    startActivity(intent);
                }
            }

        }

    }

    public class MyAdapter extends BaseAdapter {
        /**
         * Starts empty so getCount works before the first refreshList; refreshList later replaces
         * it with policyList itself.
         */
        List<PolicyV2> items = Collections.emptyList();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View oldView, ViewGroup parent) {
            // A new row view is built only when the list has none to recycle, and its holder and
            // click listener are attached once here.
            if (oldView == null) {
                oldView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);

                MyViewHolder holder = new MyViewHolder();
                holder.productName = (TextView) oldView.findViewById(R.id.seckillNameTxt);
                holder.orderNoText = (TextView) oldView.findViewById(R.id.oderNoTxt);
                holder.policyNoText = (TextView) oldView.findViewById(R.id.policyNoTxt);
                holder.orderTimeText = (TextView) oldView.findViewById(R.id.orderTimeTxt);
                holder.statusText = (TextView) oldView.findViewById(R.id.statusTxt);
                holder.pointImage = (ImageView) oldView.findViewById(R.id.pointImg);
                holder.policyTypeText = (TextView) oldView.findViewById(R.id.policyTypeTxt);
                holder.dividerView = oldView.findViewById(R.id.line);
                oldView.setTag(holder);
                oldView.setOnClickListener(MyPolicy1Fragment.this);
            }

            PolicyV2 v = items.get(position);
            MyViewHolder holder = (MyViewHolder) oldView.getTag();
            // The holder's policy is replaced on every bind, so a recycled row always opens the
            // policy it is showing now.
            holder.policy = v;

            // The type label appears only for policies whose own type is "2"; on tab 3 it is shown
            // disabled.
            if ("2".equals(v.policyType)) {
                holder.policyTypeText.setVisibility(View.VISIBLE);
                if (policyType == 3) {
                    holder.policyTypeText.setEnabled(false);
                } else {
                    holder.policyTypeText.setEnabled(true);
                }
            } else {
                holder.policyTypeText.setVisibility(View.GONE);
            }

            holder.productName.setText(v.productName);

            // Coverage period text; tab 4 later overwrites it with the order number.
            holder.orderNoText.setText("保障期限:" + v.effectiveDate + "至" + v.expiryDate);

            holder.policyNoText.setVisibility(View.GONE);

            if (!Utils.isEmpty(v.sumInsured)) {
                holder.orderTimeText.setText("保额:" + v.sumInsured);
            } else {
                holder.orderTimeText.setText("");
            }

            // Tab 4 rows show an unpaid status, the order number and the creation time in place of
            // the coverage period and sum insured.
            if (policyType == 4) {
                holder.statusText.setTextColor(0xffe6403c);
                holder.statusText.setText("未支付");

                holder.orderNoText.setText("订单号:" + v.orderNo);

                String createTimeStr = null;
                // An empty createTime gives an empty date; otherwise the string is read as epoch
                // milliseconds, so a non-numeric value makes Long.parseLong throw and the catch
                // only prints the stack trace.
                if (StringUtil.isEmpty(v.createTime)) {
                    createTimeStr = "";
                } else {
                    try {
                        Date date = new Date(Long.parseLong(v.createTime));
                        createTimeStr = dateFormat.format(date);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }

                holder.orderTimeText.setText("创建时间:" + createTimeStr);
            } else {
                holder.statusText.setText("");
            }

            // Only tab 3 greys the product name; all rows in one list share the same policyType.
            if (policyType == 3) {
                holder.productName.setTextColor(0xffcccccc);
            }

            // The marker dot shows only on tab 2 for policies whose clickStatus is "0".
            if ("0".equals(v.clickStatus) && policyType == 2) {
                holder.pointImage.setVisibility(View.VISIBLE);
            } else {
                holder.pointImage.setVisibility(View.GONE);
            }

            // The last row hides its divider: with 3 items, position 2 equals size minus 1 and has
            // none, while positions 0 and 1 keep theirs.
            if (position == items.size() - 1) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }

            return oldView;
        }

    }

    @Override
    protected void showProgress(boolean show) {
        // Every progress call in this class goes through the base two-argument form with true as
        // the second argument.
        super.showProgress(show, true);
    }
}
