/*
 * Shows the signed-in user's bank cards and leads them into binding a new card. parseIntent reads
 * the extras and the listener registered for ACTION_URI, initViews wires the list and both state
 * views, and initData asks the presenter for the cards; this activity is the DataCallback, so the
 * result returns to onDataBack or onNoData. A bind tap checks real-name status first: unverified
 * users go through a confirm dialog to OCR authentication, whose success opens the bind-card page.
 * When that page succeeds, 1 is reported to pageManager and the activity finishes. Every method
 * first asks PatchProxy and returns early when it reports the call as supported.
 */
package com.minofen.user.bankcard.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.user.R;
import com.minofen.user.bankcard.adapter.BankCardListAdapter;
import com.minofen.user.bankcard.data.BankCardInfo;
import com.minofen.user.bankcard.data.BankCardListDTO;
import com.minofen.user.bankcard.presenter.BankCardListRequest;
import com.minofen.user.certification.cms.AuthRouter;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class BankListActivity extends ActivityBase implements View.OnClickListener, DataCallback {
	/**
	 * Route key: parseIntent uses it to fetch the listener that is told the outcome of binding.
	 */
	public static final String ACTION_URI = "zaapp://zai.infocenter.bankcard";
	/**
	 * Static redirect passed to every PatchProxy.proxy call in this class; each anonymous listener
	 * declares its own.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private VerticalRecyclerView cardListView;
	private View hasCardView;
	private View noCardView;
	private BankCardListAdapter cardAdapter;
	/**
	 * Starts empty and is handed to the adapter in initViews; onDataBack later replaces the
	 * reference, so the adapter only sees new cards through setBankCards.
	 */
	private List<BankCardInfo> cardList = new ArrayList<>();
	/**
	 * Taken from the "gotoUrl" and "callback" extras, null when absent; only ever checked for
	 * emptiness.
	 */
	private String gotoUrl, callbackUrl;
	/**
	 * Created on the first unverified bind tap and reused afterwards; the button listeners dismiss
	 * this same instance.
	 */
	private ConfirmDialog confirmDialog;

	@Override
	public BasePresenter createPresenter() {
		// requestBankCards casts presenter to BankCardListRequest, so whatever is returned here
		// must be of that type.
		return initialize();
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_bank_list;
	}

	/**
	 * Returns the patched presenter when a patch handles the call, otherwise a fresh
	 * BankCardListRequest.
	 */
	public
	BankCardListRequest initialize() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16240, new Class[0], BankCardListRequest.class);
		if (result.isSupported) {
			return (BankCardListRequest) result.result;
		} else {
			return new BankCardListRequest();
		}
	}

	@Override
	public void parseIntent() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16241, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		super.parseIntent();
		gotoUrl = intent.getStringExtra("gotoUrl");
		callbackUrl = intent.getStringExtra("callback");
		// May be null when nothing is registered for ACTION_URI; startBindCard checks for null
		// before reporting to it.
		pageManager = AppRouter.getListener(ACTION_URI);

	}

	@Override
	public void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16242, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		showTitle("银行卡管理");
		bindCardListViews();

		// Stops the list from taking nested scroll events itself, leaving scrolling to its parent.
		cardListView.setNestedScrollingEnabled(false);
		// The adapter starts on the empty list, so nothing shows until a result arrives.
		cardAdapter = new BankCardListAdapter(this, cardList );
		cardListView.setAdapter(cardAdapter);


	}

	private void bindCardListViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16243, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		hasCardView = findViewById(R.id.has_card_view);
		noCardView = findViewById(R.id.no_card_view);
		// Both states stay hidden until refreshCardViews picks one.
		hasCardView.setVisibility(View.GONE);
		noCardView.setVisibility(View.GONE);

		cardListView = (VerticalRecyclerView) findViewById(R.id.lv_bank_list);
		cardListView.setDivider(R.drawable.broad_transparent_divider);
		// Each state view has its own bind button and customer-service button, and all four share
		// onClick.
		findViewById(R.id.no_card_goto_band_card).setOnClickListener(this);
		findViewById(R.id.have_card_goto_band_card).setOnClickListener(this);
		findViewById(R.id.bank_list_connect_kefu_nocard).setOnClickListener(this);
		findViewById(R.id.bank_list_connect_kefu).setOnClickListener(this);

	}

	@Override
	public void initData() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16244, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		requestBankCards();
	}

	// Shows the loading state and requests the bank card list.
	private void requestBankCards() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16245, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// The loader shown here is closed by hideLoading in both onDataBack and onNoData.
		showLoading();
		((BankCardListRequest) presenter).queryBankCards(0, null, this);
	}

	@Override
	public void onClick(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16246, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}

		// The enter and exit instrumentation calls bracket the handler, so any new branch belongs
		// between them.
		NBSActionInstrumentation.onClickEventEnter(view,this);
		int id = view.getId();
		if (id == R.id.no_card_goto_band_card || id == R.id.have_card_goto_band_card) {

			// An unverified user gets the real-name dialog, and a verified user goes straight to
			// the bind-card page.
			boolean isRealNameAuthenticated = Boolean.valueOf(UserManager.getInstance().isRealNameAuthenticated());
			if (!isRealNameAuthenticated) {
				showRealNameDialog();
			} else {
				if (!TextUtils.isEmpty(gotoUrl)) {

					Bundle props = new Bundle();
					startBindCard(props);
				} else {
					startBindCard(new Bundle());
				}
			}
		} else if (id == R.id.bank_list_connect_kefu || id == R.id.bank_list_connect_kefu_nocard) {
			// Starts a phone dial for customer service; the number passed is null.
			PhoneUtils.dialPhone(this, null);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public void onDataBack(int requestId, Object object) {
		if (PatchProxy.proxy(new Object[]{new Integer(requestId), object}, this, changeQuickRedirect, false, 16247, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
			return;
		}

		hideLoading();
		// A null result only clears the loader. Both views were set to GONE in bindCardListViews, so
		// on a first load neither the list nor the empty state appears.
		if (object == null) {
			return;
		}
		// The cast requires the presenter to deliver a BankCardListDTO; any other type throws
		// ClassCastException.
		BankCardListDTO dto = (BankCardListDTO) object;
		cardList = dto.bankCardInfos;
		// bankCardInfos may be null, and refreshCardViews treats that the same as an empty list.
		refreshCardViews();

		// Both URLs are overwritten in preferences on every successful load, under the keys
		// "app_bank_list" and "bind_bank_tips".
		PreferenceCache.instance.putString("app_bank_list",dto.supportedBankCardUrl);
		PreferenceCache.instance.putString("bind_bank_tips",dto.bindCardProtocolUrl);


	}


	@Override
	public void onNoData(int requestId, ResponseBase responseBase) {
		if (PatchProxy.proxy(new Object[]{new Integer(requestId), responseBase}, this, changeQuickRedirect, false, 16248, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
			return;
		}

		// responseBase must be non-null because its returnMsg is read for the toast.
		hideLoading();
		ToastUtils.showToastWithFallback(responseBase.returnMsg);

		// Reload re-runs the same query through requestBankCards, so loading is shown again before
		// the request.
		showNetworkErrorView(new ReloadListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onReloadData() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16261, new Class[0], Void.TYPE).isSupported) {
					return;
				}

				requestBankCards();

			}
		});
	}

	/**
	 * The dialog's confirm button leads to startCertification, and its cancel button only closes
	 * the dialog, leaving the user on the list.
	 */
	private void showRealNameDialog() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16249, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		if (confirmDialog == null) {
			confirmDialog = new ConfirmDialog();
		}

		confirmDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void bindTitle(TextView textView) {
				if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 16262, new Class[]{TextView.class}, Void.TYPE).isSupported) {
					return;
				}

				// The title, content and button texts are set in Chinese, asking the user to
				// complete real-name verification first.
				textView.setText("进行实名认证");
			}

			@Override
			public void bindContent(TextView textView) {
				if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 16263, new Class[]{TextView.class}, Void.TYPE).isSupported) {
					return;
				}

				textView.setText("为了账户安全，请先实名认证");
			}

			@Override
			public void bindConfirm(TextView textView) {
				if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 16264, new Class[]{TextView.class}, Void.TYPE).isSupported) {
					return;
				}

				textView.setText("确定");
				textView.setTextColor(getResources().getColor(R.color.text_blue));
				textView.setOnClickListener(new View.OnClickListener() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onClick(View view) {
						if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16266, new Class[]{View.class}, Void.TYPE).isSupported) {
							return;
						}

						NBSActionInstrumentation.onClickEventEnter(view,this);
						// The dialog is dismissed before certification starts, so it is not left
						// showing when the user returns.
						confirmDialog.dismiss();
						if (!TextUtils.isEmpty(gotoUrl) || !TextUtils.isEmpty(callbackUrl)) {
							Bundle props = new Bundle();
							startCertification(props);
						} else {
							Bundle props = new Bundle();
							startCertification(props);
						}
						NBSActionInstrumentation.onClickEventExit();
					}
				});
			}

			@Override
			public void bindCancel(TextView textView) {
				if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 16265, new Class[]{TextView.class}, Void.TYPE).isSupported) {
					return;
				}

				textView.setText("取消");
				textView.setTextColor(getResources().getColor(R.color.text_hint));
				textView.setOnClickListener(new View.OnClickListener() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onClick(View view) {
						if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16267, new Class[]{View.class}, Void.TYPE).isSupported) {
							return;
						}

						NBSActionInstrumentation.onClickEventEnter(view,this);
						confirmDialog.dismiss();
						NBSActionInstrumentation.onClickEventExit();
					}
				});
			}

			// Left empty, so the dialog's divider keeps its default appearance.
			@Override
			public void bindHorizontalDivider(View view) {

			}
		});

	}

	private void startCertification(Bundle bundle) {
		if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 16250, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}

			// Authentication always opens with a fresh Bundle. Success continues into
			// startBindCard, while cancel does only the base handling and the list stays open.
			new AuthRouter(this).openAuthOcr(new Bundle(), new JumperListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onCancel() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16268, new Class[0], Void.TYPE).isSupported) {
						return;
					}

					super.onCancel();
				}

				@Override
				public void onSuccess(Object data) {
					if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16269, new Class[]{Object.class}, Void.TYPE).isSupported) {
						return;
					}

					super.onSuccess(data);
					startBindCard(new Bundle());
				}
			});
	}


	/**
	 * Public listener that finishes this activity when it succeeds; its cancel does only the base
	 * handling.
	 */
	public JumperListener callback = new JumperListener() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void onSuccess(Object data) {
			if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16259, new Class[]{Object.class}, Void.TYPE).isSupported) {
				return;
			}

			super.onSuccess(data);
			finish();
		}

		@Override
		public void onCancel() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16260, new Class[0], Void.TYPE).isSupported) {
				return;
			}

			super.onCancel();
		}

	};


	private
	void refreshCardViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16251, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// A null or empty list shows the no-card view. For example, a list of two cards shows the
		// list view and passes both cards to the adapter.
		if (cardList == null || cardList.size() == 0) {
			noCardView.setVisibility(View.VISIBLE);
			hasCardView.setVisibility(View.GONE);
			return;
		}
		hasCardView.setVisibility(View.VISIBLE);
		noCardView.setVisibility(View.GONE);
		cardAdapter.setBankCards(cardList);
	}

	private void startBindCard(Bundle bundle) {
		if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 16252, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}

		AppRouter appRouter = new AppRouter();
		// Opens the bind-card route. On success pageManager receives 1 and this page finishes; on
		// cancel pageManager is told to cancel, but the list stays open.
		appRouter.navigate(this, "zaapp://zai.infocenter.bindbankcard", bundle, new JumperListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onSuccess(Object data) {
				if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16270, new Class[]{Object.class}, Void.TYPE).isSupported) {
					return;
				}

				super.onSuccess(data);
				if (pageManager != null) {
					pageManager.onSuccess(1);
				}
				finish();
			}

			@Override
			public void onCancel() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16271, new Class[0], Void.TYPE).isSupported) {
					return;
				}

				super.onCancel();
				if (pageManager != null) {
					pageManager.onCancel();
				}
			}
		});

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16258, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}

		// Tracing starts before super.onCreate and ends after it, so the timing covers the whole
		// base creation, including the view and data setup.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A patched onKeyDown returns the patch's boolean instead of the default handling.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 16254, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}

		// The key press is recorded before the default handling decides whether to consume it.
		NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onRestart() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16253, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// Restart begin and end instrumentation wrap super.onRestart.
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16257, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// Resume begin and end instrumentation wrap super.onResume.
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16255, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// The state monitor is told about the start before super.onStart, and start-end
		// instrumentation runs after it.
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16256, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// The stop is reported to the state monitor before super.onStop.
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

	
}
