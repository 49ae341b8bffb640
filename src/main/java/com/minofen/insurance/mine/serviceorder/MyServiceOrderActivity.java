/*
 * Shows the user's service orders on a screen with a title that opens a service picker and four
 * fixed status tabs. initData seeds the list with an aggregate entry, then loadServiceCodes asks
 * the presenter for more services. Its callback rebuilds serviceCodes, creates one ViewPager per
 * entry with createPagers, and shows the first through selectService. selectService puts the
 * chosen pager into the content frame, gives it an adapter on first use, and opens it on the
 * currently selected tab. Tab clicks move currentPager, page swipes select the matching tab, and
 * the title dropdown calls selectService with the picked index.
 */
package com.minofen.insurance.mine.serviceorder;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.views.TabContainer;
import com.minofen.base.views.dialog.ListDialog;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.ServiceCodeBean;
import com.minofen.insurance.mine.data.ServiceCodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 我的服务订单列表页
 */

@NBSInstrumented
public class MyServiceOrderActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.my.service.order";
    /**
     * Hook read by PatchProxy.proxy. Most methods start by passing their arguments, a numeric id
     * and this field, and when the returned result says isSupported they return that result
     * instead of running their own body. Each anonymous class declares its own field of the same
     * name for its methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.fragment)
    FrameLayout content;
    @BindView(R.id.content_view)
    View mContentView;

    /**
     * One pager per entry of serviceCodes, at the same index. It stays null until the first
     * createPagers call, and selectService checks for that.
     */
    ViewPager[] viewPagers;
    /**
     * The pager now shown in content. It is null until selectService first succeeds, so tab clicks
     * before the service list loads only change the tab.
     */
    ViewPager currentPager;
    ArrayList<TabContainer> tabContainers = new ArrayList<>();
    List<ServiceCodeBean> serviceCodes = new ArrayList<>();
    /**
     * Non-null only while the picker is open, so toggleServiceDialog uses it to decide between
     * closing and opening.
     */
    ListDialog listDialog;
    /**
     * Last status tab applied to a pager by the tab listener.
     */
    public int selectedTab = 0;
    /**
     * Index into serviceCodes of the shown service; the picker dialog highlights this row.
     */
    public int selectedIndex = 0;
    /**
     * Aggregate entry kept at index 0 of serviceCodes; loadServiceCodes adds it back after
     * clearing the list.
     */
    private ServiceCodeBean allServiceBean;
    String orderType;

    {
        orderType = "order";
    }

    @Override
    public BasePresenter createPresenter() {
        // The returned MyServiceOrderPresenter is what loadServiceCodes later casts presenter back
        // to.
        return initialize();
    }

    public MyServiceOrderPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5701, new Class[0],
                MyServiceOrderPresenter.class);
        if (result.isSupported) {
            return (MyServiceOrderPresenter) result.result;
        }
        return new MyServiceOrderPresenter();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5702, new Class[0], void.class).isSupported) {
            return;
        }
        // Title picker first, then status tabs. Both only wire views, so neither depends on the
        // service list having loaded.
        setupTitlePicker();
        setupStatusTabs();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5703, new Class[0], void.class).isSupported) {
            return;
        }
        // Adding this entry before the request means serviceCodes is never empty when either
        // callback runs, so createPagers allocates at least one pager.
        allServiceBean = new ServiceCodeBean();
        allServiceBean.serviceName = "服务订单";
        allServiceBean.serviceCode = "service_order_data_query";
        serviceCodes.add(allServiceBean);
        loadServiceCodes();
    }

    // 调用服务码接口获取服务列表
    private void loadServiceCodes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5704, new Class[0], void.class).isSupported) {
            return;
        }
        showLoading();
        ((MyServiceOrderPresenter) presenter).requestServiceCodes(0, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int req, Object obj) {
                if (PatchProxy.proxy(new Object[]{new Integer(req), obj}, this, changeQuickRedirect, false, 5720,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // Only a non-null result is handled; with null, nothing here runs, hideLoading
                // included.
                if (obj != null) {
                    hideLoading();
                    ServiceCodeInfo data = (ServiceCodeInfo) obj;
                    // Rebuilt in order, aggregate first and then the returned services. With two
                    // services in data.body the list becomes [aggregate, s1, s2], createPagers
                    // makes three pagers on its first call, and selectService(0) shows the
                    // aggregate one.
                    serviceCodes.clear();
                    serviceCodes.add(allServiceBean);
                    serviceCodes.addAll(data.body);
                    createPagers();
                    selectService(0);
                }
            }

            @Override
            public void onNoData(int req, ResponseBase resp) {
                if (PatchProxy.proxy(new Object[]{new Integer(req), resp}, this, changeQuickRedirect, false, 5721,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                // With no data, serviceCodes still holds only the aggregate entry from initData,
                // so one pager is created and shown.
                hideLoading();
                createPagers();
                selectService(0);
            }
        });
    }

    private void bindPageListener(ViewPager viewPager) {
        if (PatchProxy.proxy(new Object[]{viewPager}, this, changeQuickRedirect, false, 5705, new Class[]{ViewPager.class},
                void.class).isSupported) {
            return;
        }
        // Keeps the tab strip in step with swipes inside any pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5722,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Selecting a tab runs onTabSelected, which calls setCurrentItem with the same
                // position. ViewPager does not report a page it is already on, so the two
                // listeners do not loop.
                mTabs.getTabAt(position).select();
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void createPagers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5706, new Class[0], void.class).isSupported) {
            return;
        }
        if (serviceCodes == null) {
            return;
        }
        // The array is sized only on the first call, from the count at that moment. Later calls
        // keep that length and replace every slot with a new pager that has no adapter, so
        // selectService will build the adapters again.
        if (viewPagers == null) {
            viewPagers = new ViewPager[serviceCodes.size()];
        }
        for (int i = 0; i < viewPagers.length; ++i) {
            // Each pager gets its own page listener, so swipes in any of them update the tabs.
            final ViewPager vp = createPager();
            bindPageListener(vp);
            viewPagers[i] = vp;
        }
    }

    private void setTitleIcon(int res) {
        if (PatchProxy.proxy(new Object[]{new Integer(res)}, this, changeQuickRedirect, false, 5707,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // setCompoundDrawables draws within the drawable's bounds, so they are set to its minimum
        // size first; with empty bounds it would not show.
        Drawable drawableRight = getResources().getDrawable(res);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        // A 5 dp gap between the title text and the arrow, converted to pixels.
        getTitleTextView().setCompoundDrawablePadding(ScreenUtils.dpToPx(this, 5.0F));
        getTitleTextView().setCompoundDrawables(null, null, drawableRight, null);
    }


    void setupTitlePicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5708, new Class[0], void.class).isSupported) {
            return;
        }

        // The down arrow marks the title as a closed dropdown; toggleServiceDialog swaps in the up
        // arrow while the list is open.
        showTitle("服务订单");
        setTitleIcon(R.drawable.arrow_gray_w38_h38_down);
        getTitleTextView().setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5723,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                toggleServiceDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    void setupStatusTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5709, new Class[0], void.class).isSupported) {
            return;
        }
        // Fixed mode spreads the four tabs evenly across the width.
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        mTabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.brand_green));
        addStatusTabs(mTabs);
        // Tab positions 0 to 3 are used directly as page indexes of the current pager.
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            int lastPosition = 0;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 5724,
                        new Class[]{TabLayout.Tab.class}, void.class).isSupported) {
                    return;
                }
                int position = tab.getPosition();
                // Before the first selectService there is no pager, so only the tab changes.
                // selectService later opens the pager on this tab through getSelectedTabPosition.
                if (currentPager != null) {
                    currentPager.setCurrentItem(position);
                    selectedTab = position;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 5725,
                        new Class[]{TabLayout.Tab.class}, void.class).isSupported) {
                    return;
                }
                lastPosition = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    void addStatusTabs(TabLayout tabs) {
        if (PatchProxy.proxy(new Object[]{tabs}, this, changeQuickRedirect, false, 5710, new Class[]{TabLayout.class},
                void.class).isSupported) {
            return;
        }
        // 0 dp converts to 0 px, and this value is passed to every TabContainer as the dot's right
        // margin.
        int dot_right_margin = ScreenUtils.dpToPx(this, 0.0F);
        // Each tab wraps a TabContainer built from tab_text with a red_point drawable at the top
        // right. The container is kept in tabContainers and set as the tab's custom view.
        TabContainer tabContainer = new TabContainer(this).addTab(R.layout.tab_text, R.drawable.red_point, dot_right_margin, Gravity.TOP | Gravity.RIGHT);
        tabContainers.add(tabContainer);
        tabs.addTab(tabs.newTab().setCustomView(tabContainer));

        // getTabAt(n) right after each addTab reads the tab just added, so this order fixes the
        // positions: 0 all, 1 awaiting payment, 2 completed, 3 cancelled.
        TextView tab0Tv = (TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_text);
        tab0Tv.setText("全部");

        TabContainer tabContainer1 = new TabContainer(this).addTab(R.layout.tab_text, R.drawable.red_point, dot_right_margin, Gravity.TOP | Gravity.RIGHT);
        tabContainers.add(tabContainer1);
        tabs.addTab(tabs.newTab().setCustomView(tabContainer1));

        TextView tab1Tv = (TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_text);
        tab1Tv.setText("待支付");

        TabContainer tabContainer2 = new TabContainer(this).addTab(R.layout.tab_text, R.drawable.red_point, dot_right_margin, Gravity.TOP | Gravity.RIGHT);
        tabContainers.add(tabContainer2);
        tabs.addTab(tabs.newTab().setCustomView(tabContainer2));

        TextView tab2Tv = (TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_text);
        tab2Tv.setText("已完成");

        TabContainer tabContainer3 = new TabContainer(this).addTab(R.layout.tab_text, R.drawable.red_point, dot_right_margin, Gravity.TOP | Gravity.RIGHT);
        tabContainers.add(tabContainer3);
        tabs.addTab(tabs.newTab().setCustomView(tabContainer3));
        TextView tab7Tv = (TextView) tabs.getTabAt(3).getCustomView().findViewById(R.id.tab_text);
        tab7Tv.setText("已取消");


    }

    /**
     * 创建分页的ViewPager
     */
    private ViewPager createPager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5711, new Class[0],
                ViewPager.class);
        if (result.isSupported) {
            return (ViewPager) result.result;
        }

        // Inflated without a parent, so layout attributes on the XML root are not applied;
        // content.addView later gives it the frame's default layout parameters.
        ViewPager viewPager = (ViewPager) LayoutInflater.from(this).inflate(R.layout.viewpager_layout, null);

        return viewPager;
    }

    /**
     * 设置选中ViewPager
     */
    void selectService(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5712,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Returns silently when the pagers are not built yet, when the list is empty, or when
        // position is past either the list or the array. These two lengths can differ because the
        // array keeps its first size.
        if (serviceCodes == null || viewPagers == null) {
            return;
        }
        if (serviceCodes.size() == 0) {
            return;
        }
        if (position >= serviceCodes.size()) {
            return;
        }
        if (position >= viewPagers.length) {
            return;
        }

        selectedIndex = position;
        currentPager = viewPagers[position];
        // The "" + turns a null serviceName into the text "null" instead of throwing.
        getTitleTextView().setText("" + serviceCodes.get(position).serviceName);
        // An adapter is built only on the first visit to each pager, for that entry's serviceCode,
        // so revisiting a service keeps its pages.
        if (viewPagers[position].getAdapter() == null) {
            // A limit of 3 keeps up to three pages alive on each side of the current one. If the
            // adapter has one page per status tab, all four stay alive.
            viewPagers[position].setOffscreenPageLimit(3);
            viewPagers[position].setAdapter(new MyOrderServicePagerAdapter(getSupportFragmentManager(), this, serviceCodes.get(position).serviceCode));
        }
        for (int i = 0; i < viewPagers.length; ++i) {
            ViewPager vp = viewPagers[i];
            if (i == position) {
                vp.setVisibility(View.VISIBLE);
            } else {
                vp.setVisibility(View.INVISIBLE);
            }
        }
        currentPager = viewPagers[position];
        // Only the chosen pager is attached to content; clearing first drops the previous one.
        content.removeAllViews();
        content.addView(currentPager);
        content.setFocusable(true);
        currentPager.setFocusable(true);
        // Opens the new pager on the status tab already selected, so switching service keeps the
        // status filter. With the completed tab selected, the pager opens on page 2.
        currentPager.setCurrentItem(mTabs.getSelectedTabPosition());  //获取mTabs的position
    }

    public void toggleServiceDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5713, new Class[0], void.class).isSupported) {
            return;
        }

        // Toggling while the dialog is open just closes it.
        if (listDialog != null) {
            listDialog.dismiss();
            listDialog = null;
            return;
        }
        // The arrow turns up as the list opens; onDismiss turns it back down.
        setTitleIcon(R.drawable.arrow_gray_w38_h38_up);

        listDialog = new ListDialog();
        listDialog.show(this, new ListDialog.ViewBinder() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindTitle(TextView title) {
                if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 5726,
                        new Class[]{TextView.class}, void.class).isSupported) {
                    return;
                }
                // The dialog drops from the top with no side margins, offset by 42 dp (converted
                // to pixels) plus one pixel.
                listDialog.hideMargins();
                listDialog.setWindowStyle(true, Gravity.TOP, true);
                listDialog.setPosition(0, ScreenUtils.dpToPx(MyServiceOrderActivity.this, 42.0F) + 1);

                listDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 5729,
                                new Class[]{DialogInterface.class}, void.class).isSupported) {
                            return;
                        }
                        // Any dismissal resets the arrow and clears the field, so the next title
                        // click opens a fresh dialog.
                        setTitleIcon(R.drawable.arrow_gray_w38_h38_down);
                        listDialog.dismiss();
                        listDialog = null;
                    }
                });
            }

            @Override
            public void bindRecyclerList(VerticalRecyclerView list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5727,
                        new Class[]{VerticalRecyclerView.class}, void.class).isSupported) {
                    return;
                }
                OnServiceSelectedListener onServiceSelectedListener = new OnServiceSelectedListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onServiceSelected(String typeName, int index) {
                        if (PatchProxy.proxy(new Object[]{typeName, new Integer(index)}, this, changeQuickRedirect, false, 5730,
                                new Class[]{String.class, int.class}, void.class).isSupported) {
                            return;
                        }

                        // The dialog is dismissed before the name check, so it closes even when no
                        // name matches.
                        listDialog.dismiss();
                        // typeName only has to match the name of some entry. selectService gets
                        // the adapter's index, not i, and runs once for each entry whose name
                        // matches.
                        if (serviceCodes != null && typeName != null) {
                            for (int i = 0; i < serviceCodes.size(); i++) {
                                if (typeName.equals(serviceCodes.get(i).serviceName)) {
                                    selectService(index);
                                    setTitleIcon(R.drawable.arrow_gray_w38_h38_down);
                                }
                            }
                        }
                    }

                };
                MyOrderServiceListTitleAdapter adapter = new MyOrderServiceListTitleAdapter(context, serviceCodes, onServiceSelectedListener);
                list.setBackgroundColor(getResources().getColor(R.color.white));
                list.setPadding(0, 0, 0, 0);
                // Marks the current service's row as selected when the list opens.
                adapter.setSelectedPosition(selectedIndex);
                adapter.updateData(serviceCodes);
                setTitleIcon(R.drawable.arrow_gray_w38_h38_up);
                list.setAdapter(adapter);
            }

            @Override
            public void bindClose(ImageView img) {
                if (PatchProxy.proxy(new Object[]{img}, this, changeQuickRedirect, false, 5728,
                        new Class[]{ImageView.class}, void.class).isSupported) {
                    return;
                }
                // No close button is shown; the list closes when a row is picked, when the title
                // is tapped again, or when the dialog is otherwise dismissed.
                img.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5714, new Class[0], void.class).isSupported) {
            return;
        }
        // Like the other lifecycle overrides, this wraps the super call in NBS instrumentation
        // calls after the PatchProxy check.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5716, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5717, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_order_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5719, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, so it covers everything that call does.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * Callback from the picker adapter with the picked row's name and position; only
     * toggleServiceDialog implements it here.
     */
    interface OnServiceSelectedListener {
        void onServiceSelected(String typeName, int position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect,
                false, 5715, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            // For this boolean method the patched result is unboxed and returned as the
            // key-handling result.
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this
                .getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5718, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
