/*
 * Binds a custom insurance policy form through ButterKnife and moves values both ways between its
 * views and the inherited `data` model. setInfo (reached from onDataChanged) pushes a
 * CreateCustomPolicyInfo into the fields, while checkAndFill validates the form and then copies it
 * back; getPolicyInfo copies it back without validating. The shared `useYears` flag decides
 * whether the guarantee label is parsed as years or as ages and whether the birthday row is shown,
 * required and returned. initView must run before showNamePop because it creates the adapter for
 * the insurant-name popup list, and onModelSet relies on `model` holding the click listeners. Most
 * methods first ask PatchProxy whether a replacement handles the call and return its result if so.
 */
package com.minofen.policy.custom.presenter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.custom.listeners.ClickListeners;
import com.minofen.policy.custom.moudle.CreateCustomPolicyInfo;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Presenter typed with ClickListeners for its model and CreateCustomPolicyInfo for its data, so
 * `model` and `data` below are of these types.
 */
public class CustomPolicyInfoListPresenter extends BasePresenter<ClickListeners, CreateCustomPolicyInfo> {
    /**
     * Handed to each PatchProxy.proxy call in this class's own methods; every anonymous and inner
     * class declares its own copy for its methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Insurant name input, limited to 64 chars and stripped of the emoji ranges in initView; popup
     * taps and setInsurantName also write here.
     */
    @BindView(R.id.account)
    EditText account;
    /**
     * Policy-number row that updateIcons hides when the number is empty in one mode and always
     * shows in the other.
     */
    @BindView(R.id.policy_order_layout)
    View orderlayout;
    @BindView(R.id.baofei_layout)
    View baofeilayout;
    @BindView(R.id.policy_name)
    EditText policyName;
    @BindView(R.id.baoe)
    EditText baoe;
    @BindView(R.id.baofei)
    EditText baofei;
    /**
     * Holds the period label whose suffix ("年" or "岁") or the word "终身" is what readYears and
     * readInsureAges parse back, so its format is a contract between setInfo and those readers.
     */
    @BindView(R.id.guarantee_time)
    TextView guaranteeTime;
    @BindView(R.id.guarantee_start_time)
    TextView startTime;
    @BindView(R.id.policy_order)
    EditText policyOrder;
    @BindView(R.id.company_name)
    TextView companyName;

    @BindView(R.id.policy_type)
    TextView policyType;

    /**
     * Selector row whose clicks go to model.firstClickListener (see onModelSet) and whose enabled
     * state setEditable toggles.
     */
    @BindView(R.id.policy_type_layout)
    View seletPolicyType;
    @BindView(R.id.guarantee_time_layout)
    View selectGuaranteeTime;
    @BindView(R.id.guarantee_start_time_layout)
    View selectStartTime;

    /**
     * Birthday row, visible only in age mode (useYears false), as set by setInfo and setUseYears.
     */
    @BindView(R.id.birthday_layout)
    View birthday_layout;
    @BindView(R.id.policy_company_layout)
    View selectCompanyName;
    @BindView(R.id.birthday_time)
    EditText birthday_time;

    @BindView(R.id.select_birthday_time)
    ImageView selectBirthdayImage;
    @BindView(R.id.select_start_time)
    ImageView selectstarttimeImage;
    @BindView(R.id.select_guarantee_time)
    ImageView selectguaranteetimeImage;
    @BindView(R.id.select_company_name)

    ImageView selectCompanyImage;
    @BindView(R.id.select_pooilcy_type)
    ImageView policySelectImg;
    /**
     * Overlay holding the name suggestions; tapping the overlay itself hides it.
     */
    @BindView(R.id.name_pop)
    View nam_pop;

    @BindView(R.id.recycle)
    VerticalRecyclerView recyclerView;

    /**
     * Spacer under the suggestion list whose height showNamePop sets from the item count.
     */
    @BindView(R.id.space)
    View space;

    /**
     * Created in initView, so it is null until then and showNamePop skips filling it.
     */
    NamePopAdapter namePopAdapter;

    public CustomPolicyInfoListPresenter(Context context) {
        super(context);
    }

    /**
     * True means the guarantee period is in years; false means it is an insured age and a birthday
     * is required. readYears returns 0 when false, readInsureAges returns 0 when true.
     */
    public boolean useYears = true;//激活切换年限

    @Override
    public void initView() {
        // Same guard pattern as in the other methods: when PatchProxy reports isSupported, the
        // body is skipped in favour of the proxied behaviour.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both amount fields get the two-decimal input rules of DecimalInputWatcher.
        attachDecimalWatcher(baoe);
        attachDecimalWatcher(baofei);


        // The popup starts hidden; a tap on its backdrop dismisses it without choosing a name.
        nam_pop.setVisibility(View.GONE);
        nam_pop.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10607, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Enter and exit instrumentation calls bracket the handler body.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                nam_pop.setVisibility(View.GONE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        namePopAdapter = new NamePopAdapter();
        recyclerView.setAdapter(namePopAdapter);

        // Filters run in array order: the symbol filter first, then a 64-char cap. Returning ""
        // drops the whole inserted segment, so pasting "Li☀" (☀ is U+2600) inserts nothing at all;
        // returning null keeps the input as typed.
        account.setFilters(new InputFilter[]{new InputFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest,
                    int dstart, int dend) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, new Integer(start),
                        new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this,
                        changeQuickRedirect, false, 10608, new Class[]{CharSequence.class, Integer.TYPE,
                        Integer.TYPE, android.text.Spanned.class, Integer.TYPE, Integer.TYPE},
                        CharSequence.class);
                if (proxyResult.isSupported) {
                    return (CharSequence) proxyResult.result;
                }
                // Java regex works on code points, so the two surrogate-pair classes cover
                // U+1F000–U+1F3FF and U+1F400–U+1F7FF, and the third covers U+2600–U+27FF. Flag 66
                // is CASE_INSENSITIVE | UNICODE_CASE. The pattern is recompiled on every edit.
                Pattern pattern =
                        Pattern.compile("[\ud83c\udC00-\ud83c\udfff]|[\ud83d\udC00-\ud83d\udfff]|[\u2600-\u27ff]", 66);
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(64)});

        // Same symbol filter for the policy name, capped at 20 chars.
        policyName.setFilters(new InputFilter[]{new InputFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest,
                    int dstart, int dend) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, new Integer(start),
                        new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this,
                        changeQuickRedirect, false, 10609, new Class[]{CharSequence.class, Integer.TYPE,
                        Integer.TYPE, android.text.Spanned.class, Integer.TYPE, Integer.TYPE},
                        CharSequence.class);
                if (proxyResult.isSupported) {
                    return (CharSequence) proxyResult.result;
                }
                Pattern pattern =
                        Pattern.compile("[\ud83c\udC00-\ud83c\udfff]|[\ud83d\udC00-\ud83d\udfff]|[\u2600-\u27ff]", 66);
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(20)});

        // Same symbol filter for the policy number, capped at 32 chars.
        policyOrder.setFilters(new InputFilter[]{new InputFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest,
                    int dstart, int dend) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, new Integer(start),
                        new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this,
                        changeQuickRedirect, false, 10610, new Class[]{CharSequence.class, Integer.TYPE,
                        Integer.TYPE, android.text.Spanned.class, Integer.TYPE, Integer.TYPE},
                        CharSequence.class);
                if (proxyResult.isSupported) {
                    return (CharSequence) proxyResult.result;
                }
                Pattern pattern =
                        Pattern.compile("[\ud83c\udC00-\ud83c\udfff]|[\ud83d\udC00-\ud83d\udfff]|[\u2600-\u27ff]", 66);
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(32)});
    }

    /**
     * Wires the selector rows to the model's listener; `model` must already be set when this runs.
     */
    @Override
    public void onModelSet() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10578, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // All five selector rows share firstClickListener, so
        // that listener has to tell rows apart by the clicked view.
        setClickListener(seletPolicyType, model.firstClickListener);
        setClickListener(selectCompanyName, model.firstClickListener);
        setClickListener(selectGuaranteeTime, model.firstClickListener);
        setClickListener(selectStartTime, model.firstClickListener);
        setClickListener(birthday_layout, model.firstClickListener);
    }

    /**
     * Has no PatchProxy guard of its own; a null record is ignored inside setInfo.
     */
    @Override
    public void onDataChanged(CreateCustomPolicyInfo data) {
        setInfo(data);
    }

    /**
     * Name, category and start date go through setters that also write into `data`; the other
     * fields only get their text set. If both years and insureAges are 0 or less, the guarantee
     * label, birthday row and useYears keep their previous state.
     */
    public void setInfo(CreateCustomPolicyInfo info) {
        if (PatchProxy.proxy(new Object[]{info},
                this, changeQuickRedirect, false, 10579, new Class[]{CreateCustomPolicyInfo.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }

        setInsurantName(info.insurantName);
        setCategory(info.catagory);
        setEffectiveDate(info.effectiveDate);
        setTextSafely(policyName, info.policyName);

        setTextSafely(policyOrder, info.policyNo);

        //按年限或年龄显示保障期限，含终身的处理
        if (info.years > 0) {
            // 100 years and 120 years of age are both shown as "终身"; readYears and readInsureAges
            // map that label back to 100 and 120, so the values round-trip.
            if (info.years == 100) {
                setGuaranteeTime("终身");
            } else {
                setGuaranteeTime(info.years + "年");
            }
            //gone
            birthday_layout.setVisibility(View.GONE);
            useYears = true;
        } else if (info.insureAges > 0) {
            if (info.insureAges == 120) {
                setGuaranteeTime("终身");
            } else {
                setGuaranteeTime(info.insureAges + "岁");
            }

            setTextSafely(birthday_time, info.birthday);

            birthday_layout.setVisibility(View.VISIBLE);
            useYears = false;
        }

        setTextSafely(baoe, info.sumInsured);
        setTextSafely(baofei, info.premium);
        setTextSafely(companyName, info.company);
    }

    /**
     * An empty name leaves the field's text alone but still writes the empty value into `data`.
     * Called by popup taps, which also fire any watcher added through setAccountListener.
     */
    public void setInsurantName(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 10580, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }

        if (account != null && !TextUtils.isEmpty(name)) {
            account.setText(name);
        }
        if (data != null) {
            data.insurantName = name;
        }
    }

    /**
     * Writes both the start-time view and `data`; an empty date is stored in `data` as given.
     */
    public void setEffectiveDate(String date) {
        if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 10581, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }

        setTextSafely(startTime, date);
        if (data != null) {
            data.effectiveDate = date;
        }
    }

    /**
     * In years mode, parses the label: "终身" gives 100 and "15年" gives 15. A label without "年" (for
     * example "15岁" or "") or with a non-numeric part such as "abc年" leaves data.years unchanged,
     * and that stored value is returned.
     */
    private int readYears() {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10582, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        if (useYears == false) {
            return 0;
        }

        String timeStr = guaranteeTime.getText().toString();
        if ("终身".equals(timeStr)) {
            if (data != null) {
                data.years = 100;
            }
        } else {
            try {
                if (!TextUtils.isEmpty(timeStr) && timeStr.contains("年")) {
                    // replace removes every "年", so "10年" becomes "10"; the parse error from a
                    // label like "1年2" lands in the empty catch.
                    int temp = Integer.parseInt(timeStr.replace("年", ""));
                    if (data != null) {
                        data.years = temp;
                    }
                }
            } catch (Exception x) {
            }
        }
        return data.years;
    }

    /**
     * Only sets the view; `data` is updated later by readYears or readInsureAges, which need the
     * suffix to match the current useYears mode or they keep the old value.
     */
    public void setGuaranteeTime(String timeStr) {
        if (PatchProxy.proxy(new Object[]{timeStr}, this, changeQuickRedirect, false, 10583, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }

        setTextSafely(guaranteeTime, timeStr);
    }

    /**
     * Returns "" in years mode so birthday text typed earlier is not copied into `data`.
     */
    private String getBirthday() {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10584, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String birthdayStr = useYears == true ? "" : birthday_time.getText().toString();
        return birthdayStr;
    }

    /**
     * Age-mode counterpart of readYears: "终身" gives 120 and "65岁" gives 65; anything else leaves
     * data.insureAges unchanged and returns it.
     */
    private int readInsureAges() {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10585, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        if (useYears == true) {
            return 0;
        }

        String timeStr = guaranteeTime.getText().toString();
        if ("终身".equals(timeStr)) {
            if (data != null) {
                data.insureAges = 120;
            }
        } else {
            try {
                if (!TextUtils.isEmpty(timeStr) && timeStr.contains("岁")) {
                    int temp = Integer.parseInt(timeStr.replace("岁", ""));
                    if (data != null) {
                        data.insureAges = temp;
                    }
                }
            } catch (Exception x) {
            }
        }
        return data.insureAges;
    }

    /**
     * Updates both the company view and `data`.
     */
    public void setCompany(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 10586, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }

        setTextSafely(companyName, name);
        if (data != null) {
            data.company = name;
        }
    }

    /**
     * Codes 1–8 each map to a label and log a trace tag; codes 6 and 7 log their own tags, the
     * rest share one. Any other code leaves the label empty, which then makes checkAndFill stop at
     * the policy-type check, yet the code is still stored in `data`.
     */
    public void setCategory(int category) {
        if (PatchProxy.proxy(new Object[]{category}, this, changeQuickRedirect, false, 10587, new Class[]{int.class},
                Void.TYPE).isSupported) {
            return;
        }
        String typeStr = "";
        switch (category) {
            case 1:
                typeStr = "健康险";
                AppLogger.getInstance().logTrace("tag:My_Policy_Details");
                break;
            case 2:
                typeStr = "旅行险";
                AppLogger.getInstance().logTrace("tag:My_Policy_Details");
                break;
            case 3:
                typeStr = "意外险";
                AppLogger.getInstance().logTrace("tag:My_Policy_Details");
                break;
            case 4:
                typeStr = "车险";
                AppLogger.getInstance().logTrace("tag:My_Policy_Details");
                break;
            case 5:
                typeStr = "财产险";
                AppLogger.getInstance().logTrace("tag:My_Policy_Details");
                break;
            case 6:
                typeStr = "人寿险";
                AppLogger.getInstance().logTrace("tag:My_Policy_LifeiInsuranceDetails");
                break;
            case 7:
                typeStr = "理财险";
                AppLogger.getInstance().logTrace("tag:My_Policy_FinanceDetails");
                break;
            case 8:
                typeStr = "其他";
                AppLogger.getInstance().logTrace("tag:My_Policy_Details");
                break;
        }
        data.catagory = category;
        setTextSafely(policyType, typeStr);
    }

    /**
     * Inverse of setCategory in two steps: label to index 0–7, then index to code 1–8. For example
     * "车险" gives 3 and then code 4, matching case 4 above. An empty or unknown label (index -1)
     * leaves data.catagory as it was.
     */
    private int readCategory() {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10588, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        String typeStr = policyType.getText().toString();
        if (data != null && !TextUtils.isEmpty(typeStr)) {
            int temp = 0;
            switch (typeStr) {
                case "健康险":
                    temp = 0;
                    break;
                case "旅行险":
                    temp = 1;
                    break;
                case "意外险":
                    temp = 2;
                    break;
                case "车险":
                    temp = 3;
                    break;
                case "财产险":
                    temp = 4;
                    break;
                case "人寿险":
                    temp = 5;
                    break;
                case "理财险":
                    temp = 6;
                    break;
                case "其他":
                    temp = 7;
                    break;
                default:
                    temp = -1;
            }

            switch (temp) {
                case 0:
                    data.catagory = 1;
                    break;
                case 1:
                    data.catagory = 2;
                    break;
                case 2:
                    data.catagory = 3;
                    break;
                case 3:
                    data.catagory = 4;
                    break;
                case 4:
                    data.catagory = 5;
                    break;
                case 5:
                    data.catagory = 6;
                    break;
                case 6:
                    data.catagory = 7;
                    break;
                case 7:
                    data.catagory = 8;
                    break;
                default:
                    break;
            }
        }

        return data.catagory;
    }

    /**
     * Sets only the label; readCategory derives the code later, so the string must equal one of
     * the eight labels exactly or the stored code is kept.
     */
    public void setPolicyType(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 10589, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }

        setTextSafely(policyType, str);
    }

    /**
     * Checks run in a fixed order and the first empty required field shows a toast and returns
     * false. The birthday is required only in age mode, while premium, company and policy number
     * are optional. Returns false with no toast when `data` is null.
     */
    public boolean checkAndFill() {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10590, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (TextUtils.isEmpty(account.getText().toString())) {
            ToastUtils.showToastWithFallback("请输入被保人姓名");
            return false;
        }

        if (TextUtils.isEmpty(policyName.getText().toString())) {
            ToastUtils.showToastWithFallback("请填写保险名称");
            return false;
        }

        if (TextUtils.isEmpty(policyType.getText().toString())) {
            ToastUtils.showToastWithFallback("请选择保险类型");
            return false;
        }

        if (TextUtils.isEmpty(startTime.getText().toString())) {
            ToastUtils.showToastWithFallback("请选择保障起期");
            return false;
        }

        if (TextUtils.isEmpty(guaranteeTime.getText().toString())) {
            ToastUtils.showToastWithFallback("请选择保障期限");
            return false;
        }

        if (!useYears && TextUtils.isEmpty(birthday_time.getText().toString())) {
            ToastUtils.showToastWithFallback("请选择生日");
            return false;
        }

        if (TextUtils.isEmpty(baoe.getText().toString())) {
            ToastUtils.showToastWithFallback("请输入保额");
            return false;
        }

        if (data == null) {
            return false;
        } else {
            // Everything is copied from the views only after every check passes, so a failed check
            // leaves `data` untouched apart from earlier setter writes.
            data.sumInsured = baoe.getText().toString();
            data.policyName = policyName.getText().toString();
            // readCategory, readYears and readInsureAges update `data` themselves and return the
            // stored value, so these assignments store the value they just set.
            data.catagory = readCategory();
            data.effectiveDate = startTime.getText().toString();
            data.years = readYears();
            data.sumInsured = baoe.getText().toString();
            data.premium = baofei.getText().toString();
            data.company = companyName.getText().toString();
            data.policyNo = policyOrder.getText().toString();
            data.insurantName = account.getText().toString();

            // Because each reader returns 0 in the mode that is not active, after the copy the
            // inactive one of years and insureAges is always 0.
            data.insureAges = readInsureAges();
            data.birthday = getBirthday();

            return true;
        }
    }


    /**
     * Same copy as checkAndFill, but without validation and creating the model if absent, so
     * required fields may come back empty.
     */
    public CreateCustomPolicyInfo getPolicyInfo() {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10591, new Class[0],
                        CreateCustomPolicyInfo.class);
        if (proxyResult.isSupported) {
            return (CreateCustomPolicyInfo) proxyResult.result;
        }

        if (data == null) {
            data = new CreateCustomPolicyInfo();
        }
        data.sumInsured = baoe.getText().toString();
        data.policyName = policyName.getText().toString();
        data.catagory = readCategory();
        data.effectiveDate = startTime.getText().toString();
        data.years = readYears();
        data.sumInsured = baoe.getText().toString();
        data.premium = baofei.getText().toString();
        data.company = companyName.getText().toString();
        data.policyNo = policyOrder.getText().toString();
        data.insurantName = account.getText().toString();

        data.insureAges = readInsureAges();
        data.birthday = getBirthday();
        return data;
    }

    /**
     * Clearing both focus flags keeps the keyboard from opening on the field; programmatic setText
     * still works.
     */
    public void disableInput(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 10592, new Class[]{EditText.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (editText != null) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
    }

    /**
     * Focusability must be restored before requestFocus, which fails on a non-focusable view.
     * Because setEditable enables fields in sequence, the last one (policyOrder) ends up holding
     * focus.
     */
    public void enableInput(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 10593, new Class[]{EditText.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (editText != null) {
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.requestFocus();
        }
    }

    /**
     * Disabled views do not deliver clicks, which is how setEditable blocks the selector rows.
     */
    public void enableView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10594, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            view.setEnabled(true);
        }
    }

    public void disableView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10595, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            view.setEnabled(false);
        }
    }

    /**
     * Toggles the five text inputs and four selector rows; the birthday row and name popup are not
     * touched here.
     */
    public void setEditable(boolean editable) {
        if (PatchProxy.proxy(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 10596, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (editable == false) {
            disableInput(account);
            disableInput(policyName);
            disableInput(baoe);
            disableInput(baofei);
            disableInput(policyOrder);

            disableView(seletPolicyType);

            disableView(selectGuaranteeTime);
            disableView(selectStartTime);
            disableView(selectCompanyName);
        } else {
            enableInput(account);
            enableInput(policyName);
            enableInput(baoe);
            enableInput(baofei);
            enableInput(policyOrder);

            enableView(selectCompanyName);

            enableView(seletPolicyType);
            enableView(selectGuaranteeTime);
            enableView(selectStartTime);
        }
    }

    /**
     * The watcher object is kept alive only by the listener it registers on the field.
     */
    private void attachDecimalWatcher(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 10597, new Class[]{EditText.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (editText == null) {
            return;
        }
        new DecimalInputWatcher(editText);
    }

    /**
     * Null or empty input hides the popup. With more than 4 names the list is fixed at 198dp plus
     * a 190dp spacer; otherwise the list wraps its content and the spacer is 384 − 50·n dp, for
     * example 234dp for 3 names or 184dp for 4.
     */
    public void showNamePop(ArrayList<String> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 10598, new Class[]{ArrayList.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (items == null || items.size() == 0) {
            nam_pop.setVisibility(View.GONE);
            return;
        }

        if (items.size() > 4) {
            LinearLayout.LayoutParams paramsItem = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPx(context, 198.0F));

            recyclerView.setLayoutParams(paramsItem);

            LinearLayout.LayoutParams paramsSpace = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPx(context, 190.0F));
            space.setLayoutParams(paramsSpace);
        } else {
            LinearLayout.LayoutParams paramsItem = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutParams(paramsItem);
            LinearLayout.LayoutParams paramsSpace = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPx(context, 384 - items.size() * 50));
            space.setLayoutParams(paramsSpace);
        }
        nam_pop.setVisibility(View.VISIBLE);

        // Null before initView, in which case the popup shows but keeps its previous items.
        if (namePopAdapter != null) {
            namePopAdapter.setItems(items);
        }
    }

    /**
     * When true, hides the five selector arrows (INVISIBLE keeps their space) and hides the
     * premium, company and policy-number rows if their text is empty. When false, shows all the
     * arrows and all three rows.
     */
    public void updateIcons(boolean editable) {
        if (PatchProxy.proxy(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                10599, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (editable == true) {
            if (TextUtils.isEmpty(baofei.getText().toString())) {
                baofeilayout.setVisibility(View.GONE);
            } else {
                baofeilayout.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(companyName.getText().toString())) {
                selectCompanyName.setVisibility(View.GONE);
            } else {
                selectCompanyName.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(policyOrder.getText().toString())) {
                orderlayout.setVisibility(View.GONE);
            } else {
                orderlayout.setVisibility(View.VISIBLE);
            }

            selectBirthdayImage.setVisibility(View.INVISIBLE);

            policySelectImg.setVisibility(View.INVISIBLE);
            selectstarttimeImage.setVisibility(View.INVISIBLE);

            selectguaranteetimeImage.setVisibility(View.INVISIBLE);

            selectCompanyImage.setVisibility(View.INVISIBLE);
        } else {
            policySelectImg.setVisibility(View.VISIBLE);
            selectBirthdayImage.setVisibility(View.VISIBLE);
            selectstarttimeImage.setVisibility(View.VISIBLE);
            selectguaranteetimeImage.setVisibility(View.VISIBLE);
            selectCompanyImage.setVisibility(View.VISIBLE);
            selectBirthdayImage.setVisibility(View.VISIBLE);

            baofeilayout.setVisibility(View.VISIBLE);
            selectCompanyName.setVisibility(View.VISIBLE);
            orderlayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the row container and name label of one name_pop_item row.
     */
    class VH extends RecyclerView.ViewHolder {

        View layout;
        TextView name;

        public VH(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }

    /**
     * Holds the caller's list reference rather than a copy, so later changes to it show only after
     * another setItems or notify.
     */
    class NamePopAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        ArrayList<String> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                    changeQuickRedirect, false, 10614, new Class[]{ViewGroup.class, Integer.TYPE},
                    RecyclerView.ViewHolder.class);
            if (proxyResult.isSupported) {
                return (RecyclerView.ViewHolder) proxyResult.result;
            }
            // attachToRoot is false because RecyclerView attaches the row itself.
            return new VH(
                    LayoutInflater.from(CustomPolicyInfoListPresenter.this.context).inflate(
                            R.layout.name_pop_item, parent,
                            false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false,
                    10615, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            VH vh = (VH) holder;
            // String concatenation turns a null entry into the text "null" instead of throwing.
            vh.name.setText("" + items.get(position));

            // A fresh listener is set on each bind and captures that bind's position. Choosing a
            // name writes it to the field and `data` through setInsurantName and then closes the
            // popup.
            vh.layout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10617,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    setInsurantName(items.get(position));
                    nam_pop.setVisibility(View.GONE);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxyResult =
                    PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10616, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            // A null list counts as empty until setItems is called.
            if (items == null) {
                return 0;
            } else {
                return items.size();
            }
        }

        /**
         * Replaces the list and rebinds every row, which also refreshes the positions captured by
         * the click listeners.
         */
        public void setItems(ArrayList<String> names) {
            if (PatchProxy.proxy(new Object[]{names}, this, changeQuickRedirect, false, 10613,
                    new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }
            items = names;
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the full insurant-name text after each change.
     */
    public interface TextChangeListener {
        void onChanged(String str);
    }

    /**
     * Does nothing if the listener or the field is null. Each call adds one more watcher and none
     * is removed, so repeated calls deliver each change more than once. Programmatic text, such as
     * popup picks, also triggers it.
     */
    public void setAccountListener(final TextChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10600,
                new Class[]{TextChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null && account != null) {
            account.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only afterTextChanged forwards anything; the other two callbacks are empty.
                    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 10611,
                            new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        listener.onChanged(s.toString());
                    }
                }
            });
        }
    }

    /**
     * Returns the raw label, for example "10年" or "终身", or "" if the view is not bound.
     */
    public String getGuaranteeTime() {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10602, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (guaranteeTime != null) {
            return guaranteeTime.getText().toString();
        }
        return "";
    }

    public String getStartTime() {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10603, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (startTime != null) {
            return startTime.getText().toString();
        }
        return "";
    }

    /**
     * Unlike getBirthday, returns the field text in either mode.
     */
    public String getBirthdayTime() {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10604, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (birthday_time != null) {
            return birthday_time.getText().toString();
        }
        return "";
    }

    /**
     * Empty input is ignored and `data` is not touched; checkAndFill and getPolicyInfo pick the
     * text up later through getBirthday.
     */
    public void setBirthdayTime(String birthday) {
        if (PatchProxy.proxy(new Object[]{birthday}, this, changeQuickRedirect, false, 10605, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(birthday)) {
            if (birthday_time != null) {
                birthday_time.setText(birthday);
            }
        }
    }

    /**
     * Switches the mode and the birthday row but leaves the guarantee label as is, so a label with
     * the other mode's suffix makes the next read keep the old value.
     */
    public void setUseYears(boolean useYears) {
        if (PatchProxy.proxy(new Object[]{new Byte(useYears ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 10606, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.useYears = useYears;

        if (useYears) {
            birthday_layout.setVisibility(View.GONE);
        } else {
            birthday_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps an amount field in a simple decimal form: at most two fraction digits, a lone "."
     * becomes "0.", and a leading 0 may only be followed by ".".
     */
    class DecimalInputWatcher {
        EditText editText;
        TextWatcher watcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 10612, new Class[]{Editable.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                try {
                    //小数点后最多保留两位
                    if (s.toString().contains(".")) {
                        // Counts the digits after the dot. For "12.345", length 6 − 1 − index 2
                        // gives 3, so the text is cut to subSequence(0, 5), which is "12.34".
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            editText.setText(s.toString().subSequence(0, s.toString().indexOf(".") + 3));
                            editText.setSelection(s.toString().trim().length() - 1);
                        }
                    }
                    //如果只输入了.就补0
                    if (s.toString().trim().equals(".")) {
                        // "." becomes "0." with the caret after the dot.
                        editText.setText("0" + s);
                        editText.setSelection(2);
                    }

                    //如果开头是0，那第二个只能是小数点，不能是其他
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            editText.setText(s.subSequence(0, 1));
                            editText.setSelection(1);
                        }
                    }
                } catch (Exception it) {
                }
            }
        };

        /**
         * Registering the watcher here is the whole effect of creating this object; nothing else
         * keeps a reference to it.
         */
        public DecimalInputWatcher(EditText editText) {
            this.editText = editText;

            this.editText.addTextChangedListener(watcher);
        }
    }
}
