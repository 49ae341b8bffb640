/*
 * Shows the signed-in user's houses on the property page as a swipeable pager, or an add-house
 * prompt when there are none. initView inflates the layout, connects the pager to its adapter and
 * indicator, and draws any house data cached for the current account. fetchData then requests
 * guarantee status and the house list, caching the list per account before binding it. bindData
 * appends a marker entry so the pager ends with an add-house card. Each pager refresh rebuilds
 * pages from the shared houses and guaranteeStatus fields, and logged-out users get the whole
 * component hidden.
 */
package com.minofen.insurance.homepage.property.component;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.property.data.FamilyHouseDto;
import com.minofen.insurance.homepage.property.data.FamilyHouseGuaranteeStatusInfo;
import com.minofen.insurance.homepage.property.data.FamilyHouseInfo;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;

public class FamilyHouseComponent extends PropertyBaseComponent<FamilyHouseInfo> {
    /**
     * Consulted by every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method returns at once, using the proxy's result where it returns a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    AddHouseHolder addHouseHolder;
    View haveHouseInfoView;
    InfiniteViewPager viewPager;
    FamilyPropertyPageindicator indicator;

    HousePagerAdapter adapter;

    String jumpUrl;
    String addHouseUrl;

    /**
     * Shared by bindData, the pager adapter and showHouseList; after bindData with a non-empty
     * list it holds the server entries plus one trailing entry marked isAddDto.
     */
    ArrayList<FamilyHouseDto> houses;
    /**
     * Written by the status callback in fetchData and read at bind time and at click time; while
     * it is null no guarantee tip is shown and the tips do not navigate.
     */
    FamilyHouseGuaranteeStatusInfo guaranteeStatus;

    /**
     * Prefix for the cache key; the account id is appended so each signed-in account keeps its own
     * saved house data in SpHelper.
     */
    static String houseInfoKey = "KEY_FAMILY_HOUSE_INFO";

    public FamilyHouseComponent(Context context) {
        super(context);
    }

    public FamilyHouseComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FamilyHouseComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(FamilyHouseInfo data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4455, new Class[]{FamilyHouseInfo.class}, void.class).isSupported) {
            return;
        }
        super.setData(data);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4456, new Class[]{}, void.class).isSupported) {
            return;
        }
        // Inflating with this as root attaches the layout directly to the component, so the
        // lookups below search that inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.family_house_component_layout, this);
        haveHouseInfoView = view.findViewById(R.id.have_house_info);
        addHouseHolder = new AddHouseHolder(view.findViewById(R.id.add_house_layout));

        //房产信息
        viewPager = (InfiniteViewPager)haveHouseInfoView.findViewById(R.id.house_viewpager);
        indicator = (FamilyPropertyPageindicator)haveHouseInfoView.findViewById(R.id.house_indicator);

        adapter = new HousePagerAdapter();
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive, so neighbouring house cards are
        // built before a swipe reaches them.
        viewPager.setOffscreenPageLimit(2);

        indicator.setViewPager(viewPager);
        indicator.setColors("#14C694" ,"#E6E6E6");

        addHouseHolder.addHouseIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4464, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                AppRouter appRouter = new AppRouter();
                appRouter.navigate(context, addHouseUrl);

                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Logged-out users get the component hidden. Otherwise, cached data for this account is
        // bound first so a card shows before fetchData answers; with no cache, the layout stays as
        // inflated until a response arrives.
        if(!UserManager.getInstance().isLogin()) {
            setVisibility(View.GONE);
        }else {

            FamilyHouseInfo houseInfo = SpHelper.getObject(houseInfoKey + UserManager.getInstance().getAccountId(),
                    FamilyHouseInfo.class);
            if (houseInfo != null) {
                bindData(houseInfo);
            }

            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fetchData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4457, new Class[]{}, void.class).isSupported) {
            return;
        }
        super.fetchData();

        // Login is checked again on every fetch, since the user may have signed in or out after
        // initView; a GONE component is made visible again only once signed in.
        if(!UserManager.getInstance().isLogin()) {
            setVisibility(View.GONE);
            return;
        }else{
            if(getVisibility() == View.GONE){
                setVisibility(View.VISIBLE);
            }
        }

        // The two requests are issued independently and may answer in either order. The status
        // callback only refreshes the pager, so rebuilt pages pick up new tips. The add-house
        // prompt's tips, set in showAddHouse, are not refreshed by it.
        helper.getHouseGuaranteeStatus(0, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onDataBack(int requestId, Object data) {
                if (PatchProxy.proxy(new Object[]{requestId, data}, this, changeQuickRedirect, false, 4465, new Class[]{Integer.TYPE, Object.class}, void.class).isSupported) {
                    return;
                }
                guaranteeStatus = (FamilyHouseGuaranteeStatusInfo)data;

                adapter.notifyDataSetChanged();
            }

            // An empty or failed status answer leaves guaranteeStatus as it was, so earlier tips
            // stay in place.
            @Override
            public void onNoData(int requestId, ResponseBase response) {

            }
        });

        helper.getFamilyHouse(0, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onDataBack(int requestId, Object data) {
                if (PatchProxy.proxy(new Object[]{requestId, data}, this, changeQuickRedirect, false, 4466, new Class[]{Integer.TYPE, Object.class}, void.class).isSupported) {
                    return;
                }
                FamilyHouseInfo houseInfo = (FamilyHouseInfo)data;

                // A null response leaves the cached or previously bound data on screen.
                if(houseInfo == null){
                    return;
                }

               // Saved before binding, under the same per-account key that initView reads, so the
               // next initView can show this data straight away.
               SpHelper.putObject(houseInfoKey + UserManager.getInstance().getAccountId(), houseInfo);

               bindData(houseInfo);


            }

            @Override
            public void onNoData(int requestId, ResponseBase response) {

            }
        });
    }

    /**
     * Copies the URLs and house list out of the response and picks the layout. A non-empty list
     * gets a trailing add-house marker and the pager; null info, a null result, or a null or empty
     * list get the add-house prompt. For example, two houses become three pager pages, the third
     * being the add-house card. The closing notifyDataSetChanged rebuilds the pages in both cases.
     */
    private void bindData(FamilyHouseInfo houseInfo){
        if (PatchProxy.proxy(new Object[]{houseInfo}, this, changeQuickRedirect, false, 4458, new Class[]{FamilyHouseInfo.class}, void.class).isSupported) {
            return;
        }
        if(houseInfo != null && houseInfo.result != null){
            jumpUrl = houseInfo.result.jumpUrl;
            addHouseUrl = houseInfo.result.addHouseUrl;
            houses = houseInfo.result.myHouseList;

            if(houses != null && houses.size() > 0){
                FamilyHouseDto addHouse = new FamilyHouseDto();
                addHouse.isAddDto = true;
                // The marker is appended to the list object taken from the response, so
                // getRealCount counts it and getView turns it into the add-house page.
                houses.add(addHouse);
                showHouseList();
            }else{
                showAddHouse();
            }
        }else{
            showAddHouse();
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Builds one house card: name, price split into number and unit, a trend icon, change text, a
     * guarantee tip, and click handlers that open the house's jumpUrl or the guarantee url.
     * getView calls it for every entry not marked isAddDto.
     */
    private View createHouseView(FamilyHouseDto house, ViewGroup parent){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{house, parent}, this, changeQuickRedirect, false, 4459, new Class[]{FamilyHouseDto.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View convertView = LayoutInflater.from(context).inflate(R.layout.family_channel_house_info_itme_layout, parent,false);

        // A null entry gets the bare inflated card, with no text and no click handlers.
        if(house == null){
            return convertView;
        }

        TextView houseName = (TextView)convertView.findViewById(R.id.house_name);
        TextView houseValue = (TextView)convertView.findViewById(R.id.house_value);
        TextView houseUnit = (TextView)convertView.findViewById(R.id.house_value_unit);

        ImageView houseIdentify = (ImageView)convertView.findViewById(R.id.house_value_identify);

        TextView houseDes = (TextView)convertView.findViewById(R.id.house_value_des);

        TextView unGuaranteeTips = (TextView)convertView.findViewById(R.id.un_guarantee_tips);
        TextView guaranteeingTips = (TextView)convertView.findViewById(R.id.guaranteeing_tips);


        if(house != null) {
            setTextOrEmpty(houseName, house.houseDistrict);

            // For example, a price of "350万" gives "350" as the value and "万" as the unit.
            String[] split = splitPrice(house.price);

            if(split != null) {
                if (split.length > 0) {
                    setTextOrEmpty(houseValue, split[0]);
                }
                if (split.length > 1) {
                    setTextOrEmpty(houseUnit, split[1]);
                }
            }

            // Appending an empty string turns priceChangeStatus into text before comparing. 0, 1
            // and 2 choose the equal, up and down icons; any other value leaves the layout's
            // default background.
            if ("0".equals(house.priceChangeStatus + "")) {
                houseIdentify.setBackground(context.getResources().getDrawable(R.drawable.family_hosue_equal_icon));
            } else if ("1".equals(house.priceChangeStatus + "")) {
                houseIdentify.setBackground(context.getResources().getDrawable(R.drawable.family_health_up_arrow));
            } else if ("2".equals(house.priceChangeStatus + "")) {
                houseIdentify.setBackground(context.getResources().getDrawable(R.drawable.family_health_down_arrow));
            }

            setTextOrEmpty(houseDes, house.priceChangeDes);

            //status 1 保障中  status 2 未添加保障 status 3 保障待激活  status 4 保障待生效
            guaranteeingTips.setVisibility(View.GONE);
            unGuaranteeTips.setVisibility(View.GONE);

            if(guaranteeStatus != null && guaranteeStatus.result != null){
                // Codes 1 and 4 share the guaranteeing tip and differ only in icon and text; codes
                // 2 and 3 share the other tip.
                if(guaranteeStatus.result.status == 1 || guaranteeStatus.result.status == 4 ){
                    guaranteeingTips.setVisibility(View.VISIBLE);
                    unGuaranteeTips.setVisibility(View.GONE);

                    if(guaranteeStatus.result.status == 1) {
                        setDrawableLeft(guaranteeingTips, R.drawable.family_health_guranrateeing_icon);
                        guaranteeingTips.setText(" 家财险保障中");
                    }else{
                        setDrawableLeft(guaranteeingTips, R.drawable.family_property_guarantee_dai_shengxiao);
                        guaranteeingTips.setText(" 保障待生效");
                    }
                }

                if(guaranteeStatus.result.status == 2 || guaranteeStatus.result.status == 3 ){
                    unGuaranteeTips.setVisibility(View.VISIBLE);
                    guaranteeingTips.setVisibility(View.GONE);
                    if(guaranteeStatus.result.status == 2) {
                        unGuaranteeTips.setText("添加保障");
                    }else if(guaranteeStatus.result.status == 3){
                        unGuaranteeTips.setText("保障待激活");
                    }
                }
            }
        }

        // The url is read when the tip is clicked, not when the card was built, so a status that
        // arrived later is used. Before any status arrives, a click only runs the instrumentation
        // calls.
        unGuaranteeTips.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4467, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if(guaranteeStatus != null && guaranteeStatus.result != null) {
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(context, guaranteeStatus.result.url);

                    trackEvent("JiaCai_jaxbzan");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Same navigation and event name as the other tip, so both tips lead to the guarantee url.
        guaranteeingTips.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4468, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if(guaranteeStatus != null && guaranteeStatus.result != null) {
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(context, guaranteeStatus.result.url);

                    trackEvent("JiaCai_jaxbzan");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4469, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                AppRouter appRouter = new AppRouter();
                // Uses the house entry captured when this card was built, so each page opens its
                // own jumpUrl.
                appRouter.navigate(context, house.jumpUrl);

                trackEvent("JiaCai_fwgjmb");

                NBSActionInstrumentation.onClickEventExit();
            }
        });



        return convertView;
    }

    /**
     * Swaps the pager section in for the add-house prompt. bindData calls it only with a non-empty
     * list, so the indicator is made visible here.
     */
    private void showHouseList(){
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4460, new Class[]{}, void.class).isSupported) {
            return;
        }
        haveHouseInfoView.setVisibility(View.VISIBLE);
        addHouseHolder.rootView.setVisibility(View.GONE);

        if(houses != null) {
            indicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the prompt instead of the pager and rebinds its click handler and tips using whatever
     * guaranteeStatus holds at this moment.
     */
    private void showAddHouse(){
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4461, new Class[]{}, void.class).isSupported) {
            return;
        }
        haveHouseInfoView.setVisibility(View.GONE);
        addHouseHolder.rootView.setVisibility(View.VISIBLE);
        addHouseHolder.bindView();
    }

    /**
     * Sorts each character of the price into two strings, in order: digits and dots into the
     * first, every other character into the second. The characters need not be grouped, so "1a2"
     * yields "12" and "a". Null or empty input returns a two-slot array with both slots null.
     */
    private String[] splitPrice(String price){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 4462, new Class[]{String.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        String[] values = new String[2];

        if(TextUtils.isEmpty(price)){
            return values;
        }

        SpannableStringBuilder value1 = new SpannableStringBuilder();
        SpannableStringBuilder value2 = new SpannableStringBuilder();

        if(price != null){
            for(int i = 0; i < price.length(); i++){
                char c = price.charAt(i);

                if(( c >= '0' && c <= '9') || c == '.'){
                    value1.append(c);
                }else{
                    value2.append(c);
                }
            }
        }

        values[0] = value1.toString();
        values[1] = value2.toString();

        return values;
    }


    /**
     * Holds the views of the add-house prompt shown when there are no houses; showHouseList and
     * showAddHouse toggle its rootView.
     */
    class AddHouseHolder{
        public static ChangeQuickRedirect changeQuickRedirect;
        View rootView;
        ImageView addHouseIcon;
        TextView tips1;
        TextView tips2;

        AddHouseHolder(View view){
            rootView = view;

            addHouseIcon = (ImageView)view.findViewById(R.id.add_house);
            tips1 = (TextView)view.findViewById(R.id.tips1);
            tips2 = (TextView)view.findViewById(R.id.tips2);
        }

        /**
         * The whole prompt opens addHouseUrl, read at click time, so a URL set by a later bindData
         * is used. Status 1, 2 or 3 sets the second tip; any other status, or none, leaves the
         * layout's text.
         */
        public void bindView(){
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4470, new Class[]{}, void.class).isSupported) {
                return;
            }
            rootView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4471, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(context, addHouseUrl);

                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            if(guaranteeStatus != null && guaranteeStatus.result != null){
                if(guaranteeStatus.result.status == 2){
                    tips2.setText("实时掌握最新房价");
                }

                if(guaranteeStatus.result.status == 1 || guaranteeStatus.result.status == 3 ){
                    tips2.setText("实时掌握最新房价");
                }
            }
        }
    }

    /**
     * Feeds the InfiniteViewPager from the houses field. The isAddDto marker is drawn as the
     * add-house card, and every other entry goes through createHouseView.
     */
    class HousePagerAdapter extends InfinitePagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public int getRealCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4473, new Class[]{}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Zero pages until data has been bound.
            if(houses == null){
                return 0;
            }
            return houses.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 4472, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // A position past the end of the list gets an empty placeholder view instead of an
            // index error.
            if(position > houses.size() - 1){
                return new View(context);
            }

            FamilyHouseDto house = houses.get(position);

            // The add-house page is inflated anew on each call and opens addHouseUrl. Unlike
            // AddHouseHolder, status 4 also sets its second tip here.
            if(house != null && house.isAddDto){
                convertView = LayoutInflater.from(context).inflate(R.layout.family_channel_add_house_layout, parent,false);

                convertView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4474, new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        AppRouter appRouter = new AppRouter();
                        appRouter.navigate(context, addHouseUrl);

                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                TextView tips1 = (TextView)convertView.findViewById(R.id.tips1);
                TextView tips2 = (TextView)convertView.findViewById(R.id.tips2);

                if(guaranteeStatus != null && guaranteeStatus.result != null){
                    if(guaranteeStatus.result.status == 2){
                        tips2.setText("实时掌握最新房价");
                    }

                    if(guaranteeStatus.result.status == 1 || guaranteeStatus.result.status == 3 || guaranteeStatus.result.status == 4){
                        tips2.setText("实时掌握最新房价");
                    }
                }

            }else{
                convertView = createHouseView(house, parent);
            }

            return convertView;
        }

        /**
         * Returning POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the
         * pager rebuild all pages from the latest houses and guaranteeStatus instead of keeping
         * old views.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
