/*
 * Screen for choosing an insurer name, either by tapping a row in a searchable list or by typing a
 * name and confirming. The choice is handed to the page listener that the base class or AppRouter
 * supplies, and then the screen closes. initViews wires the adapter, the search watcher and the
 * confirm and clear buttons, and shows any list cached through SpHelper. initData fetches a fresh
 * list with CustomPolicyModel, replaces the full list, shows it and stores the reply in the same
 * cache. companyNames always holds the full list; filterCompanies derives the visible subset from
 * it on each edit, and the lifecycle overrides only add tracing around the base calls.
 */
package com.minofen.policy.custom;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.custom.moudle.PolicyCompanyInfo;

import java.util.ArrayList;
import java.util.Iterator;

@NBSInstrumented
public class CustomPolicySlectPolicyCompanyActivity extends ActivityBase {
    /**
     * Route under which AppRouter is asked for a result listener when the base class has not
     * supplied one.
     */
    public static final String ACTION_URI = "zaapp://zai.policy.selectcompany";
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.confirm_btn)
    Button confirmButton;
    @BindView(R.id.edit)
    EditText editText;
    /**
     * Created in initViews; filterCompanies relies on it existing once a list arrives.
     */
    PolicyCompanyListAdapter companyAdapter;
    @BindView(R.id.compamy_list)
    VerticalRecyclerView recyclerView;
    /**
     * Full unfiltered list from the cache or the network; null until one of them delivers, and
     * while null, filtering does nothing.
     */
    ArrayList<String> companyNames;
    /**
     * SpHelper key under which the last company reply is both stored and read back.
     */
    String companyListCacheKey = "KEY_POLICY_COMPANY_NAME_LIST";
    /**
     * Set only by a row tap; a name typed and confirmed goes straight to the listener without
     * passing through this field.
     */
    String selectedCompany;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_policy_company_list_layout;
    }

    /**
     * Returns the patch's presenter when the proxy supplies one, else a new CustomPolicyModel;
     * createPresenter relies on this for the presenter that initData casts.
     */
    public CustomPolicyModel initialize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10507, new Class[0], CustomPolicyModel.class);
        return proxy.isSupported ? (CustomPolicyModel) proxy.result : new CustomPolicyModel();
    }

    @Override
    public void parseIntent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10508, new Class[0], Void.TYPE).isSupported) {
            super.parseIntent();
            // AppRouter is consulted only when no listener is present after super.parseIntent(),
            // so one already set there takes priority.
            if (this.pageManager == null) {
                this.pageManager = AppRouter.getListener(ACTION_URI);
            }
        }
    }

    @Override
    public void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10509, new Class[0], Void.TYPE).isSupported) {
            showTitle("选择保险公司");
            // The clear button stays hidden until the search box holds text.
            this.cancle.setVisibility(View.GONE);
            this.companyAdapter = new PolicyCompanyListAdapter(this);
            // A tap stores the name, reports it when a listener exists, and closes the screen even
            // when there is none.
            this.companyAdapter.setOnCompanySelectedListener(new PolicyCompanyListAdapter.OnCompanySelectedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCompanySelected(String companyName) {
                    if (!PatchProxy.proxy(new Object[]{companyName}, this, changeQuickRedirect, false, 10522, new Class[]{String.class}, Void.TYPE).isSupported) {
                        CustomPolicySlectPolicyCompanyActivity.this.selectedCompany = companyName;
                        if (CustomPolicySlectPolicyCompanyActivity.this.pageManager != null) {
                            CustomPolicySlectPolicyCompanyActivity.this.pageManager.onSuccess(CustomPolicySlectPolicyCompanyActivity.this.selectedCompany);
                        }
                        CustomPolicySlectPolicyCompanyActivity.this.finish();
                    }
                }
            });
            this.recyclerView.setAdapter(this.companyAdapter);
            this.editText.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 10523, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        // The clear control is shown exactly while the box has text. Filtering
                        // always starts again from the full list, so deleting characters widens
                        // the results.
                        if (TextUtils.isEmpty(editable.toString())) {
                            CustomPolicySlectPolicyCompanyActivity.this.cancle.setVisibility(View.GONE);
                        } else {
                            CustomPolicySlectPolicyCompanyActivity.this.cancle.setVisibility(View.VISIBLE);
                        }
                        CustomPolicySlectPolicyCompanyActivity.this.filterCompanies(editable.toString());
                    }
                }
            });
            // Confirm passes on the raw typed text even if it matches no row. An empty box does
            // nothing and the screen stays open.
            this.confirmButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10524, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // The instrumentation enter and exit calls bracket the click body, and the
                        // exit is reached on both branches.
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        String obj = CustomPolicySlectPolicyCompanyActivity.this.editText.getText().toString();
                        if (!TextUtils.isEmpty(obj)) {
                            if (CustomPolicySlectPolicyCompanyActivity.this.pageManager != null) {
                                CustomPolicySlectPolicyCompanyActivity.this.pageManager.onSuccess(obj);
                            }
                            CustomPolicySlectPolicyCompanyActivity.this.finish();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            });
            this.cancle.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10525, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Setting empty text fires afterTextChanged, which hides this control and
                        // restores the full list.
                        CustomPolicySlectPolicyCompanyActivity.this.editText.setText("");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            });
            // Shows the cached list at once; if initData's request later returns a list, it
            // replaces this one.
            showCachedCompanies();
        }
    }

    // Shows the cached company list, if one was stored earlier.
    private void showCachedCompanies() {
        PolicyCompanyInfo policyCompanyInfo;
        // The cache read runs only when the proxy did not handle the call. A missing entry yields
        // null and leaves companyNames as it was.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10510, new Class[0], Void.TYPE).isSupported && (policyCompanyInfo = SpHelper.getObject(this.companyListCacheKey, PolicyCompanyInfo.class)) != null) {
            this.companyNames = policyCompanyInfo.result;
            filterCompanies("");
        }
    }

    @Override
    public void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10511, new Class[0], Void.TYPE).isSupported) {
            ((CustomPolicyModel) this.presenter).fetchCompanyList(0, new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNoData(int i, ResponseBase responseBase) {
                }

                @Override
                public void onDataBack(int i, Object obj) {
                    // A null reply is ignored, so neither the list nor the cache is overwritten
                    // with nothing.
                    if (!PatchProxy.proxy(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, 10526, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported && obj != null) {
                        CustomPolicySlectPolicyCompanyActivity.this.companyNames = ((PolicyCompanyInfo) obj).result;
                        CustomPolicySlectPolicyCompanyActivity.this.filterCompanies("");
                        // The whole reply object is cached, which is why showCachedCompanies reads
                        // it back as PolicyCompanyInfo.
                        SpHelper.putObject(CustomPolicySlectPolicyCompanyActivity.this.companyListCacheKey, obj);
                    }
                }
            });
        }
    }

    // An empty keyword shows the whole list.
    private void filterCompanies(String keyword) {
        // With no list loaded yet, typing changes nothing and the adapter keeps its current rows.
        if (!PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 10512, new Class[]{String.class}, Void.TYPE).isSupported && this.companyNames != null) {
            if (TextUtils.isEmpty(keyword)) {
                this.companyAdapter.setCompanies(this.companyNames);
                return;
            }
            // For names ["Alpha Life", "Beta", "alphabet"] and keyword "ALP", matchingNames
            // becomes ["Alpha Life", "alphabet"], keeping the original order.
            ArrayList<String> matchingNames = new ArrayList<>();
            Iterator<String> it = this.companyNames.iterator();
            while (it.hasNext()) {
                String name = it.next();
                if (matchesKeyword(keyword, name)) {
                    matchingNames.add(name);
                }
            }
            // A new list is handed over each time, so companyNames itself is never trimmed by a
            // search.
            this.companyAdapter.setCompanies(matchingNames);
        }
    }

    // Case-insensitive substring match.
    private boolean matchesKeyword(String keyword, String companyName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keyword, companyName}, this, changeQuickRedirect, false, 10513, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Blank names never match. Both sides are lowercased with the default locale before the
        // contains check, so "life" matches "Alpha Life".
        if (StringUtils.isBlank((CharSequence) companyName) || !companyName.toLowerCase().contains(keyword.toLowerCase())) {
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        // Only the patch-proxy check wraps the base call; no tracing is added here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10514, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10515, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10521, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // Tracing starts before super.onCreate so the base setup falls inside the traced span,
            // and the end marker follows it.
            NBSTraceEngine.startTracing(getClass().getName());
            super.onCreate(bundle);
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 10517, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The key code is recorded first; the base class alone decides whether the key is
        // consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10516, new Class[0], Void.TYPE).isSupported) {
            // Begin and end markers bracket the base restart so its duration is measured.
            NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10520, new Class[0], Void.TYPE).isSupported) {
            // Begin and end markers bracket the base resume in the same way as restart.
            NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10518, new Class[0], Void.TYPE).isSupported) {
            // The state monitor is told the activity started before the base call, and the end
            // marker follows it.
            NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10519, new Class[0], Void.TYPE).isSupported) {
            // The stop is reported to the state monitor before the base class handles it.
            NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
            super.onStop();
        }
    }
}
