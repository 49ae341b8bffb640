/*
 * Base class for login screens. parseIntent resolves the router listener from the route URI that
 * the subclass returns from initialize(), then fills phone and third-party fields from the intent
 * or the cached phone number. For the two login routes it also shows the private agreement dialog.
 * finish() reports to that listener according to UserManager's login state. The observe methods
 * forward the isNewRegister flag of bus events to onLoginStateChanged on the main thread, and
 * onDestroy disposes their subscriptions.
 */
package com.minofen.user.guidelogin.activity;

import android.text.TextUtils;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.bus.RxBus;
import com.minofen.base.utils.SpHelper;
import com.minofen.user.data.ThirdLoginOrRegisterNeedInfo;
import com.minofen.user.event.GuideLoginCloseEvent;
import com.minofen.user.event.LoginSuccessEvent;
import com.minofen.user.guidelogin.component.GuidLoginActionComponent;
import com.minofen.user.manager.PrivateAgreementDialogHelper;
import com.minofen.user.manager.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Subclasses supply initialize(), and parseIntent calls it several times, so it should keep
 * returning the same URI.
 */
public abstract class ABLoginActivity extends ActivityBase implements GuidLoginActionComponent.LoginActionClickListener {
    public String phoneNumber;
    /**
     * Stays false unless the intent carries third-party info; ticket is filled from the same
     * object.
     */
    public boolean fromThirdLogin = false;
    public String ticket;
    public ThirdLoginOrRegisterNeedInfo thirdLoginInfo;
    /**
     * Read from an extra with a default of false; the guide screens put true for the OTP route.
     */
    public boolean needLoginSuccessDisposable = false;

    /**
     * The Disposable is kept in loginCloseSubscription until onDestroy; calling this twice
     * overwrites the first one without disposing it.
     */
    public void observeLoginCloseEvent() {
        loginCloseSubscription = RxBus.getInstance()
                .observe(GuideLoginCloseEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object event) throws Exception {
                        handleCloseEvent((GuideLoginCloseEvent) event);
                    }

                    public void handleCloseEvent(GuideLoginCloseEvent event) throws Exception {
                        // A null event is treated as not a new registration, so
                        // onLoginStateChanged(false) is called.
                        if (event != null) {
                            onLoginStateChanged(event.isNewRegister);
                        } else {
                            onLoginStateChanged(false);
                        }
                    }
                });
    }

    /**
     * Same handling as observeLoginCloseEvent, but for LoginSuccessEvent. Its own Disposable is released
     * in onDestroy.
     */
    public void observeLoginSuccessEvent() {
        loginSuccessSubscription = RxBus.getInstance()
                .observe(LoginSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object event) throws Exception {
                        handleLoginSuccessEvent((LoginSuccessEvent) event);
                    }

                    public void handleLoginSuccessEvent(LoginSuccessEvent event) throws Exception {
                        if (event != null) {
                            onLoginStateChanged(event.isNewRegister);
                        } else {
                            onLoginStateChanged(false);
                        }
                    }
                });
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        // The listener is looked up by this screen's own route URI, so finish() reports to whoever
        // navigated here.
        pageManager = AppRouter.getListener(initialize());

        // The intent extra wins only when it is non-empty; otherwise the cached phone is used.
        if (!TextUtils.isEmpty(intent.getStringExtra("PHONE_NUMBER"))) {
            phoneNumber = intent.getStringExtra("PHONE_NUMBER");
        } else {
            phoneNumber = SpHelper.getString("KEY_CASH_PHONE", "");
        }
        thirdLoginInfo = intent.getParcelableExtra("THIRD_REGISTER_INFO");
        if (null != thirdLoginInfo) {
            fromThirdLogin = thirdLoginInfo.isFromThird;
            ticket = thirdLoginInfo.ticket;
        }

        needLoginSuccessDisposable = intent.getBooleanExtra("KEY_IS_NEED_REGISTER_LOGIN_SUCCESS_DISPOSABLE",false);

        // Runs last, after every field has been filled from the intent.
        showPrivateAgreementIfNeeded();
    }

    @Override
    public void finish() {
        // Reports after super.finish(). The success path clears pageManager, so onSuccess fires at
        // most once; the cancel path leaves it set.
        super.finish();
        if (UserManager.getInstance().isLogin()) {
            if (pageManager != null) {
                pageManager.onSuccess(1);
                pageManager = null;
            }
        } else {
            if (pageManager != null) {
                pageManager.onCancel();
            }

        }
    }

    /**
     * Returns this screen's route URI, which is used for the listener lookup and the agreement
     * check.
     */
    public abstract String initialize();

    Disposable loginCloseSubscription;
    Disposable loginSuccessSubscription;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both Disposables stay null until their observe method runs, hence the null checks.
        if (loginCloseSubscription != null && !loginCloseSubscription.isDisposed()) {
            loginCloseSubscription.dispose();
        }
        if (loginSuccessSubscription != null && !loginSuccessSubscription.isDisposed()) {
            loginSuccessSubscription.dispose();
        }
    }


	private void showPrivateAgreementIfNeeded() {
		// Only the password and OTP login routes show the agreement.
		if (!"zaapp://zai.login".equals(initialize()) && !"zaapp://zai.otplogin".equals(initialize())) {
			return;
		}

		PrivateAgreementDialogHelper agreementHelper = new PrivateAgreementDialogHelper();
		agreementHelper.setListener(new PrivateAgreementDialogHelper.AgreementListener() {
			@Override
			public void onAgree() {
			}

			// Disagreeing finishes the screen, which reports cancel unless the user is logged in,
			// then shows the dialog again.
			@Override
			public void onDisagree() {
				finish();
				agreementHelper.showDialog(ABLoginActivity.this);
			}
		});
		agreementHelper.showDialog(this);
	}

}
