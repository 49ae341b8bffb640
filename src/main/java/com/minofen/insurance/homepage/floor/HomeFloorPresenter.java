/*
 * Drives the home page floor list: it fetches CMS programs, product floors and their services
 * through HomeFloorProvider, and it also replays cached copies from PrefsUtil. Every result, live
 * or cached, goes through notifyFloorChanged, which posts setChanged and notifyObservers to
 * MainHandler. The floor observers registered in initialize receive each result and keep their own
 * items. rebuildList then joins those items, in registration order, into the list FloorAdapter
 * shows on the VerticalRecyclerView. The festival banner chain decides whether the roller banner
 * and sycptj floors appear, and it clears the caches of whichever side is not shown.
 */
package com.minofen.insurance.homepage.floor;

import android.content.Context;
import android.view.View;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.MainHandler;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.data.homemsg.NewHomeMsgResponse;
import com.minofen.insurance.helper.HomeMessageManager;
import com.minofen.insurance.homepage.data.FloorComp;
import com.minofen.insurance.homepage.data.FloorServiceInfo;
import com.minofen.insurance.homepage.data.FloorServiceInfoContainCode;
import com.minofen.insurance.homepage.data.MultiFloorInfo;
import com.minofen.insurance.homepage.zixun.ZixunComponent;
import com.minofen.insurance.provider.HomeFloorProvider;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CMSProgramBean;
import com.minofen.user.cms.FloorCard;
import com.minofen.user.api.CacheKeys;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class HomeFloorPresenter extends ZixunComponent {

    /**
     * Created only when the view is a VerticalRecyclerView, so it stays null otherwise;
     * rebuildList checks for that.
     */
    FloorAdapter adapter;

    /**
     * The same list instance is handed to FloorAdapter, so rebuildList and loadDefaultFloors
     * change it in place rather than replacing it.
     */
    List floorItems;

    /**
     * Requested by loadMessageBar and replayed from cache by loadCachedData; a code's position in
     * the array is sent as the request index.
     */
    String[] messageBarCodes = new String[]{"app_messagebar", "app_family"};

    /**
     * Requested by loadMiddleBanner and replayed by loadCachedData, each with its array position
     * as the request index.
     */
    String[] middleCodes = new String[]{"app_middle", "app_v256_company"};

    VerticalRecyclerView recyclerView;

    /**
     * Holds the message bar program and the home messages; notifyMessageBar publishes whatever
     * program it currently holds.
     */
    HomeMessageManager messageBarHelper;

    /**
     * Copy of the registered observers in registration order. rebuildList uses this order as floor
     * order, and the banner no-data callback expects the festival observer at index 0.
     */
    List<Observer> observers = new ArrayList<Observer>();

    FloorListener floorListener;

    public HomeFloorPresenter(Context context, View view, FloorListener listener) {
        // Only a VerticalRecyclerView gets an adapter and the floor observers; any other view
        // leaves floorItems and adapter null and registers nothing here.
        super(context, view);
        if (view instanceof VerticalRecyclerView) {
            recyclerView = (VerticalRecyclerView) view;
            this.floorListener = listener;
            initialize();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns createProvider's result so the provider can be swapped; the load methods cast
        // presenter to HomeFloorProvider.
        return createProvider();
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initialize() {
        floorItems = new ArrayList();
        adapter = new FloorAdapter(context, floorItems, floorListener);
        recyclerView.setAdapter(adapter);

        // Registration order is display order in rebuildList: festival banner, top programs,
        // product floors, then middle banners. The festival observer must stay first because the
        // banner no-data callback reads observers.get(0).
        addObserver(new FestivalFloorObserver());
        addObserver(new TopFloorObserver());
        addObserver(new ProductFloorObserver());
        addObserver(new MiddleFloorObserver());

        messageBarHelper = new HomeMessageManager();
    }

    protected HomeFloorProvider createProvider() {
        return new HomeFloorProvider();
    }

    /**
     * Puts setChanged and notifyObservers in one Runnable posted to MainHandler, so the change
     * flag set for this data is used by its own notify, whatever thread the provider callback ran
     * on.
     */
    private void notifyFloorChanged(final Object data, final String code) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                setChanged();
                notifyObservers(data);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * All requests are asynchronous, so results can arrive in any order. Observers sort or place
     * data themselves. An exception in one load is logged and the loads after it still run.
     */
    public void loadAll() {
        try {
            loadHomeMessage();
        } catch (Exception e) {
            LogUtils.debug("=====> loadHomeMessage error " + e);
        }
        try {
            loadBannerByCode("app_festival_banner_main");
        } catch (Exception e) {
            LogUtils.debug("=====> loadBannerByCode error " + e);
        }
        try {
            loadMessageBar();
        } catch (Exception e) {
            LogUtils.debug("=====> loadMessageBar error " + e);
        }
        try {
            loadMultiFloorInfo();
        } catch (Exception e) {
            LogUtils.debug("=====> loadMultiFloorInfo error " + e);
        }
        try {
            loadMiddleBanner();
        } catch (Exception e) {
            LogUtils.debug("=====> loadMiddleBanner error " + e);
        }
    }

    /**
     * Replays cached programs through the same notify path as live responses, in this order:
     * festival or roller banner, sycptj, message bar codes, product floors, middle codes. One try
     * covers all of it, so the first exception skips every replay after it. Each cached program is
     * wrapped in a one-element CMSProgramBean because observers read cmsProgram.get(0).
     */
    public void loadCachedData() {
        try {
            loadCachedBanner();
            loadCachedSycptj();
            for (String code : messageBarCodes) {
                CMSProgramBean bean = new CMSProgramBean();
                bean.cmsProgram = new ArrayList<>();
                CMSProgram entity = PrefsUtil.getObject(CacheKeys.CMS_PREFIX + code, CMSProgram.class);
                if (entity != null) {
                    bean.cmsProgram.add(entity);
                    notifyFloorChanged(bean, code);
                }
            }
            // Written by ProductFloorObserver whenever its floors or services change.
            MultiFloorInfo multiFloorInfo = PrefsUtil.getObject("KEY_CASH_PRODUCT_FLOOR_INFO", MultiFloorInfo.class);
            if (multiFloorInfo != null) {
                notifyFloorChanged(multiFloorInfo, "");
            }
            for (String code : middleCodes) {
                CMSProgramBean bean = new CMSProgramBean();
                bean.cmsProgram = new ArrayList<>();
                CMSProgram entity = PrefsUtil.getObject(CacheKeys.CMS_PREFIX + code, CMSProgram.class);
                if (entity != null) {
                    bean.cmsProgram.add(entity);
                    notifyFloorChanged(bean, code);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public synchronized void addObserver(Observer observer) {
        // Also records the observer in the local list, because rebuildList and the banner callback
        // need to walk and index the observers.
        super.addObserver(observer);
        observers.add(observer);
    }

    @Override
    public synchronized void deleteObservers() {
        super.deleteObservers();
    }

    /**
     * The festival main banner and the roller banner are alternatives. A cached main program with
     * at least one material replays main plus secondary; otherwise the cached roller banner is
     * replayed. A cached main with an empty materialVOList counts as absent.
     */
    private void loadCachedBanner() {
        CMSProgram entity = PrefsUtil.getObject(CacheKeys.CMS_PREFIX + code_banner_main, CMSProgram.class);
        if (entity != null && entity.materialVOList != null && entity.materialVOList.size() > 0) {
            CMSProgramBean bean = new CMSProgramBean();
            bean.cmsProgram = new ArrayList<>();
            bean.cmsProgram.add(entity);
            notifyFloorChanged(bean, code_banner_main);
            entity = PrefsUtil.getObject(CacheKeys.CMS_PREFIX + code_banner_secondary, CMSProgram.class);
            if (entity != null) {
                bean = new CMSProgramBean();
                bean.cmsProgram = new ArrayList<>();
                bean.cmsProgram.add(entity);
                notifyFloorChanged(bean, code_banner_secondary);
            }
        } else {
            entity = PrefsUtil.getObject(CacheKeys.CMS_PREFIX + code_roller_banner, CMSProgram.class);
            if (entity != null) {
                CMSProgramBean bean = new CMSProgramBean();
                bean.cmsProgram = new ArrayList<>();
                bean.cmsProgram.add(entity);
                notifyFloorChanged(bean, code_roller_banner);
            }
        }
    }

    /**
     * sycptj is replayed only when the cached festival main banner has no materials, matching the
     * live chain, where sycptj is fetched only on that branch.
     */
    private void loadCachedSycptj() {
        CMSProgram entityMain = PrefsUtil.getObject(CacheKeys.CMS_PREFIX + code_banner_main, CMSProgram.class);
        boolean sycptjIsAvailable = false;
        if (entityMain != null && entityMain.materialVOList != null && entityMain.materialVOList.size() > 0) {
            sycptjIsAvailable = true;
        }
        if (!sycptjIsAvailable) {
            CMSProgramBean bean = new CMSProgramBean();
            bean.cmsProgram = new ArrayList<>();
            CMSProgram entity = PrefsUtil.getObject(CacheKeys.CMS_PREFIX + "sycptj", CMSProgram.class);
            if (entity != null) {
                bean.cmsProgram.add(entity);
                notifyFloorChanged(bean, "sycptj");
            }
        }
    }

    /**
     * These codes must match the ones TopFloorObserver keeps in codeOrder and the keys used under
     * CacheKeys.CMS_PREFIX.
     */
    private static final String code_banner_main = "app_festival_banner_main";
    private static final String code_banner_secondary = "app_festival_banner_secondary";

    private static final String code_roller_banner = "imageRollerBanner";

    static final String code_sycptj = "sycptj";
    private static final String code_messageBar = "app_messagebar";
    static final String code_family = "app_family";

    /**
     * Request chain: the festival main code decides which branch runs, the secondary and roller
     * requests are started from here with their own codes, and data for any other code is dropped.
     */
    private void loadBannerByCode(final String code) {
        ((HomeFloorProvider) presenter).requestProgramsByAdCode(0, code,
                "0", "1", "1", "20", "1", new DataCallback() {
                    @Override
                    public void onDataBack(int i, Object data) {
                        CMSProgramBean bean = (CMSProgramBean) data;
                        if (code_banner_main.equals(code)) {
                            // Main counts as present only when its first program has at least one
                            // material; for example, one program with an empty materialVOList
                            // takes the else branch.
                            if (bean.cmsProgram != null && bean.cmsProgram.size() > 0 && bean.cmsProgram.get(0).materialVOList != null &&
                                    bean.cmsProgram.get(0).materialVOList.size() > 0) {
                                notifyFloorChanged(bean, code);

                                /* 清除滚动banner和sycptj的缓存 */
                                PrefsUtil.putObject(CacheKeys.CMS_PREFIX + code_roller_banner, null);
                                PrefsUtil.putObject(CacheKeys.CMS_PREFIX + "sycptj", null);

                                // A program with code sycptj and no materials is published in
                                // place of real sycptj data, so TopFloorObserver swaps its sycptj
                                // entry for this empty one if the object ids differ.
                                CMSProgramBean sycptjBean = new CMSProgramBean();
                                sycptjBean.cmsProgram = new ArrayList<>();
                                CMSProgram cmsProgramSycptj = new CMSProgram();
                                cmsProgramSycptj.code = "sycptj";
                                sycptjBean.cmsProgram.add(cmsProgramSycptj);
                                notifyFloorChanged(sycptjBean, "sycptj");

                                // banner主账号有数据则继续拉取副账号数据
                                loadBannerByCode(code_banner_secondary);
                            } else {
                                /* 清除节日banner的缓存 */
                                PrefsUtil.putObject(CacheKeys.CMS_PREFIX + code_banner_main, null);
                                PrefsUtil.putObject(CacheKeys.CMS_PREFIX + code_banner_secondary, null);
                                // Both fallbacks start together: sycptj and the roller banner are
                                // requested in parallel, and their results may arrive in either
                                // order.
                                loadSycptj();

                                // banner主账号无数据则继续拉取滚动banner数据
                                loadBannerByCode(code_roller_banner);
                            }
                        } else if (code_roller_banner.equals(code)) {
                            notifyFloorChanged(bean, code);
                        }
                        else if (code_banner_secondary.equals(code)) {
                            notifyFloorChanged(bean, code);
                        }
                    }

                    // Only a failed main request falls back, and only when the festival observer
                    // holds no items, so an observer that already has festival items keeps them
                    // and no fallback is requested.
                    public void onNoData(int dataSource, ResponseBase response) {
                        LogUtils.debug("=====> banner code = " + code + "error " + response.returnMsg +
                                "code " + response.returnCode);

                        if (code_banner_main.equals(code) && observers != null && observers.get(0) != null &&
                                observers.get(0) instanceof FestivalFloorObserver) {
                            FestivalFloorObserver festivalFloorObserver = (FestivalFloorObserver) observers.get(0);
                            if (festivalFloorObserver.items == null || festivalFloorObserver.items.size() == 0) {
                                loadSycptj();
                                loadBannerByCode(code_roller_banner);
                            }
                        }
                    }
                });
    }

    /**
     * Uses requestProgramsForAd, not requestProgramsByAdCode. A no-data response publishes
     * nothing, so TopFloorObserver keeps any sycptj entry it already holds.
     */
    private void loadSycptj() {
        ((HomeFloorProvider) presenter).requestProgramsForAd(0, code_sycptj,
                "0", "1", "1", "20", "1", new DataCallback() {
                    @Override
                    public void onDataBack(int i, Object data) {
                        CMSProgramBean bean = (CMSProgramBean) data;
                        notifyFloorChanged(bean, code_sycptj);
                    }

                    public void onNoData(int dataSource, ResponseBase response) {
                    }
                });
    }

    private void loadMessageBar() {
        for (int i = 0; i < messageBarCodes.length; i++) {
            final String code = messageBarCodes[i];
            // The loop variable is not effectively final and cannot be captured, so index keeps
            // this iteration's position; the callback's own i parameter shadows the loop's i.
            final int index = i;
            ((HomeFloorProvider) presenter).requestProgramsByAdCode(i, code,
                    "0", "1", "1", "20", "1", new DataCallback() {
                        @Override
                        public void onDataBack(int i, Object data) {
                            CMSProgramBean bean = (CMSProgramBean) data;
                            // Message bar data is stored in messageBarHelper and published from
                            // there; the other code, app_family, is published directly.
                            if (code_messageBar.equals(messageBarCodes[index])) {
                                CMSProgram program = bean.cmsProgram != null && bean.cmsProgram.size() > 0
                                        ? bean.cmsProgram.get(0) : null;
                                messageBarHelper.updateHomeProgram(program, true);
                                notifyMessageBar();
                            } else {
                                notifyFloorChanged(bean, code);
                            }
                        }

                        public void onNoData(int dataSource, ResponseBase response) {
                            // For the message bar, a failed request clears the helper's program
                            // with false; a failed family request changes nothing.
                            if (code_messageBar.equals(messageBarCodes[index])) {
                                messageBarHelper.updateHomeProgram((CMSProgram) null, false);
                                notifyMessageBar();
                            }
                        }
                    });

        }

    }

    private void notifyMessageBar() {
        // Publishes nothing while the helper holds no program, so a cleared message bar is never
        // pushed to observers.
        if (messageBarHelper.getHomeProgram() != null) {
            CMSProgramBean bean = new CMSProgramBean();
            bean.cmsProgram = new ArrayList<>();
            bean.cmsProgram.add(messageBarHelper.getHomeProgram());
            notifyFloorChanged(bean, code_messageBar);
        }

    }

    private void loadHomeMessage() {
        // Logged-out users get their home messages reset with no request and no notify. Logged-in
        // users fetch first, then republish the message bar only if the helper holds a program
        // afterwards.
        if (!UserManager.getInstance().isLoggedIn()) {
            messageBarHelper.updateHomeMessages((NewHomeMsgResponse) null, true);
        } else {
            this.messageBarHelper.fetchMessages(new DataCallback() {
                public void onDataBack(int dataSource, Object response) {
                    HomeFloorPresenter.this.messageBarHelper.updateHomeMessages((NewHomeMsgResponse) response, true);
                    if (HomeFloorPresenter.this.messageBarHelper.getHomeProgram() != null) {
                        HomeFloorPresenter.this.notifyMessageBar();
                    }

                }

                public void onNoData(int dataSource, ResponseBase response) {
                    HomeFloorPresenter.this.messageBarHelper.updateHomeMessages((NewHomeMsgResponse) null, false);
                    if (HomeFloorPresenter.this.messageBarHelper.getHomeProgram() != null) {
                        HomeFloorPresenter.this.notifyMessageBar();
                    }

                }
            });
        }

    }

    private void loadMultiFloorInfo() {
        ((HomeFloorProvider) presenter).getMultiFloorInfo(new DataCallback() {
            @Override
            public void onDataBack(int i, Object data) {
                // Floors are published before their services are requested, because
                // ProductFloorObserver can attach services only to a floor it already holds under
                // the same code.
                notifyFloorChanged(data, "");
                if (data instanceof MultiFloorInfo) {
                    MultiFloorInfo multiFloorInfo = (MultiFloorInfo) data;
                    loadServiceFloors(multiFloorInfo.data);
                }
            }

            @Override
            public void onNoData(int i, ResponseBase responseBase) {

            }

        });
    }

    private void loadServiceFloors(ArrayList<FloorComp> services) {
        if (services != null) {
            for (int i = 0; i < services.size(); i++) {
                // Captured per iteration, so each callback tags its services with its own floor's
                // code.
                final String floorCode = services.get(i).code;
                ((HomeFloorProvider) presenter).getFloorServices(services.get(i).code, new DataCallback() {
                    @Override
                    public void onDataBack(int i, Object data) {
                        FloorServiceInfo info = (FloorServiceInfo) data;
                        // The code goes alongside the info so that ProductFloorObserver can match
                        // the services to their floor.
                        FloorServiceInfoContainCode infoContainCode = new FloorServiceInfoContainCode();
                        infoContainCode.code = floorCode;
                        infoContainCode.info = info;
                        notifyFloorChanged(infoContainCode, floorCode);
                    }

                    @Override
                    public void onNoData(int i, ResponseBase responseBase) {

                    }

                });
            }
        }
    }

    private void loadMiddleBanner() {
        // Each middle code is requested with its array position as index; on no-data nothing is
        // published, so the observers keep their earlier state.
        for (int i = 0; i < middleCodes.length; i++) {
            final String code = middleCodes[i];
            ((HomeFloorProvider) presenter).requestProgramsByAdCode(i, code,
                    "0", "1", "1", "20", "1", new DataCallback() {
                        @Override
                        public void onDataBack(int i, Object data) {
                            CMSProgramBean bean = (CMSProgramBean) data;
                            notifyFloorChanged(bean, code);
                        }

                        public void onNoData(int dataSource, ResponseBase response) {
                        }
                    });
        }
    }

    /**
     * Appends the built-in roller banner, family program and health floor to floorItems without
     * clearing it, then refreshes the adapter. Nothing is added when floorItems is null, and a
     * later rebuildList clears these rows.
     */
    public void loadDefaultFloors() {

        CMSProgram rollerBanner = buildRollerBanner();
        CMSProgram familyProgram = buildFamilyProgram();
        FloorComp floorComp = buildHealthFloor();
        if (floorItems != null) {
            if (rollerBanner != null) {
                floorItems.add(rollerBanner);
            }
            if (familyProgram != null) {
                floorItems.add(familyProgram);
            }
            if (floorComp != null) {
                floorItems.add(floorComp);
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Fixed health floor with two product cards and four service cards; every service card has
     * serviceStarted set to N.
     */
    private FloorComp buildHealthFloor() {
        FloorComp floorComp = new FloorComp();
        floorComp.code = "app_qrqm_health";
        floorComp.name = "健康";
        floorComp.products = new ArrayList();
        FloorCard shangbao = new FloorCard();
        shangbao.title = "尊享e生";
        shangbao.summary = "不限医保<br>600万保障";
        shangbao.startingPrice = "¥11.3/月";
        shangbao.priceType = "2";
        shangbao.adsUrl = "http://a.insurer.example/p/83137207";
        floorComp.products.add(shangbao);

        FloorCard criticalIllness = new FloorCard();
        criticalIllness.title = "乐活e生";
        criticalIllness.summary = "重疾确诊百万赔付";
        criticalIllness.startingPrice = "60";
        criticalIllness.adsUrl = "https://a.insurer.example/p/83190811";
        floorComp.products.add(criticalIllness);

        floorComp.services = new ArrayList();
        FloorCard sports = new FloorCard();
        sports.title = "走路运动";
        sports.summary = "立刻加入";
        sports.serviceStarted = "N";
        sports.adsUrl = "zaapp://zai.ds/sportsChannel";
        floorComp.services.add(sports);

        FloorCard women = new FloorCard();
        women.title = "记姨妈";
        women.serviceStarted = "N";
        women.summary = "万元女性险记就送";
        women.adsUrl = "https://static.insurer.example/website/mobile/dm-h5/women-health/index.html";
        floorComp.services.add(women);

        FloorCard geneTest = new FloorCard();
        geneTest.title = "基因检测";
        geneTest.serviceStarted = "N";
        geneTest.summary = "遇见自己的秘密";
        geneTest.adsUrl = "https://ihealth.insurer.example/channel/product/list?channelCode=1000000011&tabIndex=3";
        floorComp.services.add(geneTest);

        FloorCard medCheck = new FloorCard();
        medCheck.title = "精选体检";
        medCheck.serviceStarted = "N";
        medCheck.summary = "专业机构 全面检查";
        medCheck.adsUrl = "https://ihealth.insurer.example/channel/product/list?channelCode=1000000011&tabIndex=2";
        floorComp.services.add(medCheck);

        return floorComp;
    }

    /**
     * Fixed family program with three items, each carrying a productExtra key in its extroInfo
     * JSON.
     */
    private CMSProgram buildFamilyProgram() {
        CMSProgram program = new CMSProgram();
        program.setCode(code_family);
        ArrayList<CMSItem> items = new ArrayList<CMSItem>();
        CMSItem item = new CMSItem();
        item.setName("家庭保障等级");
        item.extroInfo = "{\"productExtra\": \"jiatingbaozhangdengji\"}";
        items.add(item);
        item = new CMSItem();
        item.setName("保单服务");
        item.extroInfo = "{\"productExtra\": \"PolicyServer\"}";
        items.add(item);
        item = new CMSItem();
        item.setName("金融服务");
        item.extroInfo = "{\"productExtra\": \"MsjAccuntLoanInfo\"}";
        items.add(item);

        program.setMaterialVOList(items);
        return program;

    }

    /**
     * One-item roller banner whose image comes from the local drawable home_banner_preload through
     * bufferImageID; rebuildList also uses it when the festival observer is empty.
     */
    private CMSProgram buildRollerBanner() {
        CMSProgram program = new CMSProgram();
        program.setCode("imageRollerBanner");
        CMSItem item = new CMSItem();
        ArrayList<CMSItem> items = new ArrayList<CMSItem>();
        program.setTitle("");
        item.setImgUrl("buffer_img::0");
        item.setName("");
        item.setGoToUrl("https://evt.insurer.example/code/APPJIABAN/index?bizOrigin=APPJIABANWEIXI2");
        item.bufferImageID = R.drawable.home_banner_preload;
        items.add(item);
        program.materialVOList = items;
        return program;
    }

    /**
     * Rebuilds the rows from scratch by joining the observers' items in registration order. An
     * empty festival observer contributes this default roller banner instead. For example, an
     * empty festival observer and a top observer holding two programs give the roller banner
     * followed by those two programs. The adapter is refreshed after each observer's items are
     * added.
     */
    public void rebuildList() {
        if (floorItems == null) {
            floorItems = new ArrayList();
        }
        if (floorItems != null) {
            floorItems.clear();
            for (Observer observer : observers) {
                if (observer instanceof FloorObserver) {
                    FloorObserver floorObserver = (FloorObserver) observer;
                    if (floorObserver instanceof FestivalFloorObserver &&
                            isListEmpty(floorObserver.items)) {
                        CMSProgram rollerProgram = buildRollerBanner();
                        floorItems.add(rollerProgram);
                    }
                    if (floorObserver.items != null) {
                        floorItems.addAll(floorObserver.items);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    private boolean isListEmpty(ArrayList items) {
        // A null list counts as empty.
        return items == null || items.size() == 0;
    }

    /**
     * Passed to FloorAdapter; it receives the code of a selected floor.
     */
    public interface FloorListener {
        void onFloorSelected(String code);
    }

}
