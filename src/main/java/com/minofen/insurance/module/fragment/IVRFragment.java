/*
 * Shows a list of customer-service phone-number groups, each group drawn as a coloured title plus
 * a two-column grid of named numbers, and lets the user dial one after a confirmation dialog. When
 * the fragment resumes, it shows any list cached in AppGlobals.dataCache at once, then requests a
 * fresh list. eventCallback puts the reply into IVRAdapter and caches it. Grid cells and the odd
 * trailing entry send taps back to this fragment's onClick, which reads the IVR.IVRDetail from the
 * view tag. showCallConfirm and then startCallActivity do the dialling, and startCallActivity
 * ignores repeated requests for CALL_DELAY_MS.
 */
package com.minofen.insurance.module.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.IVR;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;
import com.minofen.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@LogPageName(name = "IVRFragment")
public class IVRFragment extends FragmentBaseAll implements View.OnClickListener {

    ListView ivrList;
    IVRAdapter adapter;
    View networkErrorView;

    /**
     * Set in onAttach and read in onClick to decide whether the device can place a call at all.
     */
    TelephonyManager telephonyManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The left action-bar panel has a single back icon, and tapping it finishes the hosting
        // activity.
        ActionBarPanel.BasePanelAdapter left = new ActionBarPanel.BasePanelAdapter(getActivity() , ActionBarPanel.PanelSide.LEFT);
        left.addPanel(getResources().getDrawable(R.drawable.back_icon) , null);
        ActionBarPanel.BasePanelAdapter.onItemClickListener listener = new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent , View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT)
                {
                    getActivity().finish();
                }
            }
        };
        this.setActionBarPanel(left ,  null , listener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ivrList = (ListView) view.findViewById(R.id.ivrList);
        networkErrorView = view.findViewById(R.id.net_work_error);

        View headerView = view.findViewById(R.id.headerLL);
        View footerView = view.findViewById(R.id.footerLL);

        TextView ivrPhone = (TextView) view.findViewById(R.id.tv_ivr);

        ((ViewGroup) headerView.getParent()).removeView(headerView);
        LinearLayout headerContainerView = new LinearLayout(view.getContext());
        headerContainerView.addView(headerView);
        ivrList.addHeaderView(headerContainerView);

        ((ViewGroup) footerView.getParent()).removeView(footerView);
        LinearLayout footerContainerView = new LinearLayout(view.getContext());
        footerContainerView.addView(footerView);
        ivrList.addFooterView(footerContainerView);

        adapter = new IVRAdapter();

        ivrList.setAdapter(adapter);

        // The empty view shows when the adapter has no IVR items, such as after a failed request
        // with nothing cached; tapping it retries the request through onClick.
        ivrList.setEmptyView(networkErrorView);

        final String ivrPhoneText = "0000-0000或400-000-0000";

        SpannableStringBuilder ssb = new SpannableStringBuilder(ivrPhoneText);
        // Only index 9, the single separator character between the two numbers, gets the item text
        // colour; the ranges on both sides become clickable spans below.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.item_text_color)), 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showCallConfirm("0000-0000");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Clearing the underline makes the clickable numbers look like plain text apart
                // from the colour span.
                ds.setUnderlineText(false);
            }
        };
        // Characters 0 to 8 are the first number, so a tap there opens the confirm dialog for that
        // number.
        ssb.setSpan(cs, 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan ssp2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showCallConfirm("400-000-0000");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Characters from index 10 to the end form the second number, so the whole tail after the
        // separator is clickable.
        ssb.setSpan(ssp2, 10, ivrPhoneText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ivrPhone.setText(ssb);
        // ClickableSpan taps are only delivered when the TextView uses LinkMovementMethod.
        ivrPhone.setMovementMethod(LinkMovementMethod.getInstance());

        networkErrorView.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        // A list cached by an earlier eventCallback is shown right away, so the screen is not
        // empty while the fresh request runs.
        List<IVR> savedIVRs = (List<IVR>) AppGlobals.dataCache.get("" , AppGlobals.KEY_IVR_LIST);
        if (savedIVRs != null)
        {
            adapter.items = savedIVRs;
            adapter.notifyDataSetChanged();
        }

        showProgress(true);
        getModuleDataServiceMgrNative().requestIVRList();

    }

    /**
     * Length of the window, in milliseconds, during which startCallActivity ignores further call
     * requests.
     */
    static final int CALL_DELAY_MS = 2000;
    /**
     * The handler is only used as a timer, so this message is just checked with hasMessages and
     * has no handler code of its own.
     */
    static final int MSG_CALL_TIMEOUT = 99;
    Handler handler = new Handler();
    long lastCallTime = -1;

    @Override
    public boolean eventCallback(int msgWhat, Object msgObj, int result, String msg, Object resultData) {

        // The progress indicator is hidden for every callback, not only for the IVR list.
        showProgress(false);

        switch (msgWhat)
        {
            // IVR number list result
            case 3079:
            {
                List<IVR> ivrs = (List<IVR>) resultData;

                // A failed request falls back to the cached list. A successful reply replaces the
                // cache, but only when it is non-null, so a null success shows an empty list
                // without clearing the cache.
                if (result != 0)
                {
                    ivrs = (List<IVR>) AppGlobals.dataCache.get("" , AppGlobals.KEY_IVR_LIST);
                }
                else
                {
                    if (ivrs == null)
                    {
                        ivrs = Collections.emptyList();
                    }
                    else
                    {
                        AppGlobals.dataCache.put("" , AppGlobals.KEY_IVR_LIST , ivrs);
                    }
                }

                // A cache miss after a failure also ends up here, so adapter.items is never null
                // and getCount cannot throw.
                if (ivrs == null)
                {
                    ivrs = Collections.emptyList();
                }

                Log.d("abc" , "abc");
                adapter.items = ivrs;
                adapter.notifyDataSetChanged();

                break;
            }
        }
        return super.eventCallback(msgWhat, msgObj, result, msg, resultData);
    }

    @Override
    public void onClick(View v) {

        // The network-error view is the list's empty view, so tapping it repeats the request made
        // in onResume.
        if (v.getId() == R.id.net_work_error) {
            showProgress(true);
            getModuleDataServiceMgrNative().requestIVRList();
            return;
        }

        // Both grid cells and the odd trailing entry are TextViews tagged with their
        // IVR.IVRDetail, and any other view or an untagged one is ignored.
        final IVR.IVRDetail item = (IVR.IVRDetail) v.getTag();
        if (v instanceof TextView) {
            if (item != null) {
                int type = telephonyManager.getNetworkType();
                int st = telephonyManager.getSimState();
                // The tip is shown only when both the network type is unknown and the SIM is not
                // ready; if either check passes, the confirm dialog opens.
                if (type == TelephonyManager.NETWORK_TYPE_UNKNOWN && st!= TelephonyManager.SIM_STATE_READY) {
                    Toast.makeText(v.getContext() , R.string.callTip , Toast.LENGTH_SHORT).show();
                } else {
                    showCallConfirm(item.IVRNum);
                }
            }
        }
    }

    private void showCallConfirm(final String phoneNumber) {
        final ZAConfirmDialog dialog = new ZAConfirmDialog(getActivity(),
                "拨打客服电话", phoneNumber.replace(",", "-"), "取消", "确定");
        dialog.setCancelTextWithColor("取消", getResources().getColor(R.color.reset_password_style));
        dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // Each comma is doubled before encoding, so "400,1" is dialled from "400,,1". The
                // intent is built before the permission check but only started once both
                // permissions are granted.
                callIntent.setData(Uri.parse("tel:" + Uri.encode(phoneNumber.replace(",", ",,"))));
                // The call intent is only started when READ_PHONE_STATE and CALL_PHONE are granted.
                // Otherwise a prompt is shown and the dialog closes without dialling.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    showResultInfo(R.string.fragment_ivr_permission_forbid_prompt);
                    dialog.dismiss();
                    return;
                } else {
                    dialog.dismiss();
                }

                startCallActivity(callIntent);
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Ignores further call requests until CALL_DELAY_MS has passed since the last one.
    void startCallActivity(Intent intent) {
        // While the delayed MSG_CALL_TIMEOUT is still queued, the request is dropped. For example,
        // a call at 0 ms blocks a second request at 1500 ms, but a request at 2100 ms goes
        // through.
        if (!handler.hasMessages(MSG_CALL_TIMEOUT)) {
            lastCallTime = SystemClock.elapsedRealtime();

            startActivity(intent);

            handler.sendEmptyMessageDelayed(MSG_CALL_TIMEOUT, CALL_DELAY_MS);
        }
    }

    class IVRAdapter extends BaseAdapter {

        /**
         * Starts empty and is replaced, never mutated, by onResume and eventCallback, so getCount
         * is valid before the first reply.
         */
        List<IVR> items = Collections.emptyList();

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

        /**
         * Error entries and normal groups use different row views, so separate view types keep
         * ListView from handing a grouped row to an error entry or the other way round; this is
         * why getViewTypeCount returns 2.
         */
        @Override
        public int getItemViewType(int position) {
            IVR item = (IVR) getItem(position);
            if (item.type == IVR.IVR_TYPE_ERROR) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Context context = parent.getContext();
            IVR item = (IVR) getItem(position);

            LayoutInflater inflater = LayoutInflater.from(context);

            TextView errorTextView;
            // Error entries get a bare TextView, and the view-type split guarantees that any
            // recycled convertView here is that TextView.
            if (item.type == IVR.IVR_TYPE_ERROR) {
                errorTextView = (TextView) convertView;
                if (errorTextView == null) {
                    errorTextView = new TextView(context);
                }
                errorTextView.setText(R.string.networkError);
                convertView = errorTextView;
            } else {
                ItemViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_ivr, parent, false);
                    holder = new ItemViewHolder();
                    holder.spaceView = convertView.findViewById(R.id.spaceView);
                    holder.titleLine = convertView.findViewById(R.id.titleLine);
                    holder.titleView = (TextView) convertView.findViewById(R.id.titleView);
                    holder.itemGridView = (GridView) convertView.findViewById(R.id.itemGridView);
                    holder.lastItemView = (TextView) convertView.findViewById(R.id.lastItemView);
                    // The fragment listens for taps on the odd trailing entry, which onClick
                    // resolves through its IVR.IVRDetail tag.
                    holder.lastItemView.setOnClickListener(IVRFragment.this);
                    convertView.setTag(holder);
                } else {
                    holder = (ItemViewHolder) convertView.getTag();
                }

                // The first group hides its top spacer so no gap appears above the first title;
                // every later group keeps it to separate groups.
                if (position == 0) {
                    holder.spaceView.setVisibility(View.GONE);
                } else {
                    holder.spaceView.setVisibility(View.VISIBLE);
                }
                holder.titleView.setText(item.title);

                // Colour schemes repeat by position modulo the scheme count, e.g. position 7 of 5
                // schemes uses index 2, and the same scheme colours the title text, the title
                // background and the title line.
                holder.titleView.setTextColor(colorSchemes.get(position % colorSchemes.size()).textColor);
                holder.titleView.setBackgroundColor(colorSchemes.get(position % colorSchemes.size()).backgroundColor);
                holder.titleLine.setBackgroundColor(colorSchemes.get(position % colorSchemes.size()).accentColor);

                // Each bind makes a new grid adapter and copies the details into a new list, so a
                // recycled row never shows the grid of the group it held before.
                DetailGridAdapter detailGridAdapter = new DetailGridAdapter();
                holder.itemGridView.setAdapter(detailGridAdapter);

                if (item.itemList == null) {
                    detailGridAdapter.details = Collections.emptyList();
                } else {
                    detailGridAdapter.details = new ArrayList<>();
                    for (IVR.IVRDetail ivrDetail : item.itemList) {
                        detailGridAdapter.details.add(ivrDetail);
                    }
                }

                detailGridAdapter.notifyDataSetChanged();

                // The grid shows pairs; an odd last entry gets its own full-width row.
                if (item.itemList != null && item.itemList.length % 2 != 0) {
                    holder.lastItemView.setVisibility(View.VISIBLE);
                    IVR.IVRDetail ivrDetail = item.itemList[item.itemList.length - 1];
                    holder.lastItemView.setText(ivrDetail.IVRCName);
                    holder.lastItemView.setTag(ivrDetail);
                } else {
                    holder.lastItemView.setVisibility(View.GONE);
                }
            }
            return convertView;
        }
    }

    /**
     * Filled once in the static block and only read by IVRAdapter.getView through a position-based
     * index.
     */
    static List<ColorScheme> colorSchemes = new ArrayList<>();

    static {
        colorSchemes.add(new ColorScheme(0xFFFCF5F3, 0xFFE85125, 0xFFFCF5F3));
        colorSchemes.add(new ColorScheme(0xFFCBDFF9, 0xFF306AB3, 0xFFF5F8FC));
        colorSchemes.add(new ColorScheme(0xFFC6EDED, 0xFF2CA7A1, 0xFFF2FCFC));
        colorSchemes.add(new ColorScheme(0xFFF0D2B9, 0xFFAA5C18, 0xFFFCF6F1));
        colorSchemes.add(new ColorScheme(0xFFCBEBD7, 0xFF509669, 0xFFF5FDF8));
    }

    /**
     * The constructor order is accent, text, background, matching the three values in each
     * static-block entry.
     */
    static class ColorScheme {
        int accentColor;
        int textColor;
        int backgroundColor;

        public ColorScheme(int accentColor, int textColor, int backgroundColor) {
            this.accentColor = accentColor;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
        }
    }

    class DetailGridAdapter extends BaseAdapter {

        /**
         * Holds every detail of one group, including an odd last one that getCount leaves out.
         */
        List<IVR.IVRDetail> details = Collections.emptyList();

        @Override
        public int getCount() {
            // An odd count is rounded down to even so the two-column grid has no half-empty row,
            // e.g. 5 details give 4 cells. IVRAdapter shows the dropped last detail in its own
            // row.
            return details.size() % 2 == 0 ? details.size() : details.size() - 1;
        }

        @Override
        public Object getItem(int position) {
            return details.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            // Cells are styled and given the fragment as click listener only when first created,
            // and recycled cells keep that setup.
            if (tv == null) {
                tv = new TextView(parent.getContext());
                tv.setBackgroundColor(Color.WHITE);
                tv.setOnClickListener(IVRFragment.this);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setTextColor(0xFF282828);
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dpToPx(parent.getContext(), 50)));
            }

            IVR.IVRDetail item = details.get(position);
            tv.setText(item.IVRCName);
            // The tag carries the detail to IVRFragment.onClick, which dials its IVRNum.
            tv.setTag(item);

            return tv;
        }
    }

    /**
     * Caches the row's child views in the row tag so a recycled row needs no findViewById lookups.
     */
    static class ItemViewHolder {
        View spaceView;
        View titleLine;
        TextView titleView;
        GridView itemGridView;
        TextView lastItemView;
    }
}
