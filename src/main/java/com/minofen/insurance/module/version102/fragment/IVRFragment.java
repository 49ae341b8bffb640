/*
 * Shows grouped phone menu numbers in a ListView and starts a dial or call intent when one is
 * tapped. onResume first shows the cached list, then requests fresh data. eventCallback for event
 * 1015 stores a successful result in ZaDataCache or falls back to the cache, and hands the list to
 * IVRAdapter. Each group row holds an ItemAdapter grid that shows an even number of entries, with
 * any odd last entry in a full-width view; all cells route taps to onClick. pendingCallEvent
 * blocks repeat taps for two seconds, and requestStartTime lets onResume detect a call screen that
 * closed almost at once.
 */
package com.minofen.insurance.module.version102.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.IVR;
import com.minofen.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@LogPageName(name = "IVRFragment")
public class IVRFragment extends FragmentBaseVersion102 implements View.OnClickListener {
    /**
     * Used only as a marker: no handler code processes it, its presence in the queue just means a
     * call was started recently.
     */
    static final int MSG_CALL_EVENT = 0x63;
    ListView ivrListView;
    Handler mHandler = new Handler();
    View newworkErrorView;
    TelephonyManager telephonyManager;
    IVRAdapter ivrAdapter;
    /**
     * Stays -1 when no call is pending; onResume resets it after each check.
     */
    long requestStartTime = -1;
    /**
     * hasMessages returns true while the delayed message is still queued, so taps within
     * CALL_DELAY_TIME (2000 ms) of a started call are ignored.
     */
    void pendingCallEvent(Intent i) {
        if (!mHandler.hasMessages(MSG_CALL_EVENT)) {
            requestStartTime = SystemClock.elapsedRealtime();
            startActivity(i);
            mHandler.sendEmptyMessageDelayed(MSG_CALL_EVENT, CALL_DELAY_TIME);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftPanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter parent, View view, int pos) {
                // Only the left back panel closes the activity.
                if (type == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivrListView = (ListView) view.findViewById(R.id.ivrList);
        newworkErrorView = view.findViewById(R.id.net_work_error);

        View header = view.findViewById(R.id.headerLL);
        View footer = view.findViewById(R.id.footerLL);
        ((ViewGroup) header.getParent()).removeView(header);
        LinearLayout headerLL = new LinearLayout(view.getContext());
        headerLL.addView(header);
        ivrListView.addHeaderView(headerLL);
        ((ViewGroup) footer.getParent()).removeView(footer);
        LinearLayout footerLL = new LinearLayout(view.getContext());
        footerLL.addView(footer);
        ivrListView.addFooterView(footerLL);
        ivrAdapter = new IVRAdapter();
        ivrListView.setAdapter(ivrAdapter);
        // The network error view is set as the list's empty view, and tapping it retries the
        // request.
        ivrListView.setEmptyView(newworkErrorView);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer always opens the dialer with this fixed number rather than placing a
                // call.
                pendingCallEvent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
            }
        });
        newworkErrorView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached list is shown first so the screen is not empty while the fresh request runs.
        List<IVR> data = (List<IVR>) ZaDataCache.instance.getCacheData("", ZaDataCache.IVR_LIST);
        if (data != null) {
            ivrAdapter.ivrList = data;
            ivrAdapter.notifyDataSetChanged();
        }
        showProgress(true);
        getModuleDataServiceMgr().getIVRCallNumber();

        long curTime = SystemClock.elapsedRealtime();
        // A resume less than 500 ms after a call intent started shows the permission prompt. For
        // example, start at 10000 ms and resume at 10300 ms gives 300 < 500, so the prompt shows.
        if ((requestStartTime > 0) && (curTime - requestStartTime < 500)) {
            showResultInfo(R.string.fragment_ivr_permission_forbid_prompt);
        }
        requestStartTime = -1;
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resultObject) {
        // Progress is hidden for every event, not only for 1015.
        showProgress(false);
        switch (eventID) {
            case 1015:
                List<IVR> ivrList = (List<IVR>) resultObject;

                // resultCode 0 saves a non-null list to the cache and turns a null one into an
                // empty list. Any other code falls back to the cached list, or to an empty list if
                // none is cached.
                if (resultCode == 0) {
                    if (ivrList != null) {
                        ZaDataCache.instance.saveCacheData("", ZaDataCache.IVR_LIST, ivrList);
                    } else {
                        ivrList = Collections.emptyList();
                    }
                } else {
                    ivrList = (List<IVR>) ZaDataCache.instance.getCacheData("", ZaDataCache.IVR_LIST);
                    if (ivrList == null) {
                        ivrList = Collections.emptyList();
                    }
                }
                Log.d("abc", "abc");

                ivrAdapter.ivrList = ivrList;
                ivrAdapter.notifyDataSetChanged();
                break;
        }

        // All events, including 1015, are passed on to the base handler afterwards.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resultObject);
    }

    static final int CALL_DELAY_TIME = 2000;

    @Override
    public void onClick(View v) {
        // The error view retries the request. Every other view that reaches here is expected to
        // carry an IVRDetail tag.
        if (v.getId() == R.id.net_work_error) {
            showProgress(true);
            getModuleDataServiceMgr().getIVRCallNumber();
        } else {
            IVR.IVRDetail item = (IVR.IVRDetail) v.getTag();
            if (v instanceof TextView && item != null) {
                int state = telephonyManager.getNetworkType();

                int simState = telephonyManager.getSimState();
                // The tip is shown only when both the network type is unknown and the SIM is not
                // ready; otherwise the call proceeds.
                if (state == TelephonyManager.NETWORK_TYPE_UNKNOWN && simState != TelephonyManager.SIM_STATE_READY) {
                    Toast.makeText(v.getContext(), R.string.callTip, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // Each comma in the number is doubled before URI encoding, e.g. "123,4"
                    // becomes "123,,4".
                    intent.setData(Uri.parse("tel:" + Uri.encode(item.IVRNum.replace(",", ",,"))));
                    // ACTION_DIAL only opens the dialer with the number filled in, while
                    // ACTION_CALL places the call directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// on 6.0 and above only open the dialer
                        intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + Uri.encode(item.IVRNum.replace(",", ",,"))));
                    }
                    pendingCallEvent(intent);
                }
            }
        }
    }

    static class ViewHolder {
        View spaceView;
        View titleLine;
        TextView titleView;
        GridView itemGridView;
        TextView lastItemView;
    }

    /**
     * Row styles cycle through these five entries by list position.
     */
    static List<ItemConfig> configList = new ArrayList<>();

    static {
        configList.add(new ItemConfig(0xFFFCF5F3, 0xFFE85125, 0xFFFCF5F3));
        configList.add(new ItemConfig(0xFFCBDFF9, 0xFF306AB3, 0xFFF5F8FC));
        configList.add(new ItemConfig(0xFFC6EDED, 0xFF2CA7A1, 0xFFF2FCFC));
        configList.add(new ItemConfig(0xFFF0D2B9, 0xFFAA5C18, 0xFFFCF6F1));
        configList.add(new ItemConfig(0xFFCBEBD7, 0xFF509669, 0xFFF5FDF8));
    }

    /**
     * Holds the colors for one group row: the title line, the title text and the title background.
     */
    static class ItemConfig {
        public ItemConfig(int l, int t, int b) {
            lineColor = l;
            titleColor = t;
            bgColor = b;
        }

        int lineColor;
        int titleColor;
        int bgColor;
    }

    class IVRAdapter extends BaseAdapter {

        /**
         * Starts as an empty list so getCount returns 0 before any data arrives.
         */
        List<IVR> ivrList = Collections.emptyList();

        @Override
        public int getCount() {
            return ivrList.size();
        }

        @Override
        public Object getItem(int position) {
            return ivrList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public int getItemViewType(int position) {
            // Error-type entries use view type 0 and all others type 1, so a recycled convertView
            // always matches the cast used in getView.
            return ((IVR) getItem(position)).type == IVR.IVR_TYPE_ERROR ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View ret;
            Context context = parent.getContext();
            IVR item = (IVR) getItem(position);
            LayoutInflater inflater = LayoutInflater.from(context);

            if (item.type == IVR.IVR_TYPE_ERROR) {
                TextView view = (TextView) convertView;
                if (view == null) {
                    // Error rows are bare TextViews showing the network error text.
                    view = new TextView(context);
                }
                view.setText(R.string.networkError);
                ret = view;
            } else {
                ViewHolder holder;
                if (convertView != null) {
                    // A recycled row already carries its ViewHolder and grid adapter, so only the
                    // bound data changes.
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.item_ivr, parent, false);
                    holder = new ViewHolder();
                    convertView.setTag(holder);

                    holder.spaceView = convertView.findViewById(R.id.spaceView);
                    holder.titleLine = convertView.findViewById(R.id.titleLine);
                    holder.titleView = (TextView) convertView.findViewById(R.id.titleView);
                    holder.itemGridView = (GridView) convertView.findViewById(R.id.itemGridView);
                    holder.itemGridView.setAdapter(new ItemAdapter());
                    holder.lastItemView = (TextView) convertView.findViewById(R.id.lastItemView);
                    holder.lastItemView.setOnClickListener(IVRFragment.this);
                }
                // The spacer is hidden only above the first row.
                if (position == 0) {
                    holder.spaceView.setVisibility(View.GONE);
                } else {
                    holder.spaceView.setVisibility(View.VISIBLE);
                }
                holder.titleView.setText(item.title);
                // Colors cycle by position modulo the list size, e.g. position 7 with 5 entries
                // uses entry 2.
                holder.titleView.setTextColor(configList.get(position%configList.size()).titleColor);
                holder.titleView.setBackgroundColor(configList.get(position%configList.size()).bgColor);
                holder.titleLine.setBackgroundColor(configList.get(position%configList.size()).lineColor);

                ItemAdapter gridItemAdapter = (ItemAdapter) holder.itemGridView.getAdapter();
                if (item.itemList == null) {
                    gridItemAdapter.itemList = Collections.emptyList();
                } else {
                    // The detail array is copied into a new list for the grid adapter, or replaced
                    // by an empty list when it is null.
                    gridItemAdapter.itemList = new ArrayList<IVR.IVRDetail>();
                    for (IVR.IVRDetail detail : item.itemList) {
                        gridItemAdapter.itemList.add(detail);
                    }
                }
                gridItemAdapter.notifyDataSetChanged();

                // An odd count puts the last detail in the full-width lastItemView. For example, 5
                // details show 4 in the grid and the 5th below it.
                if (item.itemList != null && item.itemList.length % 2 != 0) {
                    holder.lastItemView.setVisibility(View.VISIBLE);
                    IVR.IVRDetail lastDetail = item.itemList[item.itemList.length - 1];
                    holder.lastItemView.setText(lastDetail.IVRCName);
                    holder.lastItemView.setTag(lastDetail);
                } else {
                    holder.lastItemView.setVisibility(View.GONE);
                }
                ret = convertView;
            }
            return ret;
        }
    }

    class ItemAdapter extends BaseAdapter {

        List<IVR.IVRDetail> itemList = Collections.emptyList();

        @Override
        public int getCount() {
            // Drops an odd last entry so the grid always holds whole pairs; 5 entries report a
            // count of 4.
            return (itemList.size() % 2 == 0) ? itemList.size() : itemList.size() - 1;
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) convertView;
            if (view == null) {
                view = new TextView(parent.getContext());
                view.setBackgroundColor(0xFFFFFFFF);
                // Each cell's click goes to the fragment's onClick, which reads the IVRDetail set
                // as the tag below.
                view.setOnClickListener(IVRFragment.this);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                view.setTextColor(0xFF282828);
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(parent.getContext(), 50)));
            }
            IVR.IVRDetail item = itemList.get(position);
            view.setText(item.IVRCName);
            view.setTag(item);
            return view;
        }
    }
}
