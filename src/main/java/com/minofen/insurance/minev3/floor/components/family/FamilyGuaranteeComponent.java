/*
 * Shows the family guarantee card, where a horizontal contact strip and an auto-scrolling product
 * banner stay on the same index: a banner page change selects and scrolls the contact, and a
 * contact tap moves the banner. fetchData requests the guarantee data and the welfare message
 * separately; guarantee results are hashed as JSON and redrawn and cached only when the hash
 * changes, while refresh redraws from the cache. A product click opens a reused popup that pauses
 * banner auto-scroll until it is dismissed. Lifecycle callbacks stop or restart auto-scroll, and
 * onDestroy also checks the login state to reset or reload the card. bindViews must run first
 * because it creates every view and adapter the other methods use.
 */
package com.minofen.insurance.minev3.floor.components.family;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineCache;
import com.minofen.insurance.minev3.data.MineFamilyGuaranteeDto;
import com.minofen.insurance.minev3.data.MineFamilyGuaranteeInfo;
import com.minofen.insurance.minev3.data.MineFamilyGuaranteeRecommendDto;
import com.minofen.insurance.minev3.data.MineWelfareMsgInfo;
import com.minofen.insurance.minev3.floor.components.MineComponent;
import com.minofen.insurance.minev3.floor.components.viewpager.AutoScrollviewBanner;
import com.minofen.liveness.util.HashUtils;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;

/**
 * 家庭保障组件。
 */
public class FamilyGuaranteeComponent extends MineComponent<MineFamilyGuaranteeInfo> implements
    MineFamilyContactsAdapter.OnMemberSelectListener {

    public interface DialogCallback {
        void showDialog(String title, String content, int offset);
    }

    private MineFamilyContactsAdapter contactsAdapter;

    private RecyclerView recyclerView;

    private AutoScrollviewBanner banner;

    private MineProductBannerAdapter bannerAdapter;

    private MineContactLayoutManager layoutManager;


    private PopupWindow popupWindow;

    private View welfareView;

    private View endView;

    /**
     * Number of 60dp contact cells that fit across the screen after 30dp of padding; refreshView
     * compares the member count with it to pick between the welfare view and the end view.
     */
    private int maxVisibleCount;

    private MineWelfareMsgInfo welfareMsg;

    // 记录一个唯一hash,识别数据设置更新
    private String lastDataHash;
    /**
     * Account id whose cached card was last loaded by onAccountChanged; null or empty means no
     * account has been recorded yet, so the next logged-in account counts as a change.
     */
    private String lastAccountId;

    public FamilyGuaranteeComponent(Context context, View view) {
        super(context, view);
    }

    /**
     * The layout manager and contacts adapter are created before setupBanner because its page
     * callback uses both, and computeMaxVisible runs here so maxVisibleCount is set before any
     * refreshView call.
     */
    @Override
    public void bindViews(View view) {
        // tab
        endView = view.findViewById(R.id.family_weal_end);

        recyclerView = view.findViewById(R.id.horizontal_recycler);
        banner = view.findViewById(R.id.product_viewpager);

        layoutManager = new MineContactLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);

        contactsAdapter = new MineFamilyContactsAdapter(context, this);
        recyclerView.setAdapter(contactsAdapter);

        welfareView = view.findViewById(R.id.family_weal);

        setupBanner();

        computeMaxVisible();

        //set click
        view.findViewById(R.id.goto_family).setOnClickListener(this::openFamilyPage);
        // The tab icon and the end view open the same welfare URL; both do nothing until
        // loadWelfareMessages has delivered a message.
        view.findViewById(R.id.tab_icon).setOnClickListener(this::openWelfareUrl);
        endView.setOnClickListener(this::openWelfareDetail);
    }

    private void openFamilyPage(View view) {
        AppRouter appRouter = new AppRouter();
        appRouter.navigate(context, "zaapp://zai.my.family");
    }

    /**
     * Does nothing while welfareMsg or its data is still null, for example before the welfare
     * request returns or when it returned no data.
     */
    private void openWelfareUrl(View view) {
        if (welfareMsg != null && welfareMsg.data != null) {
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(context, welfareMsg.data.url);
        }
    }

    private void openWelfareDetail(View view) {
        if (welfareMsg != null && welfareMsg.data != null) {
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(context, welfareMsg.data.url);
        }
    }


    /**
     * 设置banner
     */
    private void setupBanner() {
        //两侧各露左右间距宽度
        banner.setPageMargins(ScreenUtils.dpToPx(context, 20.0F), ScreenUtils.dpToPx(context, 10.0F));

        bannerAdapter = new MineProductBannerAdapter(context, banner);
        // The adapter passes the product's title, HTML content and vertical offset, and these open
        // the recommend popup at that offset.
        bannerAdapter.setRecommendDialogListener((title, content, popMargin) -> onProductClick(title, content, popMargin));
        banner.setAdapter(bannerAdapter);

        banner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                super.onPageSelected(position);
                // Pages at or beyond the contact count leave the strip and the selection
                // unchanged, because the contact list can be shorter than the banner's page count.
                if (position < contactsAdapter.getItemCount()) {
                    if (!contactsAdapter.isLoading()) {
                        // The strip is not scrolled while the contacts adapter reports loading;
                        // the loading flag is cleared afterwards, so only the first page change
                        // after a load skips the scroll.
                        layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
                    }
                    contactsAdapter.setSelectedPosition(position);
                    bannerAdapter.setCurrentPosition(position);
                    // Any open popup belongs to the previous product, so it is closed on every
                    // accepted page change.
                    dismissDialog();
                    contactsAdapter.setLoading(false);
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    /**
     * 产品点击事件：弹层
     *
     * @param title   要弹层的标题
     * @param content 要弹层的详情
     */
    private void onProductClick(String title, String content, int offset) {
        showRecommendDialog(title, content, offset);
    }

    @Override
    public void refresh() {
        loadFromCache();
    }

    @Override
    public void fetchData() {
        // The two requests run independently; the guarantee callback redraws and caches only when
        // a response has a non-null myFamilySecurity and a result hash different from
        // lastDataHash.
        provider.loadFamilyGuarantee(0,
            new DataCallback() {
                @Override
                public void onDataBack(int action, Object data) {
                    if (data != null && data instanceof MineFamilyGuaranteeInfo) {
                        MineFamilyGuaranteeInfo info = (MineFamilyGuaranteeInfo) data;
                        if (null != info.result && null != info.result.myFamilySecurity) {
                            String hash = HashUtils.hash(JsonUtils.toJson(info.result));
                            // An empty hash (never set, or cleared by checkLogin on logout) always
                            // forces a redraw; if loadFromCache already drew identical data, the
                            // hashes match and the response is ignored.
                            if (TextUtils.isEmpty(lastDataHash) || !lastDataHash.equals(hash)) {
                                // The new hash is stored before redrawing so a later identical
                                // response is skipped, and saving keeps the cache in step for
                                // refresh().
                                lastDataHash = HashUtils.hash(JsonUtils.toJson(info.result));
                                refreshView(info);
                                saveInfo(info);
                            }
                        }
                    }
                }

                @Override
                public void onNoData(int action, ResponseBase rb) {

                }
            });

        //投放消息
        provider.loadWelfareMessages(0,
            new DataCallback() {
                @Override
                public void onDataBack(int action, Object data) {
                    if (data != null && data instanceof MineWelfareMsgInfo) {
                        // A null or wrongly typed response leaves the previous message in place,
                        // and onNoData changes nothing either.
                        welfareMsg = (MineWelfareMsgInfo) data;
                    }
                }

                @Override
                public void onNoData(int action, ResponseBase rb) {

                }
            });
    }


    /**
     * Integer division rounds down: if 30dp is 90px and 60dp is 180px on a 1080px screen, (1080 -
     * 90) / 180 = 990 / 180 = 5.
     */
    private void computeMaxVisible() {
        maxVisibleCount =
            (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 30.0F)) / ScreenUtils
                .dpToPx(context, 60.0F);
    }

    /**
     * Flattens myFamilySecurity into separate member and recommend lists, skipping null entries
     * and null parts, so a missing part shifts only the later indices of that one list.
     */
    private void refreshView(MineFamilyGuaranteeInfo info) {
        if (info == null || info.result == null) {
            return;
        }
        LogUtils.debug("xiaoming refreshView ==>");
        MineFamilyGuaranteeInfo.MineFamilyGuaranteeResult result = info.result;
        int defaultShowTab = result.defaultShowTab;

        if (null != result.myFamilySecurity) {
            ArrayList<SingleFamilyMemberInfo> memberInfos = new ArrayList<>();
            ArrayList<MineFamilyGuaranteeRecommendDto> recommendDtos = new ArrayList<>();
            for (MineFamilyGuaranteeDto oneInfo : result.myFamilySecurity) {
                if (oneInfo != null) {
                    if (oneInfo.userContacts != null) {
                        memberInfos.add(oneInfo.userContacts);
                    }
                    if (oneInfo.recommend != null) {
                        recommendDtos.add(oneInfo.recommend);
                    }
                }
            }
            contactsAdapter.setLoading(false);
            contactsAdapter.setItems(memberInfos);
            // With maxVisibleCount 5, five or more members show the welfare view and hide the end
            // view; four or fewer do the opposite.
            if (memberInfos.size() >= maxVisibleCount) {
                welfareView.setVisibility(View.VISIBLE);
                endView.setVisibility(View.GONE);
            } else {
                welfareView.setVisibility(View.GONE);
                endView.setVisibility(View.VISIBLE);
            }

            bannerAdapter.setContacts(memberInfos);
            bannerAdapter.setRecommends(recommendDtos);

            // The default tab is applied to the strip only when it falls inside the contact count,
            // and to the banner only when it falls inside the recommend count.
            if (defaultShowTab < contactsAdapter.getItemCount()) {
                contactsAdapter.setSelectedPosition(defaultShowTab);
            }

            if (defaultShowTab < recommendDtos.size()) {
                //是否应该判断下用户登录了?
                banner.setInitialPosition(defaultShowTab);
            }
        }
    }


    public void saveInfo(MineFamilyGuaranteeInfo info) {
        MineCache.getInstance().saveFamilyGuarantee(info);
    }

    /**
     * Only a cached list with at least one entry is drawn; lastDataHash is set first so fetchData
     * ignores a network response identical to the cache.
     */
    public void loadFromCache() {
        MineFamilyGuaranteeInfo info = MineCache.getInstance().getFamilyGuarantee();
        if (info != null && info.result != null && info.result.myFamilySecurity != null
            && info.result.myFamilySecurity.size() > 0) {
            lastDataHash = HashUtils.hash(JsonUtils.toJson(info.result));
            refreshView(info);
        }
    }


    @Override
    public void reset() {

    }

    /**
     * A contact tap moves the banner to the same index unless the banner has fewer pages than that
     * position.
     */
    @Override
    public void onMemberSelected(SingleFamilyMemberInfo selectedMember, int position) {
        if (position < bannerAdapter.getItemCount()) {
            banner.setCurrentPosition(position);
        }
    }

    /**
     * The popup is built once, screen width minus 60dp and 145dp tall, then reused; each call only
     * rewrites the title and detail text and shows it again.
     */
    private void showRecommendDialog(String title, String content, int popMargin) {
        try {
            if (context != null && popupWindow == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
                View contentView = layoutInflater.inflate(R.layout.mine_family_guarantee_recmoond_dialog, null, false);
                int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 60.0F);
                popupWindow = new PopupWindow(contentView, width,
                    ScreenUtils.dpToPx(context, 145.0F));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(false);

                contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dismissDialog();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                // Restarts banner auto-scroll when the popup closes, pairing with the
                // stopAutoScroll call made when it is shown.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (null != banner) {
                            banner.startAutoScroll();
                        }
                    }
                });

            }
            if (null != popupWindow) {
                View contentView = popupWindow.getContentView();
                TextView tvDetail = contentView.findViewById(R.id.pop_detail);
                TextView tvTitle = contentView.findViewById(R.id.pop_title);

                // An empty title or detail keeps the text left over from the previous popup, since
                // the views are reused.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
                // Newlines and tabs are removed before HTML parsing; a null content throws here
                // and ends in the catch below without showing anything.
                String s = content.replaceAll("\n", "").replaceAll("\t", "");
                Spanned spanned = Html.fromHtml(s);

                if (!TextUtils.isEmpty(spanned)) {
                    tvDetail.setText(spanned);
                }
                // The popup is shown only for an Activity context, placed at the top of the decor
                // view and shifted down by popMargin, and auto-scroll pauses while it is visible.
                if (context != null && context instanceof Activity) {
                    popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP,
                        0, popMargin);
                    if (null != banner) {
                        banner.stopAutoScroll();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while building or showing the popup is only logged at debug level.
            LogUtils.debug("showRecommendDialog error: " + e);
        }
    }

    /**
     * Does nothing before the first popup is built; closing a shown popup runs its dismiss
     * listener, which restarts auto-scroll.
     */
    public void dismissDialog() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    /**
     * 具体的 Component 需要实现
     * 家庭组件在停止轮播
     */
    @Override
    public void onPause() {
        if (banner != null) {
            banner.stopAutoScroll();
        }
    }

    /**
     * 具体的 Component 需要实现
     * 家庭组件在重新开始轮播
     */
    @Override
    public void onResume() {
        if (banner != null) {
            banner.startAutoScroll();
        }
    }

    @Override
    public void onStop() {
        // Stops auto-scroll the same way onPause does.
        if (banner != null) {
            banner.stopAutoScroll();
        }
    }

    @Override
    public void onDestroy() {
        // Both the auto-scroll restart and the login check run only once bindViews has set banner.
        if (banner != null) {
            banner.startAutoScroll();
            // handle account changed logic
            checkLogin();
        }
    }

    /**
     * On logout the banner is reset and lastDataHash is emptied so the next fetch always redraws;
     * while logged in, control passes to onAccountChanged.
     */
    private void checkLogin() {
        if (!UserManager.getInstance().isLoggedIn()) {
            // handle account logout logic
            if (banner != null) {
                banner.reset();
                lastDataHash = "";
            }
        } else {
            //handle account change logic
            onAccountChanged();
        }
    }

    /**
     * For example, with lastAccountId null and account "A", the id is recorded, the recommends are
     * cleared and the cache is drawn again; a later call for "A" does nothing, while a call for
     * "B" repeats the reload.
     */
    private void onAccountChanged() {
        UserData userData = UserManager.getInstance().getUserData();
        String newAccountId = "";
        if (userData != null) {
            newAccountId = userData.getAccountId();
        }

        // 账号改变
        if (!TextUtils.isEmpty(newAccountId) &&
            (TextUtils.isEmpty(lastAccountId) || !newAccountId.equals(lastAccountId))) {

            // userData cannot be null here, because newAccountId is non-empty only when it was
            // read from userData.
            lastAccountId = userData.getAccountId();

            //clear banner
            bannerAdapter.setRecommends(new ArrayList<>());

            //从缓存里面获取家庭保障的卡片
            loadFromCache();
        }
    }
}
