/*
 * Builds the screen where a user enters a custom insurance policy and submits it. initViews wires
 * the form: every popup, wheel and date dialog writes the user's choice into presenter5, which
 * holds a CreateCustomPolicyInfo and draws the form inside contentContainer. initData fills a list
 * of family member names and a banner, first from SpHelper cache and then from the network, and
 * the names are offered as matches while the user types. The commit button asks presenter5 to
 * validate, copies premiumUnit into the info, sends it through the CustomPolicyModel and closes
 * the screen on success. Most methods first call PatchProxy.proxy and skip their own body when it
 * reports the call as supported.
 */
package com.minofen.policy.custom;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.DateSelectDialog;
import com.minofen.base.views.dialog.ListPopWindow;
import com.minofen.base.views.dialog.WheelDialog;
import com.minofen.policy.R;
import com.minofen.policy.common.CommonHelper;
import com.minofen.policy.custom.listeners.ClickListeners;
import com.minofen.policy.custom.moudle.CreateCustomPolicyInfo;
import com.minofen.policy.custom.presenter.CustomPolicyInfoListPresenter;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.manager.UserManager;
import com.minofen.user.newcms.data.NewCms;
import com.minofen.user.newcms.data.NewCmsBaseBean;
import com.minofen.user.ui.custom.BasePopupWindow;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 添加自定义保单
 */
@NBSInstrumented
public class AddCustomPolicyActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.policy.addcustom";
    /**
     * Static handle passed to each PatchProxy.proxy call made by this class. Each anonymous class
     * below declares its own handle of the same name for its own calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.commit)
    Button commit;
    /**
     * Created in initViews. Every dialog and popup callback writes its choice into it, and the
     * commit handler reads the finished CreateCustomPolicyInfo back from it. Callbacks that reach
     * it without a null check assume initViews has already run.
     */
    CustomPolicyInfoListPresenter presenter5;
    /**
     * Added to the fragment manager once in initViews and kept for reuse. After that it is driven
     * through its onStart and onStop methods instead of being created again. birthdayDialog is
     * handled the same way.
     */
    DateSelectDialog startDateDialog;
    /**
     * A single wheel serves both term kinds. isYearTerm decides whether it is loaded with
     * year-count items or age-limit items.
     */
    WheelDialog wheelDialog;
    /**
     * Picking an item writes the item text through setInsurantName and closes the popup.
     */
    BasePopupWindow relationDialog;

    /**
     * Built once in initPolicyTypePopup with eight fixed category labels. It is anchored to the
     * policy type row whenever that row is clicked.
     */
    ListPopWindow policyTypePopup;
    //家庭成人的名称，供自动填名字
    ArrayList<String> familyMemberNames;
    @BindView(R.id.adv)
    SimpleDraweeView adv;
    /**
     * SpHelper key for the last CMS banner response. loadFamilyMembers reads it so a banner can
     * appear before the network replies, and the CMS callback in initData overwrites it.
     */
    String advCacheKey = "KEY_GET_ADV_CMS_INFO_CASH";
    @BindView(R.id.policy_info_bottom_layout)
    View bottomLayout;

    @BindView(R.id.left_text)
    TextView monthText;

    @BindView(R.id.more_arrow)
    ImageView moreArrow;
    @BindView(R.id.more_information)
    View moreInformation;
    /**
     * Must agree with the visibility of bottomLayout and the rotation of moreArrow.
     * collapseMoreInfo sets all three together, and toggleMoreInfo flips them as one.
     */
    boolean moreInfoExpanded = false;

    @BindView(R.id.right_text)
    TextView yearText;
    DateSelectDialog birthdayDialog;
    boolean firstLoad = true;
    /**
     * True selects the year-count list and false the age-limit list. selectYearTerm and
     * selectAgeTerm write it, showGuaranteeTermDialog reads it, and it goes to setUseYears when a
     * term is confirmed.
     */
    boolean isYearTerm = true;
    /**
     * 0 when yearText is selected, 1 when monthText is selected. It starts at 0 to match yearText,
     * which initViews marks as selected. It is copied into the info only when commit is clicked,
     * so the last toggle before submitting is the one saved.
     */
    private int premiumUnit = 0;

    /**
     * Returns the CustomPolicyModel from createModel. The casts of presenter to CustomPolicyModel
     * in initData and in the commit handler hold only if presenter is this returned object.
     */
    @Override
    public BasePresenter createPresenter() {
        return createModel();
    }

    @Override
    public void onStart() {
        // The NBS state monitor call comes before super.onStart, and the start-end marker comes
        // after the dialogs have been hidden.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10344, new Class[0], Void.TYPE).isSupported) {
            NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
            super.onStart();
            // Each start hides both date dialogs, so a dialog left open does not stay up when the
            // screen returns. The null checks cover a start before initViews has created them.
            if (startDateDialog != null) {
                startDateDialog.onStop();
            }
            if (birthdayDialog != null) {
                birthdayDialog.onStop();
            }
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_add_custom_policy_layout;
    }


    public CustomPolicyModel createModel() {
        // If PatchProxy reports the call as supported, its result is returned. Otherwise a fresh
        // model is made on each call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10345, new Class[0], CustomPolicyModel.class);
        return proxyResult.isSupported ? (CustomPolicyModel) proxyResult.result : new CustomPolicyModel();
    }

    @Override
    public void initViews() {
        // The order matters in two places. collapseMoreInfo has to put the expand state in place
        // before any toggle, and the dialogs are built before presenter5 exists. Their callbacks
        // only touch presenter5 after a user action, by which point it has been set further down
        // this method.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10346, new Class[0], Void.TYPE).isSupported) {
            showTitle("添加保单");
            collapseMoreInfo();
            initPolicyTypePopup();
            initStartDateDialog();
            initGuaranteeDialog();
            initRelationDialog();
            initCommitButton();
            initBirthdayDialog();

            // The presenter is attached to contentContainer and given an empty
            // CreateCustomPolicyInfo, which collects every field the user enters from here on.
            presenter5 = new CustomPolicyInfoListPresenter(this);
            // Holds the two click listeners that setModel hands to the presenter.
            // firstClickListener routes the form rows by view id, and secondClickListener only
            // records the click enter and exit.
            ClickListeners clickListeners = new ClickListeners();
            presenter5.attachView(contentContainer);
            presenter5.setData(new CreateCustomPolicyInfo());

            View.OnClickListener policyTypeListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;


                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10372, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Dispatches on the clicked row's id. An id not listed here does nothing
                        // beyond the instrumentation calls around it.
                        int i = view.getId();
                        if (i == R.id.policy_type_layout) {
                            showPolicyTypePopup();
                        } else if (i == R.id.guarantee_start_time_layout) {
                            showStartDateDialog();
                        } else if (i == R.id.guarantee_time_layout) {
                            showGuaranteeTermDialog();
                        } else if (i == R.id.policy_company_layout) {
                            showCompanySelector();
                        } else if (i == R.id.birthday_layout) {
                            showBirthdayDialog();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            };

            // This listener has no action between the enter and exit calls. Clicks routed to it
            // are recorded but change nothing.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;


                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10388, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            };

            clickListeners.secondClickListener = onClickListener;

            // Each text the presenter reports through setAccountListener is matched against
            // familyMemberNames, and the matches go back to the presenter through showNamePop.
            CustomPolicyInfoListPresenter.TextChangeListener textChangeListener = new CustomPolicyInfoListPresenter.TextChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(String text) {
                    if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 10389, new Class[]{String.class}, Void.TYPE).isSupported) {
                        applyMemberFilter(text);
                    }
                }
            };

            moreInformation.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;


                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10390, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        toggleMoreInfo();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            });

            clickListeners.firstClickListener = policyTypeListener;
            presenter5.setModel(clickListeners);
            presenter5.setAccountListener(textChangeListener);
            // Starts with the yearly unit selected, which agrees with premiumUnit's initial 0.
            monthText.setSelected(false);
            yearText.setSelected(true);

            monthText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;


                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10391, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Monthly was chosen: the unit is stored as 1 and the selected state moves
                        // to monthText.
                        premiumUnit = 1;
                        monthText.setSelected(true);
                        yearText.setSelected(false);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            });

            yearText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;


                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10392, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Yearly was chosen: the unit goes back to 0 and the selected state moves
                        // to yearText.
                        premiumUnit = 0;
                        monthText.setSelected(false);
                        yearText.setSelected(true);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            });
        }
    }

    /**
     * Starting state: the extra section is hidden, the arrow points down and moreInfoExpanded is
     * false. toggleMoreInfo relies on these three agreeing.
     */
    void collapseMoreInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10347, new Class[0], Void.TYPE).isSupported) {
            bottomLayout.setVisibility(View.GONE);
            moreArrow.setImageResource(R.drawable.icon_down_arrow);
            moreInfoExpanded = false;
            // Only the extra section is hidden. The row that toggles it stays visible so the
            // section can be opened.
            moreInformation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both branches use the same arrow drawable and only its rotation changes. Starting collapsed,
     * a click shows bottomLayout, rotates the arrow to 180 degrees and leaves moreInfoExpanded
     * true. The next click hides the section, sets the rotation back to 0 and leaves the flag
     * false.
     */
    void toggleMoreInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10348, new Class[0], Void.TYPE).isSupported) {
            if (this.moreInfoExpanded) {
                this.bottomLayout.setVisibility(View.GONE);
                this.moreArrow.setImageResource(R.drawable.icon_down_arrow);
                this.moreArrow.setRotation(0.0F);
            } else {
                this.bottomLayout.setVisibility(View.VISIBLE);
                this.moreArrow.setImageResource(R.drawable.icon_down_arrow);
                this.moreArrow.setRotation(180.0F);
            }

            // The flip comes after the branch, so the branch acts on the state before the click.
            this.moreInfoExpanded = !this.moreInfoExpanded;
        }
    }

    /**
     * Runs synchronously from initData before the network request, so name matching works from the
     * cached list at once. The cache key adds the account id to
     * CustomPolicyModel.familyListCacheKey, which gives each account its own entry.
     */
    private void loadFamilyMembers() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10349, new Class[0], Void.TYPE).isSupported) {
            String accountId = UserManager.getInstance().getAccountId();
            MyFamilyResponse familyResponse = SpHelper.getObject(CustomPolicyModel.familyListCacheKey + accountId, MyFamilyResponse.class);
            // On a cache miss, or when any level of the response is null, familyMemberNames is
            // left as it was, which is null on a first visit.
            if (familyResponse != null && familyResponse != null && familyResponse.obj != null && familyResponse.obj.userContactsList != null) {
                if (this.familyMemberNames == null) {
                    this.familyMemberNames = new ArrayList<>();
                }

                // The list is cleared before it is refilled, so calling this again does not pile
                // up names. Entries with an empty name are skipped.
                this.familyMemberNames.clear();
                for (SingleFamilyMemberInfo info : familyResponse.obj.userContactsList) {
                    if (!TextUtils.isEmpty(info.name)) {
                        this.familyMemberNames.add(info.name);
                    }
                }
            }

            // The cached banner is shown here as well, so it appears before the CMS request in
            // initData answers.
            NewCms cmsObjects = SpHelper.getObject(this.advCacheKey, NewCms.class);
            this.showAdvertisement(cmsObjects);
        }
    }

    /**
     * Only the first CMS entry is used. With null or empty data, a null first entry or an empty
     * imageUrl, the method returns without touching adv, so adv keeps whatever visibility it
     * already had.
     */
    private void showAdvertisement(final NewCms newCms) {
        if (!PatchProxy.proxy(new Object[]{newCms}, this, changeQuickRedirect, false, 10350, new Class[]{NewCms.class}, Void.TYPE).isSupported) {
            if (newCms != null && newCms.data != null && newCms.data.size() > 0) {
                final NewCmsBaseBean banner = newCms.data.get(0);
                if (banner == null || TextUtils.isEmpty(banner.imageUrl)) {
                    return;
                }

                this.adv.setVisibility(View.VISIBLE);
                ImageLoader.display(this.adv, (Object) banner.imageUrl);
                // The listener holds on to this banner, so a click opens the gotoUrl of the banner
                // that was shown last. A later call replaces both the image and the listener.
                this.adv.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;


                    @Override
                    public void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10393, new Class[]{View.class}, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            new AppRouter().navigate(AddCustomPolicyActivity.this, banner.gotoUrl);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initData() {
        // Each list is read from cache first and then requested from the network. A successful
        // reply refreshes both the screen and the cache. When a request returns no data, the
        // cached values stay in use.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10351, new Class[0], Void.TYPE).isSupported) {
            final String accountId = UserManager.getInstance().getAccountId();
            //预先加载家庭成员
            loadFamilyMembers();

            //这里做网络缓存逻辑
            ((CustomPolicyModel) presenter).fetchFamilyList(0, new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDataBack(int requestCode, Object data) {
                    if (!PatchProxy.proxy(new Object[]{requestCode, data}, this, changeQuickRedirect, false, 10394, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                        if (data != null) {
                            MyFamilyResponse familyResponse = (MyFamilyResponse) data;
                            // The response is stored before the names are rebuilt, so the next
                            // visit's loadFamilyMembers finds it under the same account key.
                            SpHelper.putObject(CustomPolicyModel.familyListCacheKey + accountId, familyResponse);
                            // Rebuilds the names exactly as loadFamilyMembers does: clear the
                            // list, then add each non-empty name.
                            if (familyResponse != null && familyResponse.obj != null && familyResponse.obj.userContactsList != null) {
                                if (familyMemberNames == null) {
                                    familyMemberNames = new ArrayList<>();
                                }

                                familyMemberNames.clear();
                                for (SingleFamilyMemberInfo info : familyResponse.obj.userContactsList) {
                                    if (!TextUtils.isEmpty(info.name)) {
                                        familyMemberNames.add(info.name);
                                    }
                                }
                            }
                        }
                    }
                }

                // Left empty on purpose in effect: with no data, the names loaded from cache stay
                // in place.
                @Override
                public void onNoData(int i, ResponseBase responseBase) {
                }
            });

            CmsRequestService cacheCmsRequest = new CmsRequestService();
            // Queries the CMS resource named Add_Policy_Title and expects a NewCms result. The
            // banner is shown first and then cached under advCacheKey for the next visit.
            cacheCmsRequest.queryResource(0, "Add_Policy_Title", NewCms.class, new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDataBack(int requestCode, Object data) {
                    if (!PatchProxy.proxy(new Object[]{requestCode, data}, this, changeQuickRedirect, false, 10395, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                        if (data != null) {
                            NewCms newCms = (NewCms) data;
                            showAdvertisement(newCms);
                            SpHelper.putObject(advCacheKey, newCms);
                        }
                    }
                }

                @Override
                public void onNoData(int i, ResponseBase responseBase) {
                }
            });
        }
    }

    /**
     * Opens the company selection route. Only a String result reaches presenter5.setCompany, and a
     * null or any other type is ignored.
     */
    private void showCompanySelector() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10352, new Class[0], Void.TYPE).isSupported) {
            (new AppRouter()).navigate(this, "zaapp://zai.policy.selectcompany", null, new JumperListener() {
                public static ChangeQuickRedirect changeQuickRedirect;


                @Override
                public void onSuccess(Object object) {
                    if (!PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 10373, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        super.onSuccess(object);
                        if (object != null && object instanceof String) {
                            presenter5.setCompany((String) object);
                        }
                    }
                }

                @Override
                public void onCancel() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10374, new Class[0], Void.TYPE).isSupported) {
                        super.onCancel();
                    }
                }
            });
        }
    }

    /**
     * Builds the wheel and its title view but does not show it. The left tab switches to year
     * terms and the right tab to age limits, and each tab click restyles both tabs.
     */
    private void initGuaranteeDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10353, new Class[0], Void.TYPE).isSupported) {
            wheelDialog = new WheelDialog();
            View view = getLayoutInflater().inflate(R.layout.select_guantee_type_layout, null);
            wheelDialog.setTitleView(view);
            final TextView leftView = view.findViewById(R.id.left);
            final TextView rightView = view.findViewById(R.id.right);
            leftView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;


                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10375, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        selectYearTerm(leftView, rightView);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            });

            rightView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;


                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10376, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        selectAgeTerm(leftView, rightView);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            });
        }
    }

    /**
     * Sets year mode. The list is pushed to the wheel only while it is showing. Otherwise the flag
     * takes effect the next time showGuaranteeTermDialog builds its own copy of this same list, so
     * the two lists must be edited together.
     */
    private void selectYearTerm(TextView leftView, TextView rightView) {
        if (!PatchProxy.proxy(new Object[]{leftView, rightView}, this, changeQuickRedirect, false, 10354, new Class[]{TextView.class, TextView.class}, Void.TYPE).isSupported) {
            isYearTerm = true;
            ArrayList<String> list = new ArrayList<>();
            list.add("1年");
            list.add("2年");
            list.add("3年");
            list.add("5年");
            list.add("10年");
            list.add("20年");
            list.add("30年");
            list.add("终身");
            if (wheelDialog.isShowing()) {
                wheelDialog.refreshData(list);
            }
            // The chosen tab gets the selected background with white text. The other tab gets the
            // unselected background with the accent color text.
            leftView.setBackground(getResources().getDrawable(R.drawable.guarantee_left_selected_bg));
            leftView.setTextColor(Color.parseColor("#ffffff"));

            rightView.setBackground(AddCustomPolicyActivity.this.getResources().getDrawable(R.drawable.guarantee_right_unselected_bg));
            rightView.setTextColor(Color.parseColor("#12C287"));
        }
    }

    /**
     * The age-mode counterpart of selectYearTerm. Its list must stay the same as the age branch in
     * showGuaranteeTermDialog.
     */
    private void selectAgeTerm(TextView leftView, TextView rightView) {
        if (!PatchProxy.proxy(new Object[]{leftView, rightView}, this, changeQuickRedirect, false, 10355, new Class[]{TextView.class, TextView.class}, Void.TYPE).isSupported) {
            isYearTerm = false;
            ArrayList<String> list = new ArrayList<>();
            list.add("60岁");
            list.add("65岁");
            list.add("70岁");
            list.add("75岁");
            list.add("80岁");
            list.add("85岁");
            list.add("99岁");
            list.add("终身");

            if (wheelDialog.isShowing()) {
                wheelDialog.refreshData(list);
            }

            leftView.setBackground(AddCustomPolicyActivity.this.getResources().getDrawable(R.drawable.guarantee_left_unselected_bg));
            leftView.setTextColor(Color.parseColor("#12C287"));
            rightView.setBackground(AddCustomPolicyActivity.this.getResources().getDrawable(R.drawable.guarantee_right_selected_bg));
            rightView.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Picks the list from isYearTerm. If the wheel is already up, only its items are swapped;
     * otherwise it is shown with a listener that stores the confirmed term.
     */
    private void showGuaranteeTermDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10356, new Class[0], Void.TYPE).isSupported) {
            ArrayList<String> list = new ArrayList<>();
            if (isYearTerm) {
                list.add("1年");
                list.add("2年");
                list.add("3年");
                list.add("5年");
                list.add("10年");
                list.add("20年");
                list.add("30年");
                list.add("终身");
            } else {
                list.add("60岁");
                list.add("65岁");
                list.add("70岁");
                list.add("75岁");
                list.add("80岁");
                list.add("85岁");
                list.add("99岁");
                list.add("终身");
            }
            if (wheelDialog.isShowing()) {
                wheelDialog.refreshData(list);
            } else {
                wheelDialog.showWithList(this, list, new WheelDialog.OnWheelListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;


                    public void onCancel(String obj) {
                        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 10377, new Class[]{String.class}, Void.TYPE).isSupported) {
                            wheelDialog.dismiss();
                        }
                    }

                    // The mode goes to the presenter before the term text. For example, in age
                    // mode picking the 70-year item calls setUseYears(false) and then
                    // setGuaranteeTime with that item's text, and the wheel is dismissed.
                    public void onConfirm(int pos, String obj) {
                        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(pos), obj}, this, changeQuickRedirect, false, 10378, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            if (presenter5 != null) {
                                presenter5.setUseYears(isYearTerm);
                            }
                            presenter5.setGuaranteeTime(obj);
                            wheelDialog.dismiss();
                        }
                    }
                });
            }
        }
    }

    private void initRelationDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10357, new Class[0], Void.TYPE).isSupported) {
            relationDialog = new BasePopupWindow(this);
            relationDialog.setItemClickListener(new BasePopupWindow.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;


                public void onItemClick(View view, String item, int pos) {
                    if (!PatchProxy.proxy(new Object[]{view, item, Integer.valueOf(pos)}, this, changeQuickRedirect, false, 10379, new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        // The picked item's text is written as the insured person's name.
                        presenter5.setInsurantName(item);
                        relationDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * The dialog is created with the cancel and ok labels and shown into the fragment manager with
     * an empty tag. After that, only onStart and onStop on this instance open and hide it.
     */
    private void initStartDateDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10358, new Class[0], Void.TYPE).isSupported) {
            startDateDialog = DateSelectDialog.newInstance(this.getResources().getString(R.string.cancel), this.getResources().getString(R.string.ok), true, false, false, 80, true, 1);
            startDateDialog.show(this.getSupportFragmentManager(), "");
            startDateDialog.setListener(new DateSelectDialog.OnDateSelectListener() {
                public static ChangeQuickRedirect changeQuickRedirect;


                public void onConfirm(String currentTime) {
                    // The guard here is the inverse form: the method returns at once when
                    // PatchProxy reports the call as supported.
                    if (PatchProxy.proxy(new Object[]{currentTime}, this, changeQuickRedirect, false, 10380, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Turns a Chinese date into a padded ISO form. For example, yyyy年5月7号 becomes
                    // yyyy-5-7, which splits into three parts. Each single-character part gets a
                    // leading 0, giving yyyy-05-07. Text already separated by "-" goes straight to
                    // the split.
                    if (currentTime.contains("年")) {
                        currentTime = currentTime.replace("年", "-");
                    }

                    if (currentTime.contains("月")) {
                        currentTime = currentTime.replace("月", "-");
                    }

                    if (currentTime.contains("号")) {
                        currentTime = currentTime.replace("号", "");
                    }

                    String[] vals = currentTime.split("-");
                    // If fewer than three parts come out, nothing is stored and the dialog stays
                    // open. Parts beyond the third are dropped.
                    if (vals.length >= 3) {
                        String newValue = vals[0] + "-" + (vals[1].length() == 1 ? "0" + vals[1] : vals[1]) + "-" + (vals[2].length() == 1 ? "0" + vals[2] : vals[2]);
                        presenter5.setEffectiveDate(newValue);
                        startDateDialog.onStop();
                    }
                }

                public void onCancel() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10381, new Class[0], Void.TYPE).isSupported) {
                        // Cancel only hides the dialog, so any date already stored stays in place.
                        startDateDialog.onStop();
                    }
                }
            });
        }
    }

    /**
     * Set up the same way as the start date dialog, but with different newInstance arguments. The
     * normalized date goes to setBirthdayTime instead.
     */
    private void initBirthdayDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10359, new Class[0], Void.TYPE).isSupported) {
            birthdayDialog = DateSelectDialog.newInstance(this.getResources().getString(R.string.cancel), this.getResources().getString(R.string.ok), true, false, false, 100, true);
            birthdayDialog.show(getSupportFragmentManager(), "");
            birthdayDialog.setListener(new DateSelectDialog.OnDateSelectListener() {
                public static ChangeQuickRedirect changeQuickRedirect;


                public void onConfirm(String currentTime) {
                    if (PatchProxy.proxy(new Object[]{currentTime}, this, changeQuickRedirect, false, 10382, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (currentTime.contains("年")) {
                        currentTime = currentTime.replace("年", "-");
                    }

                    if (currentTime.contains("月")) {
                        currentTime = currentTime.replace("月", "-");
                    }

                    if (currentTime.contains("号")) {
                        currentTime = currentTime.replace("号", "");
                    }

                    // The same normalization as the start date: split on "-", pad the month and
                    // day to two digits, and store the value only when at least three parts are
                    // present.
                    String[] vals = currentTime.split("-");
                    if (vals.length >= 3) {
                        String newValue = vals[0] + "-" + (vals[1].length() == 1 ? "0" + vals[1] : vals[1]) + "-" + (vals[2].length() == 1 ? "0" + vals[2] : vals[2]);
                        presenter5.setBirthdayTime(newValue);
                        birthdayDialog.onStop();
                    }
                }

                public void onCancel() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10383, new Class[0], Void.TYPE).isSupported) {
                        birthdayDialog.onStop();
                    }
                }
            });
        }
    }

    /**
     * When no birthday is stored yet, the dialog is preset to today's date before it opens.
     * Otherwise it opens as it was last left.
     */
    private void showBirthdayDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10360, new Class[0], Void.TYPE).isSupported) {
            if (birthdayDialog != null) {
                if (TextUtils.isEmpty(presenter5.getBirthdayTime())) {
                    Calendar c = Calendar.getInstance();
                    // MONTH counts from 0, hence the +1, so January is passed as 1.
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH) + 1;
                    int day = c.get(Calendar.DAY_OF_MONTH);
                    birthdayDialog.setPendingDate(year, month, day);
                    birthdayDialog.onStart();
                } else {
                    birthdayDialog.onStart();
                }
            }
        }
    }

    /**
     * Mirrors showBirthdayDialog, but checks getStartTime: the dialog opens on today when no start
     * date is stored, and as last left otherwise.
     */
    private void showStartDateDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10361, new Class[0], Void.TYPE).isSupported) {
            if (startDateDialog != null) {
                if (TextUtils.isEmpty(presenter5.getStartTime())) {
                    Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH) + 1;
                    int day = c.get(Calendar.DAY_OF_MONTH);
                    startDateDialog.setPendingDate(year, month, day);
                    startDateDialog.onStart();
                } else {
                    startDateDialog.onStart();
                }
            }
        }
    }

    private void showPolicyTypePopup() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10362, new Class[0], Void.TYPE).isSupported) {
            // The popup is anchored to the policy type row that was clicked.
            policyTypePopup.showPopup(false, this.findViewById(R.id.policy_type_layout), true);
        }
    }

    /**
     * An empty filter still reaches showNamePop, as an empty list.
     */
    private void applyMemberFilter(String filter) {
        if (!PatchProxy.proxy(new Object[]{filter}, this, changeQuickRedirect, false, 10363, new Class[]{String.class}, Void.TYPE).isSupported) {
            ArrayList<String> filtered = this.filterFamilyMembers(filter);
            if (this.presenter5 != null) {
                this.presenter5.showNamePop(filtered);
            }
        }
    }

    /**
     * Does a case-insensitive substring match over familyMemberNames, keeping their order and any
     * duplicates, and skipping blank names. For example, "ab" matches both "Abc" and "xAB". A null
     * or empty filter, or a list not yet loaded, gives an empty list and never null. Lower-casing
     * uses the default locale.
     */
    private ArrayList filterFamilyMembers(String filter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filter}, this, changeQuickRedirect, false, 10364, new Class[]{String.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        } else {
            ArrayList<String> filterMembers = new ArrayList<>();
            if (!TextUtils.isEmpty(filter) && this.familyMemberNames != null) {
                for (String member : this.familyMemberNames) {
                    if (!StringUtils.isBlank((CharSequence) member) && member.toLowerCase().contains(filter.toLowerCase())) {
                        filterMembers.add(member);
                    }
                }

                return filterMembers;
            } else {
                return filterMembers;
            }
        }
    }

    private void initPolicyTypePopup() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10365, new Class[0], Void.TYPE).isSupported) {
            // The label text itself is what setPolicyType receives, so changing a label changes
            // the value stored for that category.
            ArrayList<String> items = new ArrayList<>();
            items.add("健康险");
            items.add("意外险");
            items.add("旅行险");
            items.add("车险");
            items.add("财产险");
            items.add("人寿险");
            items.add("理财险");
            items.add("其他");
            this.policyTypePopup = new ListPopWindow(this);
            this.policyTypePopup.setItems(items);
            this.policyTypePopup.setListener(new ListPopWindow.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;


                public void onItemClick(View view, String content, int pos) {
                    if (!PatchProxy.proxy(new Object[]{view, content, Integer.valueOf(pos)}, this, changeQuickRedirect, false, 10384, new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        presenter5.setPolicyType(content);
                        policyTypePopup.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Nothing is sent unless presenter5 exists and checkAndFill returns true. The loading
     * indicator appears only after that check passes, and both callbacks hide it before doing
     * anything else.
     */
    private void initCommitButton() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10366, new Class[0], Void.TYPE).isSupported) {
            this.commit.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;


                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10385, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        if (presenter5 != null && presenter5.checkAndFill()) {
                            showLoading();
                            CreateCustomPolicyInfo info = presenter5.getPolicyInfo();
                            // premiumUnit is read at click time and overrides whatever the
                            // presenter put in the info.
                            info.premiumUnit = premiumUnit;
                            ((CustomPolicyModel) presenter).createPolicy(0, info, new DataCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;


                                @Override
                                public void onDataBack(int requestCode, Object data) {
                                    if (!PatchProxy.proxy(new Object[]{requestCode, data}, this, changeQuickRedirect, false, 10386, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                                        hideLoading();
                                        // With a non-empty "from" extra, the trace tag is taken
                                        // from it. Otherwise the policy-page tag is used.
                                        if (getIntent() != null
                                                && !TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
                                            AppLogger.getInstance()
                                                    .logTrace("tag:My_MyFamily_" + getIntent().getStringExtra("from"));
                                        } else {
                                            AppLogger.getInstance().logTrace("tag:My_Policy_Addpolicy");
                                        }

                                        // On success a CommonHelper event is posted on RxBus, a
                                        // toast is shown and the screen finishes.
                                        RxBus.getInstance().post(new CommonHelper());
                                        ToastUtils.showToastWithFallback("添加成功");
                                        finish();
                                    }
                                }

                                @Override
                                public void onNoData(int requestCode, ResponseBase base) {
                                    if (!PatchProxy.proxy(new Object[]{requestCode, base}, this, changeQuickRedirect, false, 10387, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                                        // On failure the screen stays open with the entered data,
                                        // so the user can submit again. The toast text comes from
                                        // the server's returnMsg.
                                        hideLoading();
                                        ToastUtils.showToastWithFallback(base.returnMsg);
                                    }
                                }
                            });
                        }
                        // Reached whether or not validation passed, so every click is closed off
                        // in the instrumentation.
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            });
        }
    }

    /**
     * Tracing starts before super.onCreate, so the base class's creation work falls inside the
     * traced span. The end marker follows it.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10371, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSTraceEngine.startTracing(getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    /**
     * If PatchProxy reports the call as supported, its boolean is returned. Otherwise the key
     * press is recorded and the base class decides whether it was handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 10368, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The restart begin and end markers bracket super.onRestart.
     */
    public void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10367, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    /**
     * The resume begin and end markers bracket super.onResume.
     */
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10370, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    /**
     * The stop is reported to the state monitor before super.onStop.
     */
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10369, new Class[0], Void.TYPE).isSupported) {
            NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
            super.onStop();
        }
    }
}
