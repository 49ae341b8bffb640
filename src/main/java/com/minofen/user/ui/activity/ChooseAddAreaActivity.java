/*
 * Lets the user pick an area in up to three steps (province, city, district), each a ListView on
 * its own ViewFlipper page. initialize fills the province list from the AreaLookup dictionary. A
 * click on an item with child areas loads those children into the next list and flips forward. A
 * click on an item without children, or on any district, bundles the names chosen so far and
 * passes them through deliverResult to the listener registered under ACTION_URI. The level field
 * mirrors the visible page, so Back flips backwards before it leaves the screen.
 */
package com.minofen.user.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.user.R;
import com.minofen.user.data.AreaItem;
import com.minofen.user.manager.AreaLookup;
import com.minofen.user.ui.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ChooseAddAreaActivity extends ActivityBase {

    /**
     * Robust hot-patch hook. Each PatchProxy.proxy call below passes it with a method number; when
     * a loaded patch claims the call (isSupported), the method returns at once, or returns the
     * patch's result, instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key that deliverResult hands to AppRouter.getListener; the listener stored under this string
     * receives the chosen names.
     */
    public static final String ACTION_URI = "zaapp://zai.choose.address";
    @BindView(R.id.province_list) ListView provinceList;
    @BindView(R.id.city_list) ListView cityList;
    @BindView(R.id.district_list) ListView districtList;
    @BindView(R.id.viewflipper) ViewFlipper viewFlipper;
    /**
     * Names picked so far. Before delivery, any level the chosen branch does not have is set to an
     * empty string, so a value from an earlier pick is never sent along.
     */
    String provinceName;
    String cityName;
    String districtName;
    /**
     * Index of the ViewFlipper page on screen: 0 provinces, 1 cities, 2 districts.
     * stepBackOneLevel relies on it matching the page actually shown.
     */
    int level;
    ArrayList<AreaItem> areaList;
    ListAdapter provinceAdapter;
    ListAdapter cityAdapter;
    ListAdapter districtAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.address_choose_main;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19154, new Class[0], Void.TYPE).isSupported) return;
        showTitle("选择地址");
        // Starts on the province page; initialize sets it again once the list is loaded.
        level = 0;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19155, new Class[0], Void.TYPE).isSupported) return;
        initialize();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19156, new Class[0], Void.TYPE).isSupported) return;
        // With no dictionary loaded, the province list gets neither an adapter nor a click
        // listener, so the screen shows an empty list and Back simply closes it.
        if (AreaLookup.getInstance().getDictionary() != null) {
            areaList = AreaLookup.getInstance().getDictionary().area;
            provinceAdapter = new AddressAdapter(this, areaList);
            provinceList.setAdapter(provinceAdapter);
            provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 19169, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported)
                        return;
                    // The enter/exit pair brackets the whole handler for the tracing agent, so
                    // both branches fall through to the exit call at the end.
                    NBSActionInstrumentation.onItemClickEnter(view, position, this);
                    provinceName = ((AreaItem) provinceAdapter.getItem(position)).name;
                    // A province with no child areas is a final choice. Picking an entry whose
                    // childItems is empty delivers {province: its name, city: "", district: ""} at
                    // once, without flipping pages.
                    if (((AreaItem) provinceAdapter.getItem(position)).childItems.size() == 0) {
                        cityName = "";
                        districtName = "";
                        deliverSelectedArea();
                    } else {
                        // The city list is filled before showNext so the page is populated when it
                        // appears; loadCities also moves level to 1.
                        loadCities(((AreaItem) provinceAdapter.getItem(position)).childItems);
                        viewFlipper.showNext();
                    }
                    NBSActionInstrumentation.onItemClickExit();
                }
            });
            level = 0;
        }
    }

    /**
     * Each call replaces the city adapter and click listener, so going back and choosing another
     * province rebuilds the list from that province's children.
     */
    private void loadCities(List<AreaItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 19157, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        cityAdapter = new AddressAdapter(this, items);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 19170, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported)
                    return;
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                cityName = ((AreaItem) cityAdapter.getItem(position)).name;
                // Same leaf rule one level down: a city without children is delivered with an
                // empty district and the province picked earlier.
                if (((AreaItem) cityAdapter.getItem(position)).childItems.size() == 0) {
                    districtName = "";
                    deliverSelectedArea();
                } else {
                    loadDistricts(((AreaItem) cityAdapter.getItem(position)).childItems);
                    viewFlipper.showNext();
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        level = 1;
    }

    /**
     * Fills the district page. Districts are always final, so their click handler delivers without
     * checking for children.
     */
    private void loadDistricts(List<AreaItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 19158, new Class[]{List.class}, Void.TYPE).isSupported) return;
        districtAdapter = new AddressAdapter(this, items);
        districtList.setAdapter(districtAdapter);
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 19171, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported)
                    return;
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                districtName = ((AreaItem) districtAdapter.getItem(position)).name;
                deliverSelectedArea();
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        level = 2;
    }

    /**
     * Packs the three names under the keys province, city and district, with empty strings marking
     * levels the chosen branch lacked.
     */
    private void deliverSelectedArea() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19159, new Class[0], Void.TYPE).isSupported) return;
        Bundle bundle = new Bundle();
        bundle.putString("province", provinceName);
        bundle.putString("city", cityName);
        bundle.putString("district", districtName);
        deliverResult(bundle);
    }

    // Steps back one list level; returns false when already at the province list
    private boolean stepBackOneLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19160, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // On the district page (level 2), Back flips to cities and sets 1. The next Back flips to
        // provinces and sets 0, and a third Back finds neither case.
        if (level == 2) {
            viewFlipper.showPrevious();
            level = 1;
            return true;
        }
        if (level == 1) {
            viewFlipper.showPrevious();
            level = 0;
            return true;
        }
        return false;
    }

    public void deliverResult(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 19161, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        // pageManager is an inherited field. When no listener is stored for ACTION_URI, nothing is
        // delivered and the activity stays open on its current page.
        pageManager = AppRouter.getListener(ChooseAddAreaActivity.ACTION_URI);
        if (pageManager != null) {
            pageManager.onSuccess(bundle);
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19162, new Class[0], Void.TYPE).isSupported) return;
        // Back first walks up the list levels and only reaches the default behaviour, which closes
        // the screen, once the province page is showing.
        if (stepBackOneLevel()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 19168, new Class[]{Bundle.class}, Void.TYPE).isSupported) return;
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // traced span; the end marker follows it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 19164, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19163, new Class[0], Void.TYPE).isSupported) return;
        // This and the remaining lifecycle overrides only wrap the super call in the tracing
        // agent's begin/end or started/stopped calls.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19167, new Class[0], Void.TYPE).isSupported) return;
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19165, new Class[0], Void.TYPE).isSupported) return;
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19166, new Class[0], Void.TYPE).isSupported) return;
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
