/*
 * Collects an ID number and submits it through IdAuthManager as one step of the current identity
 * check, then reports the outcome to the listener registered under ACTION_URI. parseIntent stores
 * that listener in pageManager. initViews attaches a NonEmptyButtonWatcher to the edit field and
 * commit button and sets the click handler. A click reads the current authentication from
 * IdAuthManager and sends the entered text with its priority and step. callback relays success or
 * cancel to pageManager and finishes the activity, and a back press also reports cancel. Methods
 * guarded by PatchProxy skip their body when the proxy reports the call as supported.
 */
package com.minofen.user.ui.activity.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.user.R;
import com.minofen.user.data.UserIdauthentication;
import com.minofen.user.data.UserIdauthenticatonResultInfo;
import com.minofen.user.manager.IdAuthManager;
import com.minofen.user.request.DefaultPresenter;
import com.minofen.user.ui.widget.NonEmptyButtonWatcher;

public class IdentityAuthenticationActivity extends ActivityBase {
    /**
     * Key under which parseIntent looks up the caller's JumperListener through AppRouter.
     */
    public static final String ACTION_URI = "zaapp://zai.identity.Authentication";
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_verify_commit_btn)
    Button mCommit;
    @BindView(R.id.id_verify_edit)
    EditText mIdEdit;

    NonEmptyButtonWatcher verifyHelper;

    @Override
    public BasePresenter createPresenter() {
        // Goes through initialize so that a patched implementation can supply the presenter
        // instead of the default one.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_identityauth_layout;
    }

    public DefaultPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19627, new Class[0],
                DefaultPresenter.class);
        // A supported proxy result carries the presenter to return; otherwise a fresh
        // DefaultPresenter is built below.
        if (result.isSupported) {
            return (DefaultPresenter) result.result;
        }
        return new DefaultPresenter();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19628, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
        // pageManager is null-checked before each use in callback and onBackPressed, so if no
        // listener is found the screen still closes but reports nothing.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19629, new Class[0], void.class).isSupported) {
            return;
        }
        verifyHelper = new NonEmptyButtonWatcher(this, mIdEdit, mCommit);
        mCommit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19633,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Every return path after this call closes the span with onClickEventExit,
                // including the two early returns below.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Without a current authentication, or below without its result, there is no
                // priority or step to send, so the click ends with no feedback.
                if (IdAuthManager.getInstance().getAuthentication() == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                UserIdauthentication userIdauthentication = IdAuthManager.getInstance().getAuthentication();
                if (userIdauthentication.result == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                UserIdauthenticatonResultInfo resultInfo = userIdauthentication.result;
                String idString = mIdEdit.getText().toString();

                // The first and third arguments are empty strings and the entered ID goes second.
                // Priority and step are sent as decimal text, so priority 2 and step 1 become "2"
                // and "1".
                IdAuthManager.getInstance().submitAuth("", idString, "", Integer.toString(resultInfo.priority),
                    Integer.toString(resultInfo.step), IdentityAuthenticationActivity.this, callback);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Passed to submitAuth. On success it reports 1 to pageManager, on cancel it reports cancel,
     * and in either case it finishes the activity.
     */
    JumperListener callback = new JumperListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess(Object object) {
            if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 19631, new Class[]{Object.class},
                    void.class).isSupported) {
                return;
            }
            // The base listener's handling runs before the result is relayed and the screen
            // closes.
            super.onSuccess(object);
            if (pageManager != null) {
                pageManager.onSuccess(1);
            }
            IdentityAuthenticationActivity.this.finish();
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19632, new Class[0], void.class).isSupported) {
                return;
            }
            super.onCancel();
            if (pageManager != null) {
                pageManager.onCancel();
            }
            IdentityAuthenticationActivity.this.finish();
        }
    };

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19630, new Class[0], void.class).isSupported) {
            return;
        }
        // Here the default back handling runs first, and the cancel report follows it.
        super.onBackPressed();
        if (pageManager != null) {
            pageManager.onCancel();
        }
    }
}
