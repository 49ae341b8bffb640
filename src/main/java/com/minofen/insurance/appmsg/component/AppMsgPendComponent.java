/*
 * Shows a horizontal strip of up to three to-do rows with a clickable total count. It also tells
 * an optional group listener whether it has anything to show. initViews hides the view and sets up
 * the adapter and the count click. refresh then calls loadTodoList, whose callback either fills
 * the adapter and shows the view or hides it. Each visibility change is paired with
 * notifyEmptyState, so the listener set through setControlListener follows what is on screen.
 * Every method first asks PatchProxy whether a hot patch handles the call, and returns early if
 * so.
 */
package com.minofen.insurance.appmsg.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineToDoListInfo;
import com.minofen.insurance.ui.activity.homemessage.NoticeTodoListAdapter;

/**
 * 代办list
 */

public class AppMsgPendComponent extends AppMsgBaseComponent {
	public static ChangeQuickRedirect changeQuickRedirect;
	@BindView(R.id.recycler)
	RecyclerView recycler;
	@BindView(R.id.tv_num)
	TextView  tv_num;
	/**
	 * Created in initViews and used in the data callback, so refresh should run only after
	 * initViews.
	 */
	NoticeTodoListAdapter adapter;
	/**
	 * Optional. It stays null until setControlListener is called, and notifyEmptyState skips the
	 * call while it is null.
	 */
	private AppMsgGroupComponent.ControlListener controlListener;

	public AppMsgPendComponent(Context context) {
		super(context);
	}

	public AppMsgPendComponent(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public AppMsgPendComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public int getLayoutID() {
		return R.layout.layout_app_pengding_msg;
	}

	@Override
	public void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2049, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Starts hidden, so nothing appears until a load returns at least one row.
		this.setVisibility(GONE);
		// Horizontal, non-reversed layout, so the rows sit side by side.
		recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
		adapter = new NoticeTodoListAdapter(context);
		recycler.setAdapter(adapter);
		tv_num.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2053, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				NBSActionInstrumentation.onClickEventEnter(v, this);
				// Opens the route string through AppRouter with the outer view's context, between
				// the instrumentation enter and exit calls.
				new AppRouter().navigate(AppMsgPendComponent.this.context, "zaapp://zai.todolist");
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	/**
	 * Asks the provider inherited from the base component for the to-do list. The result arrives
	 * in the callback, not as a return value.
	 */
	private void loadTodoList() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2050, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		this.provider.getMineToDoList(0, 1, 3, new DataCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onDataBack(int requestCode, Object obj) {
				if (PatchProxy.proxy(new Object[]{requestCode, obj}, this, changeQuickRedirect, false, 2054, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
					return;
				}
				MineToDoListInfo mineToDoListInfo = (MineToDoListInfo) obj;
				// A null response, null result, null rows or zero rows all count as empty: the
				// view hides and the listener receives true.
				if (mineToDoListInfo == null || mineToDoListInfo.result == null || mineToDoListInfo.result.rows == null || mineToDoListInfo.result.rows.size() <= 0) {
					AppMsgPendComponent.this.setVisibility(GONE);
					AppMsgPendComponent.this.notifyEmptyState(true);
					return;
				}
				// The adapter gets the response's systemTime through startCountdown before it gets
				// the rows.
				AppMsgPendComponent.this.adapter.startCountdown(mineToDoListInfo.systemTime);
				// Caps the shown rows at three. With 5 rows, subList(0, 3) passes rows 0 to 2;
				// with 2 rows the list is passed whole. subList is a view backed by the response's
				// list.
				AppMsgPendComponent.this.adapter.setData(mineToDoListInfo.result.rows.size() <= 3 ? mineToDoListInfo.result.rows : mineToDoListInfo.result.rows.subList(0, 3));
				// The label uses total from the result, not the number of rows shown, so 5 rows
				// with total 12 read as 全部(12).
				AppMsgPendComponent.this.tv_num.setText("全部(" + mineToDoListInfo.result.total + ")");
				AppMsgPendComponent.this.setVisibility(VISIBLE);
				AppMsgPendComponent.this.notifyEmptyState(false);
			}

			@Override
			public void onNoData(int requestCode, ResponseBase reason) {
				if (PatchProxy.proxy(new Object[]{requestCode, reason}, this, changeQuickRedirect, false, 2055, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
					return;
				}
				// A failed request is handled the same way as an empty list.
				AppMsgPendComponent.this.setVisibility(GONE);
				AppMsgPendComponent.this.notifyEmptyState(true);
			}
		});
	}

	/**
	 * Each call starts a new request; nothing here cancels an earlier one.
	 */
	public void refresh() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2051, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		loadTodoList();
	}

	public void setControlListener(AppMsgGroupComponent.ControlListener listener) {
		this.controlListener = listener;
	}

	/**
	 * Does nothing when no listener is set. isEmpty true means there are no rows to show.
	 */
	void notifyEmptyState(boolean isEmpty) {
		if (PatchProxy.proxy(new Object[]{Byte.valueOf(isEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2052, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		if (this.controlListener != null) {
			this.controlListener.onEmptyStateChanged(isEmpty);
		}
	}
}
