/*
 * Shows a vertical list of records from a CMS resource, with a cached copy for each account that
 * can be shown before the network reply. loadFromCache and loadFromNetwork both pass their result
 * to showData. showData shows or hides the container and tells the optional listener whether the
 * list is empty. A successful network reply is written back to the cache under the same key that
 * loadFromCache reads. Each method returns early when PatchProxy reports a hot patch for it.
 */
package com.minofen.insurance.appmsg.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.appmsg.adapter.AppMsgRecAdapter;
import com.minofen.insurance.appmsg.data.AppMsgRecResponse;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.manager.UserManager;

public class AppMsgRecComponent extends AppMsgBaseComponent {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Joined with the current account id to form the cache key, so each account reads and writes
	 * its own entry.
	 */
	private String cacheKeyPrefix;
	AppMsgRecAdapter adapter;
	private AppMsgGroupComponent.ControlListener controlListener;
	@BindView(R.id.container)
	View container;
	@BindView(R.id.recycler)
	RecyclerView recycler;
	/**
	 * Every constructor sets the prefix and creates this service, so the view works whichever
	 * constructor builds it.
	 */
	CmsRequestService cmsService;

	public AppMsgRecComponent(Context context) {
		super(context);
		this.cacheKeyPrefix = "REC_MSG_LIST";
		this.cmsService = new CmsRequestService();
	}

	public AppMsgRecComponent(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.cacheKeyPrefix = "REC_MSG_LIST";
		this.cmsService = new CmsRequestService();
	}

	public AppMsgRecComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.cacheKeyPrefix = "REC_MSG_LIST";
		this.cmsService = new CmsRequestService();
	}

	@Override
	public int getLayoutID() {
		return R.layout.layout_app_rec_msg;
	}

	@Override
	public void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2057, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Only the container is hidden, not the whole view, until showData finds rows.
		container.setVisibility(GONE);
		recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		// Starts with no data; showData fills it through replaceData.
		adapter = new AppMsgRecAdapter(context, null);
		recycler.setAdapter(adapter);
		recycler.setFocusableInTouchMode(false);
	}

	public void loadFromNetwork() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2058, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Requests the named resource, parsed as AppMsgRecResponse, with request code 0.
		this.cmsService.queryResource(0, "APP_MSGbannerlist", AppMsgRecResponse.class, new DataCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onDataBack(int requestCode, Object obj) {
				if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), obj}, this, changeQuickRedirect, false, 2062, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
					return;
				}
				// The reply is shown before it is cached. Only an AppMsgRecResponse is cached, so
				// any other object is shown as empty and leaves the old cache entry in place.
				AppMsgRecComponent.this.showData(obj);
				if (obj instanceof AppMsgRecResponse) {
					SpHelper.putObject(AppMsgRecComponent.this.cacheKeyPrefix + UserManager.getInstance().getAccountId(), obj);
				}
			}

			@Override
			public void onNoData(int requestCode, ResponseBase reason) {
				if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), reason}, this, changeQuickRedirect, false, 2063, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
					return;
				}
				// Only the container is hidden here: the listener is not notified and the cache is
				// left as it is.
				AppMsgRecComponent.this.container.setVisibility(GONE);
			}
		});
	}

	public void loadFromCache() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2059, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Reads the entry for the current account id. A null result fails the instanceof check in
		// showData and counts as empty.
		showData(SpHelper.getObject(this.cacheKeyPrefix + UserManager.getInstance().getAccountId(), AppMsgRecResponse.class));
	}

	void showData(Object obj) {
		if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2060, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// Any object that is not an AppMsgRecResponse (null included), or one with null or empty
		// data, hides the container and reports empty.
		if (!(obj instanceof AppMsgRecResponse) || ((AppMsgRecResponse) obj).data == null || ((AppMsgRecResponse) obj).data.size() == 0) {
			container.setVisibility(GONE);
			notifyEmptyState(true);
			return;
		}
		container.setVisibility(VISIBLE);
		// replaceData receives the full list; this method applies no cap.
		adapter.replaceData(((AppMsgRecResponse) obj).data);
		notifyEmptyState(false);
	}

	public void setControlListener(AppMsgGroupComponent.ControlListener listener) {
		this.controlListener = listener;
	}

	/**
	 * Does nothing without a listener. isEmpty true means there is nothing to show.
	 */
	void notifyEmptyState(boolean isEmpty) {
		if (PatchProxy.proxy(new Object[]{Byte.valueOf(isEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2061, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		if (this.controlListener != null) {
			this.controlListener.onEmptyStateChanged(isEmpty);
		}
	}
}
