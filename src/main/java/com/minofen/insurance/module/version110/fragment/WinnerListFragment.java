/*
 * Shows the winners of one product in a list, with a back button in the action bar that finishes
 * the hosting activity. onCreate reads the product id from the activity's intent, and onResume
 * asks the data service manager for that product's winners. The answer comes back later through
 * eventCallback, which binds the list to an adapter. The adapter is created on the first non-empty
 * result and reused after that. A failed result shows a toast and the error view instead.
 */
package com.minofen.insurance.module.version110.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.Winner;

import java.util.List;

/**
 * Lifecycle callbacks share this state: the views are found in onCreateView and the id is read in
 * onCreate, both before onResume sends the request whose answer eventCallback handles.
 */
@LogPageName(name = "WinnerListFragment")
public class WinnerListFragment extends FragmentBaseVersion110 {

    /**
     * Stays null until the first non-empty successful result, and is reused for every later
     * result.
     */
    private WinnerProvider winnerProvider = null;
    private List<Winner> winners = null;

    private ListView winerList;
    private View errorView;
    private String productID;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The single left panel is a back icon; its click listener finishes the hosting activity
        // rather than popping this fragment.
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(adapter, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panel, ActionBarPanel.BasePanelAdapter parent,
                                            View v, int viewID) {
                        getActivity().finish();
                    }
                });
        setActionBarTitle(getResources().getString(R.string.title_activity_winner_list));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_winner_list, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is absent this is null, and it is passed to the request unchanged.
        productID = getActivity().getIntent().getStringExtra("KEY_SECKILLID");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is sent again on every resume, so returning to the screen refreshes the
        // list.
        getModuleDataServiceMgr().getWinnerList(productID);
    }

    private void initView(View view) {
        winerList = (ListView) view.findViewById(R.id.winer_list);
        errorView = view.findViewById(R.id.winner_net_work_error);
    }


    @Override
    public boolean eventCallback(int eventID, Object eventTag, int result, String message, Object data) {
        // The progress indicator is hidden for every event delivered here, not only 2003.
        super.showProgress(false);
        // 2003: winner list loaded
        if (eventID == 2003) {
            if (result == 0) {
                errorView.setVisibility(View.GONE);
                winners = (List<Winner>) data;
                // An empty success shows the server message but does not call setData, so rows
                // from an earlier result stay visible.
                if (null == winners || winners.size() == 0) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                } else {
                    errorView.setVisibility(View.GONE);
                    // The adapter is attached to the list only once; later results just swap its
                    // list and notify.
                    if (null == winnerProvider) {
                        winnerProvider = new WinnerProvider(getActivity());
                        winerList.setAdapter(winnerProvider);
                    }
                    // setData keeps the reference it is given, so the adapter reads the same list
                    // object as the winners field.
                    winnerProvider.setData(winners);
                    winnerProvider.notifyDataSetChanged();
                    winerList.invalidate();
                    ZALog.d("getWinnerDataCallBack");

                }
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                errorView.setVisibility(View.VISIBLE);
            }
        }
        // The base class also receives every event, including 2003 after it has been handled here.
        return super.eventCallback(eventID, eventTag, result, message, data);
    }

    /**
     * Gives one row per Winner and reuses row views through a WinnerHolder stored as the view's
     * tag.
     */
    public class WinnerProvider extends BaseAdapter implements ImageManager.ImageDownloadCallback {
        private List<Winner> mdata;
        private LayoutInflater layoutInflater;

        private ImageManager imageManger;

        public WinnerProvider(Activity activity) {
            layoutInflater = LayoutInflater.from(activity);
            imageManger = ImageManager.getInstance();
            imageManger.init(activity);
        }

        public void setData(List<Winner> datas) {
            mdata = datas;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the list view asks for no rows before setData
            // has been called.
            return mdata != null ? mdata.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mdata != null ? mdata.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            WinnerHolder holder;
            if (mdata == null) return null;
            // A new row is inflated and its three text views are looked up once; a recycled row
            // gets them back from its tag.
            if (convertView == null) {
                view = layoutInflater.inflate(R.layout.item_winner, null);
                holder = new WinnerHolder();

                holder.winnerIndex = (TextView) view.findViewById(R.id.winner_index);
                holder.winnerPhone = (TextView) view.findViewById(R.id.winner_phone);
                holder.killStatus = (TextView) view.findViewById(R.id.winner_status);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (WinnerHolder) view.getTag();
            }

            Winner winner = mdata.get(position);
            if (winner != null) {

                // The number is followed by a period, so getNo() 3 shows as "3.".
                holder.winnerIndex.setText(winner.getNo() + ".");
                holder.winnerPhone.setText(winner.getPhoneNo());
                holder.killStatus.setText("抢购成功");
            }

            return view;
        }

        /**
         * On a successful download every row is redrawn; the URL, bitmap and extra data are not
         * used.
         */
        @Override
        public void downloadCallback(String url, boolean success, Bitmap image, Object extraData) {
            if (success)
                notifyDataSetChanged();
        }

        public class WinnerHolder {
            public TextView winnerIndex;
            public TextView winnerPhone;
            public TextView killStatus;
        }
    }
}
