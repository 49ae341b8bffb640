/*
 * Shows a seven-day sign-in strip with a sign-in button, and lets the user sign in for today.
 * setupViews builds the fixed list of days and binds the per-account cached EGSignResponse.
 * refreshSignData fetches fresh data, binds it and stores it back under the same key. A successful
 * performSignIn greys the button, marks the day in SignAdapter, opens a reward dialog and notifies
 * the optional SignCallback. SignAdapter and VH draw one item per day, with envelope icons and
 * multiplier badges on days 3, 5 and 7.
 */
package com.minofen.insurance.encouragegold.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.minofen.base.AppLogger;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.ZABaseComponent;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.encouragegold.EncourageGoldApi;
import com.minofen.insurance.encouragegold.data.EGSignResponse;
import com.minofen.insurance.encouragegold.ui.EgDialogManager;
import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.pay.DrawableUtils;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class EGSignInComponent extends ZABaseComponent<EncourageGoldApi> {

    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_signday)
    TextView tv_signday;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    SignAdapter adapter;
    /**
     * Starts true and is changed only by a network bind or a successful performSignIn; cached data
     * never changes it.
     */
    private boolean signFinished = true;

    public boolean isSignFinished() {
        return signFinished;
    }

    public EGSignInComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public EncourageGoldApi getProvider() {
        return new EncourageGoldApi();
    }

    @Override
    public void setupViews() {
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycler.setFocusableInTouchMode(false);
        recycler.setFocusable(false);
        // Days 1 to 7 in order, so an item's position is its day minus one, which
        // SignAdapter.icons relies on.
        List<Integer> dataList = new ArrayList<>();
        dataList.add(1);
        dataList.add(2);
        dataList.add(3);
        dataList.add(4);
        dataList.add(5);
        dataList.add(6);
        dataList.add(7);
        adapter = new SignAdapter(context, dataList);
        recycler.setAdapter(adapter);

        // Cached data fills the strip before any refresh; if no EGSignResponse comes back,
        // bindSignData hides the component.
        loadCachedSignData();
    }

    public void refreshSignData() {
        fetchSignData();
    }

    void loadCachedSignData() {
        // The cache entry is keyed by the current account id, so each account reads its own
        // sign-in state.
        EGSignResponse data = (EGSignResponse) SpHelper.getObject(UserManager.getInstance().getAccountId(),
                "eg_sign_knowledge", EGSignResponse.class);
        bindSignData(data, true);

    }

    /**
     * 得到签到的数据
     */
    void fetchSignData() {
        provider.getSignInfo(new DataCallback() {
            @Override
            public void onDataBack(int runInfoId, Object o) {
                // Any response is bound first; only EGSignResponse objects are cached, including
                // ones with a null result, which hide the component again on the next cached load.
                bindSignData(o, false);
                if (o instanceof EGSignResponse) {
                    SpHelper.putObject(UserManager.getInstance().getAccountId(), "eg_sign_knowledge", o);
                }
            }

            @Override
            public void onNoData(int runInfoId, ResponseBase responseBase) {
                // On failure the view keeps whatever was last bound; only the message is logged.
                LogUtils.debug("getEgSignInData onNoData: " + responseBase.returnMsg);
            }
        });
    }

    /**
     * cache marks data read from SpHelper and only decides whether signFinished is updated; a null
     * o, another type or a null result all hide the component.
     */
    void bindSignData(Object o, boolean cache) {
        if (o instanceof EGSignResponse) {
            EGSignResponse response = (EGSignResponse) o;
            if (response.result == null) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);

            adapter.setCurrentDay(response.result.signDay);
            tv_signday.setText(response.result.signDay + "");
            // ifFinishSign picks all four settings together: true gives the grey background, grey
            // text and the already-signed label, false the orange button with white text.
            tv_sign.setBackground(DrawableUtils.loadDrawable(context, response.result.ifFinishSign ? R.drawable.eg_btn_light_gray_bg : R.drawable.eg_btn_orange_bg));
            tv_sign.setTextColor(Color.parseColor(response.result.ifFinishSign ? "#BCBCBC" : "#FFFFFF"));
            tv_sign.setClickable(!response.result.ifFinishSign);
            tv_sign.setText(response.result.ifFinishSign ? "今日已签" : "立即签到");

            if (!cache) {
                signFinished = response.result.ifFinishSign;
            }
            // The listener is replaced on each bind, so repeated refreshes leave one handler that
            // signs in and logs the click trace.
            tv_sign.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performSignIn();
                    AppLogger.getInstance().logTrace("Appgold_coldMain_signClick");
                }
            });
        } else {
            setVisibility(GONE);
        }
    }

    public interface SignCallback {
        void onSignSuccess();
    }

    private SignCallback signCallback;

    public void setSignCallback(SignCallback signCallback) {
        this.signCallback = signCallback;
    }

    /**
     * The UI changes only when a response with a non-null result arrives, so an empty or failed
     * reply leaves the button as it was.
     */
    void performSignIn() {
        provider.getSignStatus(new DataCallback() {

            @Override
            public void onDataBack(int runInfoId, Object o) {
                if (o instanceof EGSignResponse) {
                    EGSignResponse response = (EGSignResponse) o;
                    if (response.result == null) {
                        return;
                    }
                    adapter.setCurrentDay(response.result.signDay);
                    tv_signday.setText(response.result.signDay + "");
                    tv_sign.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_btn_light_gray_bg));
                    tv_sign.setTextColor(Color.parseColor("#BCBCBC"));
                    tv_sign.setClickable(false);
                    tv_sign.setText("今日已签");
                    // Days 3, 5 and 7 match the envelope icons and badges in SignAdapter: signDay
                    // 5 opens showSignInEnvelopeDialog with signAward, while signDay 4 opens
                    // showSignInDialog.
                    switch (response.result.signDay) {
                        case 3:
                        case 5:
                        case 7:
                            EgDialogManager.getInstance()
                                    .showSignInEnvelopeDialog(context, response.result.signAward);
                            break;
                        default:
                            EgDialogManager.getInstance().showSignInDialog(context, response.result.signAward);
                            break;
                    }
                    if (signCallback != null) {
                        signCallback.onSignSuccess();
                    }
                    // Set last, so isSignFinished turns true only after the UI, dialog and
                    // callback steps above have run.
                    signFinished = true;
                }
            }

            @Override
            public void onNoData(int runInfoId, ResponseBase responseBase) {

            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_encourage_gold_sign_in;
    }

    class SignAdapter extends RecyclerViewBaseAdapter<Integer> {

        public SignAdapter(Context context, List<Integer> dataList) {
            super(context, dataList);
        }

        /**
         * One icon per position 0 to 6, with envelopes at positions 2, 4 and 6, that is days 3, 5
         * and 7.
         */
        int[] icons = { R.drawable.eg_coin, R.drawable.eg_coin, R.drawable.eg_envelop, R.drawable.eg_coin,
                R.drawable.eg_envelop, R.drawable.eg_coin, R.drawable.eg_envelop };

        /**
         * Every day at or below currentDay changes its icon, so the whole list is redrawn.
         */
        public void setCurrentDay(int currentDay) {
            this.currentDay = currentDay;
            notifyDataSetChanged();
        }

        int currentDay = 0;
        // Gap between the 7 day icons (38dp each) after removing 20dp padding on both sides
        int itemWidth = (ScreenUtils.getScreenWidth(mContext) - DeviceUtils.dpToPxDensity(mContext, 38.0F) * 7 -
                DeviceUtils.dpToPxDensity(mContext, 20.0F) * 2) / 6;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(mInflater.inflate(R.layout.item_eg_sign_in, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, int position) {
            // Guards against a missing list or an out-of-range position before casting the holder
            // and reading the day.
            if (mData == null || position > mData.size() - 1) {
                return;
            }
            VH holder = (VH) rawHolder;
            int day = mData.get(position);

            // The last day gets no trailing gap; every other item gets a spacer itemWidth wide.
            holder.space.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);
            if (holder.space.getVisibility() == View.VISIBLE) {
                ViewGroup.LayoutParams params = holder.space.getLayoutParams();
                // Example: on a 1080px-wide screen where 38dp is 114px and 20dp is 60px, (1080 -
                // 798 - 120) / 6 gives 27px per gap, with integer division dropping any remainder.
                params.width = itemWidth;
            }

            holder.day.setText("第" + day + "天");
            // Days 3, 5 and 7 show a 2, 3 or 5 badge; other days use INVISIBLE, not GONE, so the
            // badge still takes its space in the layout.
            if (day == 3 || day == 5 || day == 7) {
                holder.layout_times.setVisibility(View.VISIBLE);
                if (day == 3) {
                    holder.tv_times.setText("2倍");
                } else if (day == 5) {
                    holder.tv_times.setText("3倍");
                } else {
                    holder.tv_times.setText("5倍");
                }
            } else {
                holder.layout_times.setVisibility(View.INVISIBLE);
            }

            // Example: with currentDay 4, days 1 to 4 show eg_has_sign_in, while days 5, 6 and 7
            // show icons[4], icons[5] and icons[6].
            holder.icon.setBackground(DrawableUtils.loadDrawable(EGSignInComponent.this.context, currentDay >= day ? R.drawable.eg_has_sign_in: icons[position]));
        }
    }

    /**
     * Holds one day item's views, which EGSignInComponent$VH_ViewBinding fills by id.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.space)
        Space space;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.day)
        TextView day;
        @BindView(R.id.layout_times)
        View layout_times;
        @BindView(R.id.tv_times)
        TextView tv_times;

        VH(View v) {
            super(v);
        }
    }

}
