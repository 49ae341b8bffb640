/*
 * Lets the user edit a policy record received in the "Info" intent extra. The form and its values
 * live in a CustomPolicyInfoListPresenter (presenter7) attached to the content container, while
 * the CustomPolicyModel returned as the base presenter sends the network requests. initViews
 * builds the pickers and popups once: policy type list, start date and birthday dialogs, guarantee
 * term wheel, contact name suggestions and the company selection route, and each writes its choice
 * back into presenter7. Family member names come first from a per-account cache and then from the
 * network, and they feed the name suggestions shown while typing. Commit and delete report back to
 * the caller through the router listener for ACTION_URI, post a CommonHelper event on RxBus and
 * finish the screen.
 */
package com.minofen.policy.custom;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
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
import com.minofen.user.manager.UserManager;
import com.minofen.user.ui.custom.BasePopupWindow;

import java.util.ArrayList;

/**
 * Activity for editing one policy; the lifecycle overrides at the end of the class only wrap the
 * base calls with instrumentation hooks.
 */
@NBSInstrumented
public class CustomPolicyEditActivity extends ActivityBase {

    /**
     * Route key for this screen; parseIntent uses it to look up the JumperListener that receives
     * the commit and delete results.
     */
    public static final String ACTION_URI = "zaapp://zai.policy.custom.edit";
    /**
     * Premium unit toggle: selecting this month label sets policyInfo.premiumUnit to 1, and the
     * year label sets it to 0.
     */
    @BindView(R.id.left_text)
    TextView monthText;
    @BindView(R.id.right_text)
    TextView yearText;
    @BindView(R.id.contrl)
    View contrl;
    /**
     * Wired in initCommitButton; it validates through presenter7 and then saves.
     */
    @BindView(R.id.commit)
    Button commit;
    /**
     * Wired in initDeleteButton; it opens a confirmation dialog before any request is sent.
     */
    @BindView(R.id.delete)
    TextView delete;

    /**
     * Holds the form state for the whole screen: every picker and popup reads its current value
     * from this object and writes its result back to it.
     */
    CustomPolicyInfoListPresenter presenter7;
    /**
     * Created and shown as a fragment once in initViews, then opened and closed with
     * onStart/onStop instead of being shown again.
     */
    DateSelectDialog startDateDialog;
    DateSelectDialog birthdayDialog;
    /**
     * Lists the fixed policy types built in initPolicyTypePopup.
     */
    ListPopWindow policyTypePopup;
    /**
     * 保险人选择浮层
     */
    BasePopupWindow contactPopup;
    /**
     * 保证期内容视图
     */
    WheelDialog guaranteeWheelDialog;

    /**
     * Left tab in the guarantee wheel's title view; it switches the wheel to year terms, and
     * rightButton switches it to age terms.
     */
    TextView leftButton;

    TextView rightButton;

    /**
     * Chooses which term list the wheel shows. It is seeded from presenter7.useYears in initViews,
     * flipped by the two tabs, and passed back to presenter7 only when a term is confirmed.
     */
    boolean isYearTerm = true;

    /**
     * Stays true until the wheel first opens, so the scroll to the current term is scheduled only
     * once.
     */
    boolean initialScrollPending = true;

    /**
     * Stays null until a cached or fetched contact list is found; each load clears it and refills
     * it instead of appending.
     */
    ArrayList<String> familyNames;

    /**
     * Read from the intent only when a delete is confirmed, not in parseIntent.
     */
    String policyId;

    /**
     * False until the start date picker first opens; that first open loads presenter7's current
     * start time into the dialog.
     */
    boolean startDateInitialized;
    boolean birthdayInitialized;
    /**
     * The record passed in by the caller; the premium unit clicks change it directly, while the
     * other fields are edited through presenter7.
     */
    CreateCustomPolicyInfo policyInfo;
    /**
     * The record's toString at entry. It stays null when no record was passed, and then back press
     * never asks for confirmation.
     */
    String originalSnapshot;

    /**
     * The object returned here is the one cast to CustomPolicyModel wherever a request is sent.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    public CustomPolicyModel initialize() {
        return new CustomPolicyModel();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_custom_policy_edit_layout;
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        // The extra may be absent, which leaves policyInfo and originalSnapshot null.
        policyInfo = getIntent().getParcelableExtra("Info");
        if (policyInfo != null) {
            originalSnapshot = policyInfo.toString();
        }
        // pageManager stays null when no listener is registered for this route, so every result
        // callback checks it before use.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    /**
     * Calls onStop on both date dialogs, the same call their confirm and cancel handlers use to
     * close them.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        if (startDateDialog != null) {
            startDateDialog.onStop();
        }

        if (birthdayDialog != null) {
            birthdayDialog.onStop();
        }
        // Instrumentation hook that ends the start trace after the base onStart has run.
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * The pickers are built before presenter7 exists; their listeners only reach presenter7 later,
     * when the user acts.
     */
    @Override
    public void initViews() {
        showTitle("管理保单详情");
        initPolicyTypePopup();

        initGuaranteeTypeView();

        initContactPopup();

        initCommitButton();

        initDeleteButton();

        initStartDateDialog();

        initBirthdayPicker();

        presenter7 = new CustomPolicyInfoListPresenter(CustomPolicyEditActivity.this);
        ClickListeners clickListeners = new ClickListeners();
        // presenter7 renders its form into contentContainer, and the data and listeners set next
        // are applied to it.
        presenter7.attachView(contentContainer);
        presenter7.setEditable(true);
        presenter7.setData(policyInfo);
        presenter7.updateIcons(false);

        // Each keyword change in the presenter's name field filters familyNames and shows the
        // matches as suggestions.
        CustomPolicyInfoListPresenter.TextChangeListener listener = new CustomPolicyInfoListPresenter.TextChangeListener() {
            @Override
            public void onChanged(String keyword) {
                searchContacts(keyword);
            }
        };
        presenter7.setAccountListener(listener);
        // Starts the wheel on the term kind already stored in the record.
        isYearTerm = presenter7.useYears;
        if (policyInfo != null) {
            // premiumUnit 0 highlights the year label and any other value highlights month; for
            // example 1 highlights month. With no record, neither label is changed.
            if (policyInfo.premiumUnit == 0) {
                monthText.setSelected(false);
                yearText.setSelected(true);
            } else {
                monthText.setSelected(true);
                yearText.setSelected(false);
            }
        }

        // Writes the unit straight into policyInfo, so the change also counts when onBackPressed
        // compares against the snapshot.
        monthText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                monthText.setSelected(true);
                yearText.setSelected(false);
                if (policyInfo != null) {
                    policyInfo.premiumUnit = 1;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        yearText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                monthText.setSelected(false);
                yearText.setSelected(true);
                if (policyInfo != null) {
                    policyInfo.premiumUnit = 0;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Dispatches row clicks inside presenter7's form by view id to the matching picker; any
        // other id does nothing.
        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                int id = view.getId();
                if (id == R.id.policy_type_layout) {
                    showPolicyTypePopup();
                } else if (id == R.id.guarantee_start_time_layout) {
                    showStartDatePicker();
                } else if (id == R.id.guarantee_time_layout) {
                    showGuaranteeTimeWheel();
                } else if (id == R.id.policy_company_layout) {
                    selectPolicyCompany();
                } else if (id == R.id.birthday_layout) {
                    showBirthdayPicker();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        // Saves presenter7.getPolicyInfo() with request code 0 and only shows a toast. Unlike the
        // commit button, it skips checkAndFill, shows no loading and keeps the screen open.
        clickListeners.secondClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                ((CustomPolicyModel)presenter).updatePolicy(0, presenter7.getPolicyInfo(), new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object object) {
                        ToastUtils.showToastWithFallback("保存成功");
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase errorResponse) {
                        ToastUtils.showToastWithFallback(errorResponse.returnMsg);
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        clickListeners.firstClickListener = clickListener;
        // Hands both row listeners to presenter7, which owns the views they are clicked on.
        presenter7.setModel(clickListeners);
    }

    /**
     * Reads the family response cached under familyListCacheKey plus the account id. A missing
     * response, obj or contact list leaves familyNames as it was, and blank names are skipped.
     */
    private void loadCachedFamilyNames() {
        String accountId = UserManager.getInstance().getAccountId();
        MyFamilyResponse familyResponse = SpHelper.getObject(CustomPolicyModel.familyListCacheKey + accountId, MyFamilyResponse.class);
        if (familyResponse != null){
            if (familyResponse != null
                    && familyResponse.obj != null
                    && familyResponse.obj.userContactsList != null){
                if (familyNames == null){
                    familyNames = new ArrayList<>();
                }
                familyNames.clear();
                for (SingleFamilyMemberInfo info : familyResponse.obj.userContactsList){
                    if (!TextUtils.isEmpty(info.name)){
                        familyNames.add(info.name);
                    }
                }
            }
        }
    }

    @Override
    public void initData() {
        // Captured before the request so the cache entry is written under the account that started
        // it.
        final String accountId = UserManager.getInstance().getAccountId();
        // The cache is loaded first so suggestions work before the network reply arrives or when
        // it fails.
        loadCachedFamilyNames();
        ((CustomPolicyModel)presenter).fetchFamilyList(0, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object object) {
                if (object != null) {
                    MyFamilyResponse familyResponse = (MyFamilyResponse) object;
                    // Overwrites the cache entry read by loadCachedFamilyNames, so the next screen
                    // opening starts from this reply.
                    SpHelper.putObject(CustomPolicyModel.familyListCacheKey + accountId, familyResponse);
                    if (familyResponse != null
                            && familyResponse.obj != null
                            && familyResponse.obj.userContactsList != null){
                        if (familyNames == null){
                            familyNames = new ArrayList<>();
                        }
                        familyNames.clear();
                        for (SingleFamilyMemberInfo info : familyResponse.obj.userContactsList){
                            if (!TextUtils.isEmpty(info.name)){
                                familyNames.add(info.name);
                            }
                        }
                    }
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase errorResponse) {

            }
        });
    }


    /**
     * Opens the company selection route; only a String result is used, as the company name, and a
     * cancel changes nothing.
     */
    private void selectPolicyCompany() {
        new AppRouter().navigate(this, "zaapp://zai.policy.selectcompany", null, new JumperListener() {
            @Override
            public void onSuccess(Object bundle) {
                super.onSuccess(bundle);
                if (bundle != null && bundle instanceof String) {
                    presenter7.setCompany((String)bundle);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    /**
     * The dialog is created and shown once here, then opened and closed through onStart/onStop in
     * showBirthdayPicker and the handlers below.
     */
    private void initBirthdayPicker() {
        birthdayDialog = DateSelectDialog.newInstance(getResources().getString(R.string.cancel), getResources().getString(R.string.ok), true, false, false, 100, true);
        birthdayDialog.show(getSupportFragmentManager(), "");
        birthdayDialog.setListener(new DateSelectDialog.OnDateSelectListener() {
            @Override
            public void onConfirm(String time) {
                // Normalizes the picked date. For example "2020年3月5号" becomes "2020-3-5", which
                // then becomes "2020-03-05"; a value already joined with "-" passes through
                // unchanged.
                if (time.contains("年")) {
                    time = time.replace("年", "-");
                }
                if (time.contains("月")) {
                    time = time.replace("月", "-");
                }
                if (time.contains("号")) {
                    time = time.replace("号", "");
                }
                String[] pieces = time.split("-");
                // With fewer than three parts the value is dropped and the dialog stays open.
                if (pieces.length < 3) {
                    return;
                }
                // Only month and day are zero-padded, and only when they are one digit long; the
                // year is kept as given.
                pieces[1] = pieces[1].length() == 1 ? "0" + pieces[1] : pieces[1];
                pieces[2] = pieces[2].length() == 1 ? "0" + pieces[2] : pieces[2];
                String timeString = pieces[0] + "-" + pieces[1] + "-" + pieces[2];
                presenter7.setBirthdayTime(timeString);
                birthdayDialog.onStop();
            }

            @Override
            public void onCancel() {
                birthdayDialog.onStop();
            }
        });
    }

    /**
     * The first open loads presenter7's birthday into the dialog, for example "1990-01-02" as
     * ("1990","01","02"). Later opens reshow the dialog with whatever it last held.
     */
    private void showBirthdayPicker() {
        if (birthdayDialog != null && !birthdayInitialized) {
            if (presenter7 != null) {
                String birthday = presenter7.getBirthdayTime();
                String[] pieces = birthday.split("-");
                // A birthday without three parts, including an empty one, opens the dialog without
                // a preset date.
                if (pieces.length > 2) {
                    birthdayDialog.setPendingDate(pieces[0], pieces[1], pieces[2]);
                }
                birthdayDialog.onStart();
            }
        } else {
            birthdayDialog.onStart();
        }
        // Set even when presenter7 was null and nothing was opened, so the preset is tried only
        // once.
        birthdayInitialized = true;
    }

    /**
     * Builds the term wheel with a custom title holding two tabs; the left tab loads year terms
     * and the right tab loads age terms.
     */
    private void initGuaranteeTypeView() {
        guaranteeWheelDialog = new WheelDialog();
        final View titleView = getLayoutInflater().inflate(R.layout.select_guantee_type_layout, null);
        guaranteeWheelDialog.setTitleView(titleView);

        leftButton = titleView.findViewById(R.id.left);
        rightButton = titleView.findViewById(R.id.right);

        leftButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              NBSActionInstrumentation.onClickEventEnter(view, this);
                                              showYearTermOptions();
                                              NBSActionInstrumentation.onClickEventExit();
                                          }
                                      }
        );
        rightButton.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               NBSActionInstrumentation.onClickEventEnter(view, this);
                                               showAgeTermOptions();
                                               NBSActionInstrumentation.onClickEventExit();
                                           }
                                       }
        );
    }

    /**
     * Switches to year terms and restyles the tabs. The list is refreshed only while the wheel is
     * showing; otherwise showGuaranteeTimeWheel builds it on the next open.
     */
    private void showYearTermOptions() {
        isYearTerm = true;
        final ArrayList<String> items = new ArrayList<>();
        items.add("1年");
        items.add("2年");
        items.add("3年");
        items.add("5年");
        items.add("10年");
        items.add("20年");
        items.add("30年");
        items.add("终身");
        if (guaranteeWheelDialog.isShowing()) {
            guaranteeWheelDialog.refreshData(items);
        }
        leftButton.setBackground(getResources().getDrawable(R.drawable.guarantee_left_selected_bg));
        leftButton.setTextColor(Color.parseColor("#ffffff"));
        rightButton.setBackground(getResources().getDrawable(R.drawable.guarantee_right_unselected_bg));
        rightButton.setTextColor(Color.parseColor("#12C287"));
    }

    /**
     * Mirror of showYearTermOptions for age terms, ending in the same lifetime option.
     */
    private void showAgeTermOptions() {
        isYearTerm = false;
        final ArrayList<String> items = new ArrayList<>();
        items.add("60岁");
        items.add("65岁");
        items.add("70岁");
        items.add("75岁");
        items.add("80岁");
        items.add("85岁");
        items.add("99岁");
        items.add("终身");
        if (guaranteeWheelDialog.isShowing()) {
            guaranteeWheelDialog.refreshData(items);
        }
        leftButton.setBackground(getResources().getDrawable(R.drawable.guarantee_left_unselected_bg));
        leftButton.setTextColor(Color.parseColor("#12C287"));
        rightButton.setBackground(getResources().getDrawable(R.drawable.guarantee_right_selected_bg));
        rightButton.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Restyles the tabs through the show*Options method matching isYearTerm, and builds an
     * identical list locally for the first display and the scroll lookup. These lists must stay in
     * the same order as the ones in showYearTermOptions and showAgeTermOptions.
     */
    private void showGuaranteeTimeWheel() {
        final ArrayList<String> items = new ArrayList<>();
        if (isYearTerm) {
            showYearTermOptions();
            items.add("1年");
            items.add("2年");
            items.add("3年");
            items.add("5年");
            items.add("10年");
            items.add("20年");
            items.add("30年");
            items.add("终身");
        } else {
            showAgeTermOptions();
            items.add("60岁");
            items.add("65岁");
            items.add("70岁");
            items.add("75岁");
            items.add("80岁");
            items.add("85岁");
            items.add("99岁");
            items.add("终身");
        }
        if (guaranteeWheelDialog.isShowing()) {
            guaranteeWheelDialog.refreshData(items);
        } else {
            // The confirm listener is attached only when the wheel is opened from a hidden state.
            guaranteeWheelDialog.showWithList(this, items, new WheelDialog.OnWheelListener() {
                @Override
                public void onCancel(String p1) {
                    guaranteeWheelDialog.dismiss();
                }

                @Override
                public void onConfirm(int position, final String text) {
                    if (presenter7 != null) {
                        // The tab state reaches presenter7 only here. After switching tabs and
                        // cancelling, isYearTerm keeps the new tab while presenter7 keeps its old
                        // mode.
                        presenter7.setUseYears(isYearTerm);
                    }
                    presenter7.setGuaranteeTime(text);
                    guaranteeWheelDialog.dismiss();
                }
            });
        }
        // on first display, scroll the wheel to the currently chosen term
        if (initialScrollPending) {
            // Waits 400 ms on the main thread, then scrolls to the item that contains the stored
            // term. Every match overwrites the index, so the last match wins; for example a stored
            // "20年" selects index 5.
            ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (presenter7 != null && !TextUtils.isEmpty(presenter7.getGuaranteeTime())) {
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i) != null && items.get(i).contains(presenter7.getGuaranteeTime())) {
                                guaranteeWheelDialog.setCurrentIndex(i);
                            }
                        }
                    }
                }
            }, 400L);
            // Cleared once the scroll is scheduled, so later opens keep the wheel's own position.
            initialScrollPending = false;
        }
    }


    /**
     * Choosing a name in this popup sets the insurant name on presenter7 and closes the popup.
     */
    private void initContactPopup() {
        contactPopup = new BasePopupWindow(this);
        contactPopup.setItemClickListener(new BasePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String itemValue, int position) {
                presenter7.setInsurantName(itemValue);
                contactPopup.dismiss();
            }
        });
    }

    /**
     * Same flow as the birthday picker, but the normalized date goes to setEffectiveDate.
     */
    private void initStartDateDialog() {
        startDateDialog = DateSelectDialog.newInstance(getResources().getString(R.string.cancel), getResources().getString(R.string.ok), true, false, false, 80, true, 1);
        startDateDialog.show(getSupportFragmentManager(), "");
        startDateDialog.setListener(new DateSelectDialog.OnDateSelectListener() {
            @Override
            public void onConfirm(String time) {
                if (time.contains("年")) {
                    time = time.replace("年", "-");
                }
                if (time.contains("月")) {
                    time = time.replace("月", "-");
                }
                if (time.contains("号")) {
                    time = time.replace("号", "");
                }
                // Same normalization as the birthday dialog: "2021年12月1号" becomes "2021-12-01",
                // and fewer than three parts leaves the dialog open.
                String[] pieces = time.split("-");
                if (pieces.length < 3) {
                    return;
                }
                pieces[1] = pieces[1].length() == 1 ? "0" + pieces[1] : pieces[1];
                pieces[2] = pieces[2].length() == 1 ? "0" + pieces[2] : pieces[2];
                String timeString = pieces[0] + "-" + pieces[1] + "-" + pieces[2];
                presenter7.setEffectiveDate(timeString);
                startDateDialog.onStop();
            }

            @Override
            public void onCancel() {
                startDateDialog.onStop();
            }
        });
    }



    /**
     * The first open loads presenter7.getStartTime() into the dialog when it has three "-" parts;
     * later opens only reshow it.
     */
    private void showStartDatePicker() {
        if (startDateDialog != null && !startDateInitialized) {
            if (presenter7 != null) {
                String birthday = presenter7.getStartTime();
                String[] pieces = birthday.split("-");
                if (pieces.length > 2) {
                    startDateDialog.setPendingDate(pieces[0], pieces[1], pieces[2]);
                }
                startDateDialog.onStart();
            }
        } else {
            startDateDialog.onStart();
        }
        startDateInitialized = true;
    }


    /**
     * Anchors the type list to the policy type row.
     */
    private void showPolicyTypePopup() {
        policyTypePopup.showPopup(false, findViewById(R.id.policy_type_layout), true);
    }


    /**
     * Case-insensitive substring match over familyNames; for example keyword "b" keeps "Abc". An
     * empty keyword or names not yet loaded give an empty list.
     */
    private ArrayList filterFamilyNames(String keyword){
        ArrayList result = new ArrayList();
        if (TextUtils.isEmpty(keyword)){
            return result;
        }

        if (familyNames == null){
            return result;
        }

        for (String name : familyNames){
            if (!StringUtils.isBlank(name)
                    && name.toLowerCase().contains(keyword.toLowerCase())){
                result.add(name);
            }
        }
        return result;
    }

    /**
     * 搜索联系人，弹出popupwindow
     */
    private void searchContacts(String queryString) {
        ArrayList filteredResult = filterFamilyNames(queryString);
        if (presenter7 != null){
            presenter7.showNamePop(filteredResult);
        }
    }

    /**
     * Eight fixed types; the chosen text, not its position, is stored through setPolicyType.
     */
    private void initPolicyTypePopup() {
        final ArrayList<String> menuList = new ArrayList<>();
        menuList.add("健康险");
        menuList.add("意外险");
        menuList.add("旅行险");
        menuList.add("车险");
        menuList.add("财产险");
        menuList.add("人寿险");
        menuList.add("理财险");
        menuList.add("其他");

        policyTypePopup = new ListPopWindow(this);
        policyTypePopup.setItems(menuList);
        policyTypePopup.setListener(new ListPopWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String itemValue, int position) {
                presenter7.setPolicyType(itemValue);
                policyTypePopup.dismiss();
            }
        });
    }

    private void initCommitButton() {
        commit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (presenter7 == null){
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // When checkAndFill returns false nothing is sent.
                if (!presenter7.checkAndFill()) {

                } else {
                    // Loading stays visible until one of the callbacks below hides it.
                    showLoading();
                    final CreateCustomPolicyInfo policyInfo = presenter7.getPolicyInfo();
                    CustomPolicyModel expressPolicyModel = (CustomPolicyModel)presenter;
                    expressPolicyModel.updatePolicy(0, policyInfo, new DataCallback() {
                        @Override
                        public void onDataBack(int requestCode, Object object) {
                            hideLoading();
                            if (pageManager != null) {
                                CreateCustomPolicyInfo info = presenter7.getPolicyInfo();
                                // ctrlType 1 tells the caller the record was edited; deletePolicy
                                // sends 2.
                                info.ctrlType = 1;
                                pageManager.onSuccess(info);
                            }
                            // Other screens receive this event and get a chance to react to the
                            // change even without a router listener.
                            RxBus.getInstance().post(new CommonHelper());
                            finish();
                            ToastUtils.showToastWithFallback("编辑成功");
                        }

                        @Override
                        public void onNoData(int requestCode, ResponseBase errorResponse) {
                            hideLoading();
                            ToastUtils.showToastWithFallback(errorResponse.returnMsg);
                        }
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Clicking delete only opens the confirmation dialog; the request itself runs from the
     * dialog's confirm button.
     */
    private void initDeleteButton() {
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                showDeleteConfirm();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The confirm slot is labelled for deletion and runs deletePolicy before dismissing; the
     * cancel slot only dismisses.
     */
    private void showDeleteConfirm() {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(CustomPolicyEditActivity.this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView titleView) {
                titleView.setText("");
            }

            @Override
            public void bindContent(TextView contentView) {
                contentView.setText("确认删除这份保单信息吗？");
                contentView.setGravity(Gravity.CENTER);
            }

            @Override
            public void bindConfirm(TextView confirmView) {
                confirmView.setText("删除");
                confirmView.setTextColor(Color.parseColor("#F95938"));
                confirmView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        deletePolicy();
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancelView) {
                cancelView.setText("取消");
                cancelView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindHorizontalDivider(View horiView) {

            }
        });
    }

    /**
     * Asks before leaving when the record's current toString differs from the entry snapshot; with
     * no snapshot it goes straight back.
     */
    @Override
    public void onBackPressed() {
        if (originalSnapshot != null && presenter7.getPolicyInfo() != null
                && !originalSnapshot.equals(presenter7.getPolicyInfo().toString())) {
            showLeaveConfirm();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Here the confirm slot ("留下") only dismisses, while the cancel slot ("离开") finishes the
     * activity.
     */
    private void showLeaveConfirm() {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(CustomPolicyEditActivity.this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView titleView) {
                titleView.setText("离开会丢失已编辑的信息");
            }

            @Override
            public void bindContent(TextView contentView) {
                contentView.setText("确认离开？");
                contentView.setGravity(Gravity.CENTER);
            }

            @Override
            public void bindConfirm(TextView confirmView) {
                confirmView.setText("留下");
                confirmView.setTextColor(Color.parseColor("#F95938"));
                confirmView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancelView) {
                cancelView.setText("离开");
                cancelView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        finish();
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindHorizontalDivider(View horiView) {

            }
        });
    }

    /**
     * The id is read from the "policyId" extra at click time. A missing or empty id returns
     * silently, and a non-numeric id makes Long.parseLong throw before any request is sent.
     */
    private void deletePolicy() {
        policyId = getIntent().getStringExtra("policyId");
        if (TextUtils.isEmpty(policyId)) {
            return;
        }
        showLoading();
        ((CustomPolicyModel)presenter).fetchPolicy(0, Long.parseLong(policyId), new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object object) {
                hideLoading();
                ToastUtils.showToastWithFallback("删除成功");
                if (pageManager != null) {
                    CreateCustomPolicyInfo info = presenter7.getPolicyInfo();
                    // ctrlType 2 tells the caller the record was removed, so it can update its
                    // list.
                    info.ctrlType = 2;
                    pageManager.onSuccess(info);
                }
                RxBus.getInstance().post(new CommonHelper());
                // Finishes after notifying both the router listener and RxBus, as the commit path
                // also does.
                finish();
            }

            @Override
            public void onNoData(int requestCode, ResponseBase errorResponse) {
                hideLoading();
                ToastUtils.showToastWithFallback(errorResponse.returnMsg);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class setup is included in the
        // trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        // Reports the stop to the state monitor before the base onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
