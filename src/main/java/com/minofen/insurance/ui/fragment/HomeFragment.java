/*
 * Builds and keeps current the home screen's single vertical list, which mixes CMS programs and
 * product floors in one shared displayList rendered by HomeFloorAdapter. On first data load it
 * shows either built-in placeholders or programs and floors restored from CacheUtils. Each
 * onResume, and each pull-to-refresh since that calls onResume, reloads the toolbar, hot search,
 * customer service, message bar, programs, floor info and floating ad through the HomeProvider
 * presenter. Responses are merged by updateProgram, updateFloorInfo and updateFloorServices, which
 * insert or replace entries, re-sort the list by priority and notify the adapter. initViews and
 * initData create messageManager, displayList and floorAdapter, which these callbacks use.
 */
package com.minofen.insurance.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.CheckManager;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.mvp.ResponseListener;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.data.GuaranteeSyncData;
import com.minofen.insurance.data.HomeMessageInfo;
import com.minofen.insurance.homepage.adapter.HomeFloorAdapter;
import com.minofen.insurance.homepage.data.FloorComp;
import com.minofen.insurance.homepage.data.FloorServiceInfo;
import com.minofen.insurance.homepage.data.MultiFloorInfo;
import com.minofen.insurance.manager.FloatAdManager;
import com.minofen.insurance.helper.HomeMessageManager;
import com.minofen.insurance.provider.HomeProvider;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.user.advert.AdInfo;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CMSProgramBean;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.FloorCard;
import com.minofen.user.cms.SpecialInfo;
import com.minofen.user.cms.insurance.homepage.HomeInsuranceLevelInfo;
import com.minofen.user.api.CacheKeys;
import com.minofen.user.contact.util.AvatarUtils;
import com.minofen.user.manager.UserManager;
import com.minofen.user.manager.CmsManager;
import com.minofen.user.search.data.HotResult;
import com.minofen.user.search.provider.HotSearchProvider;
import com.minofen.user.step.StepManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared state is changed from many response callbacks. Only updateProgram is synchronized, and
 * the ConcurrentHashMaps protect just the floor maps themselves.
 */
public class HomeFragment extends FragmentBase {
    @BindView(R.id.action_bar_divider)
    View actionBarDivider;

    @BindView(R.id.advImg)
    SimpleDraweeView advImg;

    @BindView(R.id.search_ll)
    LinearLayout mSearchBar;

    /**
     * Controls the floating ad view. It is created in setupAdvImg, told by the scroll listener
     * when scrolling starts and stops, and used by loadHomeTips to show tips.
     */
    public FloatAdManager advAdapter;

    @BindView(R.id.refresher)
    MyPullDownRefreshLayout mRefreshLayoutWrapper;

    @BindView(R.id.big_list)
    VerticalRecyclerView mBigList;

    /**
     * Last non-empty hot-word result. While it holds words, loadHotSearch skips its request, and
     * openSearch passes it to the search screen.
     */
    public HotResult hotSearchResult;

    /**
     * Assigned at the end of initData. syncGuarantees reads step counts and the guarantee list
     * from it.
     */
    StepManager stepRecorder;

    /**
     * Read from UserManager at the start of onResume. It decides message bar handling, the extra
     * family cache write and whether updateFloorInfo notifies the adapter.
     */
    public boolean loggedIn = false;

    /**
     * The one list the adapter was built with in initData; it holds CMSProgram and FloorComp
     * objects. It is only changed in place (sortDisplayList clears and refills it), so the adapter
     * keeps seeing the same instance.
     */
    private List<Object> displayList;

    private List<AdInfo> adInfoList;

    private HomeMessageManager messageManager;

    /**
     * Maps a floor code to the latest FloorComp from floor info; updateFloorServices looks floors
     * up here.
     */
    private ConcurrentHashMap<String, FloorComp> floorMap;

    /**
     * Maps a floor code to an order value. initFloorIndex seeds fixed values, and updateFloorInfo
     * overwrites each received code with its position in the received list. sortDisplayList adds
     * 100 to get a floor's priority, and updateFloorServices adds 3 to get its expected list slot.
     */
    private ConcurrentHashMap<String, Integer> floorIndexMap;

    /**
     * Object id of the floor info last applied from the network, persisted under md5Key. A later
     * response with the same id does not rebuild the floors.
     */
    private String floorInfoMd5;

    /**
     * Floor info last applied. updateFloorServices writes it back to the cache under floorCmsKey
     * after each service update, so cached floors include their services.
     */
    private MultiFloorInfo floorInfo;

    private HomeFloorAdapter floorAdapter;

    /**
     * First item of the placeholder family program, built lazily. Its name is reused when the
     * insurance level score is -2.
     */
    CMSItem defaultItem;

    /**
     * Holds the step count at the last guarantee sync, not a time. syncGuarantees syncs only when
     * the count has grown by more than 10 since then, and onResume resets it to 0.
     */
    long lastSyncTime = 0L;

    private final String syncKey = "main_sync";

    final String floorCmsKey = "homepage_cms_floor_info";

    final String md5Key = "KEY_MD5_FOR_FLOOR_INFO";

    /**
     * Shows the divider under the action bar only while the list is scrolled away from its top,
     * because canScrollVertically(-1) is false exactly at the top.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (recyclerView.canScrollVertically(-1)) {
                actionBarDivider.setVisibility(View.VISIBLE);
            } else {
                actionBarDivider.setVisibility(View.GONE);
            }
        }
    };

    int index = 0;

    /**
     * Program codes requested by loadPrograms and restored by loadCachedFloors. updateProgram
     * accepts only these codes plus the renamed jingxuan program. Each array position is passed as
     * the request index, and the callbacks use it to find the code again.
     */
    String[] programCodes = new String[] {
            "imageRollerBanner", "app_messagebar", "sycptj", "app_family", "app_middle", "app_v256_company", "app_v256_information_recommendation", "app_bottom"
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Seeds fixed order values for known floor codes; only loadDefaultData calls it. Example:
     * app_qrqm_health maps to 100, which sortDisplayList turns into priority 200. updateFloorInfo
     * later overwrites entries for the codes it receives.
     */
    private void initFloorIndex() {
        if(floorIndexMap == null) {
            floorIndexMap = new ConcurrentHashMap<>();
        }
        floorIndexMap.put("app_qrqm_health", 100);
        floorIndexMap.put("app_qrqm_car", 101);
        floorIndexMap.put("app_qrqm_travel", 102);
        floorIndexMap.put("app_qrqm_3c", 103);
        floorIndexMap.put("app_qrqm_kid", 106);
        floorIndexMap.put("app_qrqm_house", 104);
        floorIndexMap.put("app_v256_jingxuan", 203);

    }

    /**
     * Placeholder floor shown before any floor info arrives, with one product card and one service
     * card. Its code equals a seeded floorIndexMap key, so indexOfCode and sortDisplayList treat
     * it as that floor until updateFloorInfo removes all FloorComp entries.
     */
    private FloorComp buildDefaultFloor () {
        FloorComp floor = new FloorComp();
        floor.code = "app_qrqm_health";
        floor.name = "健康";
        floor.products = new ArrayList<>();
        FloorCard product = new FloorCard();
        product.title = "尊享e生";
        product.summary = "不限医保<br>600万保障";
        product.adsUrl = "http://a.insurer.example/p/83137207";
        floor.products.add(product);
        floor.services =  new ArrayList<>();
        FloorCard service = new FloorCard();
        service.title = "步步保";
        service.summary = "每天走一走<br>免费领取重疾保障";
        service.adsUrl = "zaapp://zai.bububao.entry?";
        floor.services.add(service);
        return floor;
    }

    /**
     * Placeholder family program with three named items, each carrying a productExtra key in
     * extroInfo JSON. applyHomeInsuranceLevel also uses its first item's name as a fallback label.
     */
    private CMSProgram buildFamilyProgram() {
        CMSProgram program = new CMSProgram();
        program.setCode("app_family");
        ArrayList<CMSItem> items = new ArrayList<>();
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
     * Placeholder banner with one item whose image comes from a local drawable via bufferImageID.
     * isBannerCached recognizes this placeholder in the cache by that id and keeps using the
     * defaults.
     */
    private CMSProgram buildBannerProgram() {
        CMSProgram program = new CMSProgram();
        program.setCode("imageRollerBanner");
        CMSItem item = new CMSItem();
        ArrayList<CMSItem> list = new ArrayList<CMSItem>();
        program.setTitle("");
        item.setImgUrl("buffer_img::" + 0);
        item.setName("");
        item.setGoToUrl("https://evt.insurer.example/code/APPJIABAN/index?bizOrigin=APPJIABANWEIXI2");
        item.bufferImageID = R.drawable.home_banner_preload;
        list.add(item);
        program.materialVOList = list;
        return program;
    }


    /**
     * Starts floor info loading, requests every code in programCodes, then requests the jingxuan
     * program. Each response is merged on its own through updateProgram, so the final order comes
     * from sorting, not from arrival order.
     */
    private void loadPrograms() {
        loadFloorInfo();

        for (int i = 0; i < programCodes.length; i++) {
            final String code = programCodes[i];
            final int position = i;
            ((HomeProvider) presenter).requestCmsProgram(i, code, "0", "1", "1", "20", "1", new ResponseListener() {
                @Override
                public void onFailure(int errorCode, ResponseBase response) {
                    // A failed message bar request still lets messageManager produce a program,
                    // with a false flag; that program is shown if it is not null.
                    if ("app_messagebar".equals(programCodes[position])) {
                        messageManager.setMessageBarProgram(null, false);
                        if (messageManager.getProgram() != null) {
                            updateProgram(messageManager.getProgram());
                        }
                    }
                }

                @Override
                public void onSuccess(int threadId, Object obj) {
                    CMSProgramBean programBean = (CMSProgramBean) obj;
                    // A missing or empty program list leaves the current entry, whether
                    // placeholder or cached, in place. Only the first program of a response is
                    // used.
                    if (programBean.cmsProgram == null || programBean.cmsProgram.isEmpty()) {
                        return;
                    }
                    CMSProgram program = programBean.cmsProgram.get(0);

                    // For a logged-in user the family program is also cached explicitly;
                    // updateProgram caches it under the same key in both branches.
                    if ("app_family".equals(programCodes[position])) {
                        if (loggedIn) {
                            CacheUtils.putObject(CacheKeys.CMS_PREFIX + "app_family", program);
                            updateProgram(program);
                            floorAdapter.notifyDataSetChanged();
                        } else {
                            updateProgram(program);
                            floorAdapter.notifyDataSetChanged();
                        }
                    } else if ("app_messagebar".equals(programCodes[position])) {
                        // The message bar program goes through messageManager, and the list shows
                        // whatever program it returns. This path sends no adapter notification.
                        messageManager.setMessageBarProgram(programBean.cmsProgram.get(0), true);

                        if (messageManager.getProgram() != null) {
                            updateProgram(messageManager.getProgram());
                        }
                    } else {
                        updateProgram(programBean.cmsProgram.get(0));
                        floorAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        loadJingxuanProgram();
    }


    /**
     * Failures are ignored, which leaves floors from the cache or the defaults. Success is passed
     * to updateFloorInfo as network data, which also triggers the floor service requests.
     */
    private void loadFloorInfo() {
        ((HomeProvider) presenter).requestFloorInfo(new ResponseListener() {
            @Override
            public void onFailure(int errorCode, ResponseBase response) {

            }

            @Override
            public void onSuccess(int threadId, Object obj) {
                updateFloorInfo((MultiFloorInfo) obj, false);
            }
        });
    }


    /**
     * The jingxuan program is not in programCodes, so its code is overwritten with
     * app_v256_jingxuan, the one extra code updateProgram accepts.
     */
    private void loadJingxuanProgram() {
        ((HomeProvider) presenter).requestJingxuanProgram(new ResponseListener() {
            @Override
            public void onFailure(int errorCode, ResponseBase response) {
            }

            @Override
            public void onSuccess(int threadId, Object obj) {
                if (((CMSProgramBean) obj).getCmsProgram() != null && ((CMSProgramBean) obj).getCmsProgram().size() > 0) {
                    CMSProgram jingxuan = ((CMSProgramBean) obj).getCmsProgram().get(0);
                    jingxuan.setCode("app_v256_jingxuan");
                    updateProgram(jingxuan);
                    floorAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Runs only for a logged-in user, and only after the activity's CheckManager check succeeds.
     * Example: with lastSyncTime 0 and a step count of 25, 25 - 0 > 10, so it syncs and stores 25;
     * a later count of 30 gives 5 and is skipped. The sync date is recorded only when the server
     * call succeeds.
     */
    private void syncGuarantees() {

        if (UserManager.getInstance().isLogin()) {
            ((ActivityBase)getActivity()).getCheckManager().check(new CheckManager.CheckListener() {
                @Override
                public void onSuccess() {
                    String userId = UserManager.getInstance().getUserData().getPhoneNo();

                    int now = stepRecorder.getStepCount(userId, new Date());
                    if ((now - lastSyncTime) > 10) {
                        lastSyncTime = now;

                        GuaranteeSyncData data = new GuaranteeSyncData(2);
                        data.setGuaranteeList(stepRecorder.getGuaranteeList(userId));
                        ((HomeProvider) presenter).syncGuarantee(data, new ResponseListener() {
                            @Override
                            public void onFailure(int errorCode, ResponseBase response) {

                            }

                            @Override
                            public void onSuccess(int threadId, Object obj) {
                                StepManager.getInstance(getContext()).setLastSyncDate(new Date());
                            }
                        });
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Linear scan that matches either a program's code or a floor's code. It returns the first
     * match, or -1 for a null code or no match.
     */
    private int indexOfCode(String code) {
        if (code != null) {
            for (int i = 0; i < displayList.size(); i++) {
                if (((displayList.get(i) instanceof CMSProgram) && code.equals(((CMSProgram) displayList.get(i)).getCode())) ||
                        ((displayList.get(i) instanceof FloorComp) && code.equals(((FloorComp) displayList.get(i)).code))  ) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the member's avatar string when one is set. Otherwise it returns AvatarUtils'
     * default for the gender and the relation role derived from relationship; the two results
     * differ in type, so the return type is Object.
     */
    private Object getMemberAvatar(HomeInsuranceLevelInfo.HomeInsuranceLevel.MemberInfo info) {

        return TextUtils.isEmpty(info.avatar) ? AvatarUtils.getDefaultAvatar(info.gender, AvatarUtils.getRelationRole(Integer.valueOf(info.relationship), info.gender))
                : info.avatar;
    }

    /**
     * Registers every received floor in floorMap and floorIndexMap, then rebuilds the floor
     * entries of displayList when the data comes from the cache or its object id differs from
     * floorInfoMd5. Null info or null data does nothing, which covers an empty cache.
     */
    private void updateFloorInfo(MultiFloorInfo info, boolean isFromCache) {
        if (info != null && info.data != null) {
            if(floorMap == null) {
                floorMap = new ConcurrentHashMap<>();
            }
            if(floorIndexMap == null) {
                floorIndexMap = new ConcurrentHashMap<>();
            }
            for(int i = 0; i < info.data.size(); i++) {
                floorMap.put(info.data.get(i).code, info.data.get(i));
                // Position overwrites any seeded value. The first floor gets 0, so sortDisplayList
                // gives it priority 100; the second gets 101, and so on.
                floorIndexMap.put(info.data.get(i).code, i);
            }

            if(displayList == null) {
                displayList = new ArrayList<Object>();
            }

            // Cached data always rebuilds, because the list may still hold defaults. Network data
            // rebuilds only when the id changed, and only network ids are stored, so the cache
            // path never replaces the stored id.
            if (floorInfoMd5 == null || !floorInfoMd5.equals(info.getObjectID()) || isFromCache) {
                if(!isFromCache) {
                    floorInfoMd5 = info.getObjectID();
                    CacheUtils.putString(md5Key, floorInfoMd5);
                }
                // Removes from the end so index shifts do not skip elements. Every floor,
                // including the default one, goes before the new floors are added.
                for(int i = displayList.size() - 1; i >= 0; i--) {
                    if(displayList.get(i) instanceof FloorComp) {
                        displayList.remove(i);
                    }
                }
                for(int i = 0; i < info.data.size(); i++) {
                    displayList.add(info.data.get(i));
                }
                sortDisplayList((ArrayList)displayList);
                // When logged in, no notification is sent here; the reordered list appears at the
                // adapter's next notification.
                if(!loggedIn) {
                    floorAdapter.notifyDataSetChanged();
                }
            }
            floorInfo = info;
            // Floor services are requested only for network data; cached floor info already holds
            // the services saved by updateFloorServices.
            if(!isFromCache) {
                loadFloorServices(info.data);
            }
        }
    }

    /**
     * Rewrites the first family item from its insurance level info. Score -2 sets the ads picture
     * name to a fixed text and the name to the placeholder's first item name. Score -1 leaves the
     * item as is. Any other score replaces the item's SpecialInfo with a new one holding the
     * family avatars, and copies content and remark into the ads picture name and the name.
     */
    private void applyHomeInsuranceLevel(CMSProgram program) {
        if(program != null && program.getMaterialVOList() != null && program.getMaterialVOList().size() != 0) {
            CMSItem item = program.getMaterialVOList().get(0);
            if(item != null && item.getSpecialInfo() != null) {
                HomeInsuranceLevelInfo.HomeInsuranceLevel mHomeInsuranceLevelInfo = item.getSpecialInfo().mHomeInsuranceLevelInfo;
                if(mHomeInsuranceLevelInfo != null) {
                    if (mHomeInsuranceLevelInfo.score == -2) {
                        item.setAdsPicName("中");
                        if (defaultItem == null) {
                            defaultItem = buildFamilyProgram().getMaterialVOList().get(0);
                        }
                        item.setName(defaultItem.getName());
                    } else if(mHomeInsuranceLevelInfo.score == -1) {
                        //Don't need to update the default display
                    } else {
                        SpecialInfo info = new SpecialInfo();
                        item.setSpecialInfo(info);
                        info.familyAvatars = new ArrayList<>();
                        // A null member list is replaced by an empty one, which gives no avatars
                        // instead of an error.
                        if(mHomeInsuranceLevelInfo.members == null) {
                            mHomeInsuranceLevelInfo.members = new ArrayList<HomeInsuranceLevelInfo.HomeInsuranceLevel.MemberInfo>();
                        }
                        for(int i = 0; i < mHomeInsuranceLevelInfo.members.size(); i++) {
                            Object avatar = getMemberAvatar(mHomeInsuranceLevelInfo.members.get(i));
                            info.familyAvatars.add(avatar);
                        }
                        item.setAdsPicName(mHomeInsuranceLevelInfo.content);
                        item.setName(mHomeInsuranceLevelInfo.remark);
                    }
                }
            }
        }
    }


    /**
     * Copies fetched services into the floor taken from floorMap, then places that floor in
     * displayList. Services are replaced only when data came back, so a failure keeps the existing
     * ones. Afterwards the whole floorInfo is cached; it holds the same floor objects as floorMap.
     */
    private void updateFloorServices(final String code, FloorServiceInfo info) {
        if(floorMap != null) {
            FloorComp floor = floorMap.get(code);
            if (floor != null) {
                int displayIndex = indexOfCode(code);
                if (floor.services == null) {
                    floor.services = new ArrayList<>();
                }
                if (info != null && info.data != null) {
                    floor.services.clear();
                    floor.services.addAll(info.data);
                }
                // Expected list slot is 3 plus the floor's order value, or 3 when the map is null.
                // Example: a floor at position 1 of the floor info expects slot 4. If it is
                // already there, only that row is refreshed, and only when the object differs;
                // otherwise the list is re-sorted and fully redrawn.
                int floorIndex = floorIndexMap == null ? 3: 3 + floorIndexMap.get(code);
                // A floor not yet in the list is appended, and the list is then sorted and
                // redrawn.
                if (displayIndex == -1) {
                    displayList.add(floor);
                    sortDisplayList((ArrayList)displayList);
                    floorAdapter.notifyDataSetChanged();
                } else if (displayIndex == floorIndex) {
                    if (!floor.isEqual(displayList.get(displayIndex))) {
                        displayList.set(displayIndex, floor);
                        floorAdapter.notifyItemChanged(displayIndex);
                    }
                } else {
                    if (!floor.isEqual(displayList.get(displayIndex))) {
                        displayList.set(displayIndex, floor);
                    }
                    sortDisplayList((ArrayList)displayList);
                    floorAdapter.notifyDataSetChanged();
                }
                CacheUtils.putObject(floorCmsKey, floorInfo);
            }
        }
    }

    /**
     * Sends one service request per floor, and each callback captures its own code. A failure
     * still calls updateFloorServices, so the floor is placed in the list without new services.
     */
    private void loadFloorServices(ArrayList<FloorComp> floorList) {
        if(floorList != null) {
            for(int i = 0; i < floorList.size(); i++) {
                final String code = floorList.get(i).code;
                ((HomeProvider) presenter).requestFloorService(floorList.get(i).code, new ResponseListener() {
                    @Override
                    public void onFailure(int errorCode, ResponseBase response) {
                        updateFloorServices(code,null);
                    }

                    @Override
                    public void onSuccess(int threadId, Object obj) {
                        updateFloorServices(code,(FloorServiceInfo) obj);
                    }
                });

            }
        }
    }


    /**
     * Caches the program, then either inserts it into displayList or replaces the entry with the
     * same code, and re-sorts. It returns false for a null program or an unlisted code, and true
     * once the list holds the program. The cache write happens before the code check, so unlisted
     * codes are cached too. It never notifies the adapter; callers do that.
     */
    private synchronized boolean updateProgram(CMSProgram program) {
        if (program == null) {
            return false;
        }

        CacheUtils.putObject(CacheKeys.CMS_PREFIX + program.code, program);

        if(displayList == null) {
            displayList = new ArrayList<Object>();
        }

        int i = 0;
        // Leaves i equal to programCodes.length when the code is not listed.
        for (; i < programCodes.length; i++) {
            if (programCodes[i].equals(program.getCode())) {
                break;
            }
        }

        if (i == programCodes.length && !"app_v256_jingxuan".equals(program.getCode())) {
            return false;
        }

        for (i = 0; i < displayList.size(); i++) {
            if ((displayList.get(i) instanceof CMSProgram) && ((CMSProgram) displayList.get(i)).getCode().equals(program.getCode())) {
                // An entry with the same object id is kept as it is; the list is re-sorted either
                // way.
                if(!program.getObjectID().equals( ((CMSProgram)displayList.get(i)).getObjectID())) {
                    displayList.set(i, program);
                }
                sortDisplayList((ArrayList)displayList);
                return true;
            }
        }

        // The scan ended without a match, so the program is appended and the list sorted.
        if(i == displayList.size()) {
            displayList.add(program);
            sortDisplayList((ArrayList)displayList);
            return true;
        }
        return false;
    }

    /**
     * Looks up the item keyed ServiceHome in the program's item map from CmsManager, then binds
     * its image and click to the toolbar's service call view. bindToolbar can also bind that view;
     * whichever response arrives last decides.
     */
    private void bindServiceCall(CMSProgram program) {
        RelativeLayout widget = rootView.findViewById(R.id.toolbar);

        SimpleDraweeView scanView = widget.findViewById(R.id.service_call);
        HashMap<String, CMSItem> itemHashMap = CmsManager.getInstance().getItemMap(program);

        if (itemHashMap != null) {
            final CMSItem serviceHome = itemHashMap.get("ServiceHome");
            if (serviceHome != null) {
                ImageLoader.display(scanView, serviceHome.getImgUrl());
                scanView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CmsNavigator.getInstance().open(getContext(), serviceHome);
                    }
                });
            }
        }
    }

    /**
     * The first item drives the scan code image and replaces the Router click set in bindScanCode.
     * A second item, if present, drives the service call view. A null or empty item list leaves
     * both views as they were.
     */
    private void bindToolbar(CMSProgram program) {
        RelativeLayout widget = rootView.findViewById(R.id.toolbar);

        SimpleDraweeView scanView = widget.findViewById(R.id.scan_code_image);
        if(program.getMaterialVOList() != null && program.getMaterialVOList().size() != 0) {

            if (program.getMaterialVOList().size() > 0) {
                final CMSItem item = program.getMaterialVOList().get(0);
                ImageLoader.display(scanView, item.getImgUrl());
                scanView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CmsNavigator.getInstance().open(getContext(), item);
                    }
                });
            }


            SimpleDraweeView callView = widget.findViewById(R.id.service_call);
            if (program.getMaterialVOList().size() > 1) {
                final CMSItem item = program.getMaterialVOList().get(1);

                ImageLoader.display(callView, item.getImgUrl());
                callView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CmsNavigator.getInstance().open(getContext(), item);
                    }
                });
            }
        }
    }

    /**
     * Default click for the scan code image, used until a toolbar response rebinds it.
     */
    private void bindScanCode() {
        rootView.findViewById(R.id.scan_code_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Router().navigate(getActivity(), "zaapp://zai.richscan");
            }
        });
    }

    /**
     * Two listeners run. The field toggles the divider, and the one given to setOnScrollListener
     * tells advAdapter when scrolling goes idle or starts dragging. advAdapter must be set before
     * the first scroll; initViews calls setupAdvImg right after this.
     */
    private void setupScrollListener() {
        mBigList.addOnScrollListener(scrollListener);
        mBigList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                switch (scrollState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        advAdapter.onScrollIdle();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        advAdapter.onScrollStart();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
            }
        });
    }

    /**
     * Creates advAdapter and prepares the floating ad view. The view starts hidden and shows the
     * image of a cached FLOAT_AD_ITEM if there is one. A click opens whichever CMSItem is stored
     * in the view's tag, and updateAdvImg replaces that tag.
     */
    private void setupAdvImg() {
        adInfoList = new ArrayList<>();
        advAdapter = new FloatAdManager(getActivity());

        advImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CMSItem item = (CMSItem)view.getTag();
                CmsNavigator.getInstance().open(getContext(), item);
            }
        });
        advImg.setVisibility(View.INVISIBLE);
        CMSItem item = CacheUtils.getObject(CacheKeys.FLOAT_AD_ITEM, CMSItem.class);
        if (item != null) {
            advImg.setTag(item);
            ImageLoader.display(advImg, item.getImgUrl());
        }
        advAdapter.setAdView(advImg);
    }

    /**
     * Returns true when no banner is cached or the cached banner's first item still carries the
     * placeholder drawable id, and initData then shows defaults. It returns false when a server
     * banner is cached, or when reading it throws (for example on an empty item list), and
     * initData then restores cached floors.
     */
    private boolean isBannerCached() {
        try {
        CMSProgram program = CacheUtils.getObject(CacheKeys.CMS_PREFIX + "imageRollerBanner", CMSProgram.class);
        if (program != null) {
            CMSItem item = program.getMaterialVOList().get(0);
            if (item.bufferImageID == R.drawable.home_banner_preload) {
                return true;
            } else {
                return false;
            }
        }
        return true;
        } catch (Throwable t) {

        }

        return false;
    }

    /**
     * A pull ends the refresh indicator at once and then reruns onResume, which reloads
     * everything, so the indicator does not wait for the responses.
     */
    private void setupRefresh() {
        mRefreshLayoutWrapper.refreshEnabled = true;
        mRefreshLayoutWrapper.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            @Override
            public void onRefresh() {
                mRefreshLayoutWrapper.finishRefresh();
                onResume();
            }

            @Override
            public void onCancelRefresh() {

            }
        });
    }

    /**
     * Fires all home requests. Each response is handled on its own, so the order in which they
     * finish is not fixed. The app_homesuspend items feed the floating ad.
     */
    private void refreshAll() {
        loadToolbar();
        loadHotSearch();
        loadCustomerService();
        loadMessageBar();
        loadPrograms();
        ((HomeProvider) presenter).requestCmsItems(0, "app_homesuspend", "0", "80", "1", new ResponseListener() {
            @Override
            public void onFailure(int errorCode, ResponseBase response) {
            }

            @Override
            public void onSuccess(int threadId, Object obj) {
                List<CMSItem> cmsItems = (List<CMSItem>) obj;
                updateAdvImg(cmsItems);
            }
        });
        onPrepareData();
        syncGuarantees();
    }

    private void onPrepareData() {}

    /**
     * Requests home tips and hands them to advAdapter on success; nothing happens when there is no
     * presenter.
     */
    private void loadHomeTips() {
        if (presenter != null) {
            ((HomeProvider) presenter).requestTips(99, "app_hometips", new ResponseListener() {
                @Override
                public void onFailure(int errorCode, ResponseBase response) {

                }

                @Override
                public void onSuccess(int threadId, Object obj) {
                    advAdapter.showTips(getActivity(), obj);
                }
            });
        }
    }

    /**
     * When logged out, it clears message info at once and leaves the list alone. When logged in,
     * it fetches messages and shows the program that messageManager returns, on success or
     * failure.
     */
    private void loadMessageBar() {
        if (!loggedIn) {
            messageManager.setMessageInfo(null, true);
        } else {
            messageManager.requestMessages(new ResponseListener() {
                @Override
                public void onFailure(int errorCode, ResponseBase response) {
                    messageManager.setMessageInfo(null, false);

                    if (messageManager.getProgram() != null) {
                        updateProgram(messageManager.getProgram());
                    }
                }

                @Override
                public void onSuccess(int threadId, Object obj) {
                    messageManager.setMessageInfo((HomeMessageInfo) obj, true);

                    if (messageManager.getProgram() != null) {
                        updateProgram(messageManager.getProgram());
                    }
                }
            });
        }
    }

    /**
     * The program is saved in CmsManager before binding, because bindServiceCall reads its item
     * map from there.
     */
    private void loadCustomerService() {
        ((HomeProvider) presenter).requestCmsProgram(0, "app_customer_service", "0", "0", "1", "20", "1", new ResponseListener() {
            @Override
            public void onFailure(int errorCode, ResponseBase response) {
            }

            @Override
            public void onSuccess(int threadId, Object obj) {
                CMSProgramBean programBean = (CMSProgramBean) obj;
                CMSProgram program = programBean.cmsProgram.get(0);
                CmsManager.getInstance().saveProgram(program);
                bindServiceCall(program);
            }
        });
    }

    /**
     * Skips the request while a non-empty result is held. Success with words shows the first word
     * as the hint and keeps the result. Failure clears the result and restores the default hint. A
     * successful empty list changes nothing.
     */
    private void loadHotSearch() {
        if (hotSearchResult == null || hotSearchResult.data == null || hotSearchResult.data.size() == 0) {
            new HotSearchProvider().requestHotWords("", 20, new ResponseListener() {
                @Override
                public void onFailure(int errorCode, ResponseBase response) {
                    hotSearchResult = null;
                    ((EditText)mSearchBar.findViewById(R.id.search_bar)).setHint("搜索");
                }


                @Override
                public void onSuccess(int threadId, Object obj) {
                    ArrayList<String> hotItemList = ((HotResult) obj).data;
                    if ((hotItemList != null) && (hotItemList.size() > 0)) {
                        ((EditText) mSearchBar.findViewById(R.id.search_bar)).setHint(hotItemList.get(0));
                        hotSearchResult = (HotResult)obj;
                    }
                }
            });
        }
    }

    /**
     * Requests the toolbar program, whose items bindToolbar binds to the scan and service call
     * views.
     */
    private void loadToolbar() {
        ((HomeProvider) presenter).requestCmsProgram(0, "app_toolbar", "0", "1", "1", "20", "1", new ResponseListener() {
            @Override
            public void onFailure(int errorCode, ResponseBase response) {
            }

            @Override
            public void onSuccess(int threadId, Object obj) {
                CMSProgramBean programBean = (CMSProgramBean) obj;
                CMSProgram program = programBean.cmsProgram.get(0);
                bindToolbar(program);
            }
        });
    }

    /**
     * The field cannot take focus, so taps never open the keyboard. Both the container and the
     * field open the search screen.
     */
    private void setupSearchBar() {
        EditText searchBar = ((EditText) mSearchBar.findViewById(R.id.search_bar));
        searchBar.setFocusable(false);
        searchBar.setFocusableInTouchMode(false);
        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
    }

    /**
     * Sorts in place by priority. Programs use HomeFloorAdapter.getSortIndex; floors use their
     * floorIndexMap value plus 100, or 100 when the code is missing. Example: a seeded health
     * floor scores 200, but after updateFloorInfo puts it at position 0 it scores 100. Arrays.sort
     * on objects is stable, so equal priorities keep their order. The list is copied out, sorted,
     * cleared and refilled, so the adapter's instance is reordered.
     */
    void sortDisplayList(ArrayList list) {
        if(list != null) {
            Object[] a = new Object[list.size()];

            for(int i = 0; i < list.size(); i++) {
                a[i] = list.get(i);
            }
            Arrays.sort(a, new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {
                    int p1 = 0, p2 = 0;
                    if(o1 instanceof CMSProgram) {
                        p1 = HomeFloorAdapter.getSortIndex(o1);
                    } else if(o1 instanceof FloorComp) {
                        p1 = floorIndexMap == null ? 100 :
                                floorIndexMap.containsKey(((FloorComp) o1).code) ? floorIndexMap.get(((FloorComp) o1).code) + 100 : 100;
                    }

                    if(o2 instanceof CMSProgram) {
                        p2 = HomeFloorAdapter.getSortIndex(o2);
                    } else {
                        p2 = floorIndexMap == null ? 100 :
                                floorIndexMap.containsKey(((FloorComp) o2).code) ? floorIndexMap.get(((FloorComp) o2).code) + 100 : 100;
                    }
                    // A negative difference puts o1 before o2.
                    return p1 - p2;
                }
            });
            list.clear();

            for(int i = 0; i < a.length; i++) {
                list.add(a[i]);
            }
        }
    }

    /**
     * Shows the first item as the floating ad, unless it is an awarded SpringWelfare item, which
     * hides the view. A null image URL leaves the view unchanged. A null or empty list hides the
     * view, clears its tag and removes the cached app_homesuspend entry.
     */
    void updateAdvImg(List<CMSItem> cmsItems) {
        if (cmsItems != null && cmsItems.size() > 0) {
            CMSItem item = cmsItems.get(0);
            if (item.getImgUrl() != null) {
                if((item.getSpecialInfo() != null) && (item.getSpecialInfo().award) && ("SpringWelfare".equals(item.getSpecialInfo().specialCode))) {
                    advImg.setVisibility(View.GONE);
                } else {
                    advImg.setTag(item);
                    advImg.setVisibility(View.VISIBLE);
                    // Logs a show event, with the material id in its id, each time an ad is shown.
                    EventTracker.getInstance().trackEvent("eventid:A_" + item.getMaterialId() + "_show");
                    ImageLoader.display(advImg, item.getImgUrl());
                }
            }
        } else {
            advImg.setTag(null);
            advImg.setVisibility(View.GONE);
            CacheUtils.remove(CacheKeys.CMS_PREFIX + "app_homesuspend");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createProvider();
    }


    /**
     * Tips load only when MainActivity reports the home tab as current.
     */
    @Override
    public void onTabShown() {
        if (MainActivity.currentTab == MainActivity.Tab.homePage) {
            loadHomeTips();
        }
    }

    /**
     * messageManager is created here because loadMessageBar and the program callbacks use it.
     */
    @Override
    protected void initViews() {
        setupRefresh();
        setupSearchBar();
        setupScrollListener();
        setupAdvImg();
        bindScanCode();
        messageManager = new HomeMessageManager();
    }

    /**
     * The adapter is bound to the new displayList before any default or cached data is added, so
     * later in-place changes reach it. stepRecorder is set last.
     */
    @Override
    protected void initData() {
         displayList = new ArrayList<>();
         floorAdapter = new HomeFloorAdapter(getActivity(), displayList);
         mBigList.setAdapter(floorAdapter);
        if(isBannerCached()) {
            loadDefaultData();
        } else {
            loadCachedFloors();
        }
        stepRecorder = StepManager.getInstance(getContext());
    }


    /**
     * Factory for the presenter; every call site casts presenter to HomeProvider.
     */
    protected HomeProvider createProvider() {
        return new HomeProvider();
    }


    /**
     * Logs the tap, passes the current hot-word result (possibly null) to the search screen, and
     * applies a fade transition.
     */
    void openSearch() {
        AppPackageUtil.logActionFlag("native_", "sousuo_sousuokuang_dianjisousuokuang_1");
        Bundle bundle = new Bundle();
        bundle.putParcelable("HOT_RESULT", hotSearchResult);
        new Router().navigate(getContext(), "zaapp://zai.search", bundle);
        getActivity().overridePendingTransition(R.anim.activity_fadein_anim, R.anim.activity_fadeout_anim);
    }


    /**
     * Fallback content. It seeds the floor order values, adds the placeholder banner and family
     * programs, appends the default floor without sorting and redraws. It then shows a cached
     * floating ad if there is one.
     */
    void loadDefaultData() {
        initFloorIndex();
        updateProgram(buildBannerProgram());
        updateProgram(buildFamilyProgram());
        FloorComp floor = buildDefaultFloor();
        displayList.add(floor);
        floorAdapter.notifyDataSetChanged();
        CMS cms = CacheUtils.getObject(CacheKeys.CMS_PREFIX + "app_homesuspend", CMS.class);
        if (cms != null) {
            updateAdvImg(cms.getMaterialVOList());
        }
    }

    /**
     * Restores each listed program from the cache, applying the insurance level to the family
     * program first. It then restores the floating ad and the cached floor info; an empty floor
     * cache makes updateFloorInfo do nothing. The stored id is read back so that an unchanged
     * network response later skips the rebuild.
     */
    void loadCachedFloors() {

        for(String code : programCodes) {
            CMSProgram program = CacheUtils.getObject(CacheKeys.CMS_PREFIX + code, CMSProgram.class);
            if (program != null) {
                if ("app_family".equals(code)) {
                    applyHomeInsuranceLevel(program);
                }
                updateProgram(program);
            }
        }
        CMS cms = CacheUtils.getObject(CacheKeys.CMS_PREFIX + "app_homesuspend", CMS.class);
        if (cms != null) {
            updateAdvImg(cms.getMaterialVOList());
        }

        floorInfo = CacheUtils.getObject(floorCmsKey, MultiFloorInfo.class);
        floorInfoMd5 = CacheUtils.getString(md5Key, "");
        updateFloorInfo(floorInfo, true);
        floorAdapter.notifyDataSetChanged();
    }

    /**
     * loggedIn is read before refreshAll because several loaders branch on it. lastSyncTime is
     * reset once the refresh has been started.
     */
    @Override
    public void onResume() {
        super.onResume();
        loggedIn = UserManager.getInstance().isLogin();
        refreshAll();
        lastSyncTime = 0L;
    }

}
