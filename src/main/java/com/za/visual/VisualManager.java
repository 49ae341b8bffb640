/*
 * Lets a user drag a small red floating marker over an activity to pick a clickable view,
 * highlight it and tag it with an action and selector saved as visual data. init stores the
 * activity, removes any earlier overlay and adds a new one. Each marker move hit-tests the decor
 * view below the marker and moves the highlight. Lifting the finger starts a thread that looks up
 * stored data for the view's path and posts it to a handler, which shows an input dialog. The
 * singleton's fields focusView, viewPath, editText and visualRecord carry state between these
 * steps, so they are set in that order.
 */
package com.za.visual;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.za.analytics.EventViewUtil;
import com.za.analytics.LogUtil;
import com.za.analytics.StringUtil;
import com.za.core.AppInfo;
import com.za.tracker.EventTracker;
import com.za.visualdata.VisualData;
import com.za.visualdata.VisualDataRepository;

import java.util.Iterator;

public class VisualManager {
	private static VisualManager visualManager = null;
	private EditText editText = null;
	private Dialog dialog = null;

	private Activity activity = null;
	private AppInfo appInfo = null;
	private VisualDataRepository dataSender = null;
	/**
	 * Filtered path of the focused view; set in showVisualDialog and read by DataThread and the
	 * dialog's confirm button.
	 */
	private String viewPath = null;
	/**
	 * Record found for viewPath, or a new empty one when none exists; the dialog fills it on
	 * confirm.
	 */
	private VisualData visualRecord = null;
	private DialogHandler handler = null;

	private LinearLayout overlayLayout = null;
	private LayoutParams layoutParams = null;
	private WindowManager windowManager = null;
	private View markerView = null;
	private View focusView = null;
	/**
	 * Background of focusView before highlighting, put back by clearFocus.
	 */
	private Drawable originalBackground = null;

	private Gson gson = null;

	private VisualManager() {
		dataSender = VisualDataRepository.getInstance();
		appInfo = EventTracker.getInstance().getAppInfo();
		// A Handler built without a Looper binds to the thread that creates it, so the first
		// getInstance call has to run on a looper thread, normally the main thread, for the dialog
		// to be shown there.
		handler = new DialogHandler();

		gson = new Gson();

	}

	/**
	 * Depth-first search for the deepest clickable view under the point. For a group containing
	 * the point, the first child in index order that yields a hit wins; failing that, the group
	 * itself is returned if clickable. Non-group views go through findTouchableAt. Returns null
	 * when no clickable view contains the point.
	 */
	private View findTargetView(View rootView, int x, int y) {
		if (rootView instanceof ViewGroup) {
			boolean isViewGroupAt = isPointInView(rootView, x, y);
			View targetView = null;
			if (isViewGroupAt) {
				ViewGroup viewGroup = (ViewGroup) rootView;
				int count = viewGroup.getChildCount();
				for (int i = 0; i < count; i++) {
					View childView = viewGroup.getChildAt(i);
					targetView = findTargetView(childView, x, y);
					if (targetView != null) {
						break;
					}
				}
			}

			if (targetView != null) {
				return targetView;
			} else {
				if (isViewGroupAt && rootView.isClickable()) {
					return rootView;
				} else {
					return null;
				}
			}
		} else {
			// A leaf is checked through its touchables list, each of which must be clickable and
			// contain the point.
			View view = findTouchableAt(rootView, x, y);
			return view;
		}
	}

	/**
	 * @return VisualManager
	 */
	public static VisualManager getInstance() {
		if (null == visualManager) {
			visualManager = new VisualManager();
		}
		return visualManager;
	}

	/**
	 * Returns the first touchable that is clickable and contains the point, or null.
	 */
	private View findTouchableAt(View rootView, int x, int y) {
		View retView = null;
		Iterator<View> iterator = rootView.getTouchables().iterator();
		View view = null;
		while (iterator.hasNext()) {
			view = iterator.next();
			if (isTouchableAt(view, x, y)) {
				retView = view;
				break;
			}
		}
		return retView;
	}

	@SuppressLint("NewApi")
	private void createOverlay() {
		// The overlay is added through the application's window manager, so it floats above the
		// activity's own views.
		windowManager = (WindowManager) activity.getApplication().getSystemService(activity.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		// 2002 {@link WindowManager.LayoutParams#TYPE_PHONE}是用在系统电话占主要地位的电话窗口。
		layoutParams.type = 2002;
		layoutParams.format = 1;
		// 不能得到焦点
		layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		// With LEFT|TOP gravity, x and y are screen offsets from the top-left corner, and the
		// window starts there at 160 by 80 pixels.
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.x = 0;
		layoutParams.y = 0;
		layoutParams.width = 160;
		layoutParams.height = 80;
		overlayLayout = new LinearLayout(activity);
		markerView = new View(activity);
		markerView.setLayoutParams(new LayoutParams(-2, -2));
		markerView.setBackgroundColor(Color.RED);
		overlayLayout.addView(markerView);
		windowManager.addView(overlayLayout, layoutParams);
		overlayLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		markerView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					// Centres the window on the finger and lifts it 25 pixels; with a touch at
					// (500, 800) and a marker 100 wide and 40 tall, x = 450 and y = 755.
					layoutParams.x = (int) event.getRawX() - markerView.getWidth() / 2;
					layoutParams.y = (int) event.getRawY() - markerView.getHeight() / 2 - 25;
					windowManager.updateViewLayout(overlayLayout, layoutParams);
					final int offset = 25;
					// The probe point is the window's left edge at the finger's height; in the
					// example, y = 755 + 20 + 25 = 800, so (450, 800) is hit-tested.
					View targetView = findViewAt(layoutParams.x, layoutParams.y + markerView.getHeight() / 2 + offset);
					// Restores the previous highlight before a new one is set, so at most one view
					// is highlighted at a time.
					clearFocus();
					if (null != targetView) {
						focusView = targetView;
						LogUtil.logVerbose("ZAVisualManager", "focusView:" + focusView.toString());
						highlightFocusView();
					}
					break;
				case MotionEvent.ACTION_UP:
					LogUtil.logDebug("ZAVisualManager", "ACTION_UP~");
					// The dialog opens only if a view was under the marker when the finger lifted.
					if (null != focusView) {
						showVisualDialog();
					}
					break;
				default:
					break;
				}
				// Returning true for every action, including ACTION_DOWN, is what keeps the later
				// MOVE and UP events coming to the marker.
				return true;
			}
		});
	}

	/**
	 * 判断视图是否具有交点。
	 * 
	 * @param view
	 *            视图
	 * @param x
	 *            触摸x
	 * @param y
	 *            触摸y
	 * @return 碰撞检测结果
	 */
	private boolean isPointInView(View view, int x, int y) {
		// Uses screen coordinates and measured size with inclusive edges; a view at (10, 20) sized
		// 100 by 50 contains (110, 70) but not (111, 70).
		int location[] = new int[2];
		view.getLocationOnScreen(location);
		int viewX = location[0];
		int viewY = location[1];

		int width = view.getMeasuredWidth();
		int height = view.getMeasuredHeight();

		if (y >= viewY && y <= viewY + height && x >= viewX && x <= viewX + width) {
			return true;
		}
		return false;
	}

	/**
	 * 高亮显示当前视图元素。
	 */
	private void highlightFocusView() {
		// The original background must be saved before any change, because clearFocus can only
		// restore what is saved here; alpha 100 of 255 makes the green translucent.
		originalBackground = focusView.getBackground();
		Drawable drawable = ButtonStateDrawables.createStateDrawable(originalBackground, originalBackground, originalBackground);
		focusView.setBackground(drawable);
		focusView.setBackgroundColor(Color.GREEN);
		focusView.getBackground().setAlpha(100);
		focusView.setSelected(true);
	}

	/**
	 * 检查视图是否可触摸。
	 * 
	 * @param view
	 *            检测视图
	 * @param x
	 *            触摸坐标x
	 * @param y
	 *            触摸坐标y
	 * @return 是否可触摸
	 */
	private boolean isTouchableAt(View view, int x, int y) {
		return view.isClickable() && isPointInView(view, x, y);
	}

	private void showVisualDialog() {
		if (null == focusView) {
			LogUtil.logInfo("ZAVisualManager", "showVisualDialog null == view");
			return;
		}
		if (null == activity) {
			LogUtil.logInfo("ZAVisualManager", "showVisualDialog null == activity");
			return;
		}

		// A new EditText is made for each dialog and becomes its input view.
		editText = new EditText(activity);

		viewPath = EventViewUtil.getViewPath(focusView).toString();
		viewPath = EventViewUtil.filterViewPath(viewPath);

		// The lookup runs on a separate thread, and the dialog is shown later by the handler.
		new DataThread().start();
	}

	private void clearFocus() {
		if (null != focusView) {
			focusView.setSelected(false);
			focusView.setBackgroundColor(Color.GRAY);
			// When no original background was saved, the view keeps this fully transparent gray.
			focusView.getBackground().setAlpha(0);
			if (null != originalBackground) {
				focusView.setBackground(originalBackground);
				originalBackground = null;
			}
			focusView = null;
		}
	}

	/**
	 * 查找视图的元素。
	 * 
	 * @param position_x
	 * @param position_y
	 * @return 如果没有返回null
	 */
	public View findViewAt(int position_x, int position_y) {
		// Requires init to have set the activity; hit-testing starts at the window's decor view.
		return findTargetView(activity.getWindow().getDecorView(), position_x, position_y);
	}

	public void init(Activity activity) {
		LogUtil.logInfo("ZAVisualManager", "init~");
		this.activity = activity;
		// Removes the overlay left from a previous init before a new one is created, so only one
		// marker window is added by the manager.
		onDestroy();
		try {
			createOverlay();
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.logInfo("ZAVisualManager", "activity:" + activity);
	}

	/**
	 * Removes the overlay window if it was added.
	 */
	public void onDestroy() {
		LogUtil.logInfo("ZAVisualManager", "onDestory~" + activity);
		try {
			if (null != windowManager && null != overlayLayout) {
				windowManager.removeView(overlayLayout);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * VisualThread.
	 */
	class DataThread extends Thread {

		@Override
		public void run() {
			// If no record is found, a fresh VisualData is used so the confirm button always has
			// an object. The message text is the view path, followed by " action selector" when a
			// record exists, e.g. "path click btn"; code 100 is the case the handler handles.
			visualRecord = dataSender.queryVisualData(appInfo.getAppKey(), appInfo.getChannel(), activity.getLocalClassName(), viewPath);
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(viewPath);
			if (null != visualRecord) {
				LogUtil.logDebug("ZAVisualManager", "VisualThread data:" + gson.toJson(visualRecord));
				stringBuilder.append(" ");
				stringBuilder.append(visualRecord.getAction());
				stringBuilder.append(" ");
				stringBuilder.append(visualRecord.getSelector());
			} else {
				LogUtil.logDebug("ZAVisualManager", "null == data");
				visualRecord = new VisualData();
			}
			Message message = new Message();
			message.what = 100;
			message.obj = stringBuilder.toString();
			handler.sendMessage(message);
		}
	}

	/**
	 * ShowDialogHandler.
	 */
	private class DialogHandler extends Handler {
		@SuppressLint("ShowToast")
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 100:
				try {
					dialog = new Builder(activity).setTitle("控件埋点").setView(editText).setPositiveButton("确定", new OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// data
							if (null == visualRecord) {
								visualRecord = new VisualData();
							}
							String action = "";
							String selector = "";
							if (null != editText) {
								String text = editText.getText().toString().trim();
								if (!StringUtil.isEmpty(text)) {
									// Splits on single spaces: the first word is the action, the
									// second the selector, and further words are ignored; "click
									// buy" with two spaces gives ["click", "", "buy"], so the
									// selector is "".
									String[] strings = text.split(" ");
									if (null != strings) {
										action = strings[0];
										if (strings.length > 1) {
											selector = strings[1];
										}
									}
								}
							}

							// code
							if (StringUtil.isEmpty(visualRecord.getCode())) {
								visualRecord.setCode("-1");
							}
							visualRecord.setAppKey(appInfo.getAppKey());
							visualRecord.setChannel(appInfo.getChannel());
							visualRecord.setPageName(appInfo.getPageName());
							visualRecord.setEventType("2.0.0");
							// The activity class name goes into the device id field and the view
							// path into the user id field.
							visualRecord.setDeviceId(activity.getLocalClassName());
							visualRecord.setTimestamp(System.currentTimeMillis());
							visualRecord.setSelector(selector);
							visualRecord.setUserId(viewPath);
							visualRecord.setAction(action);

							// save
							dataSender.saveVisualData(visualRecord, true);

							Toast.makeText(activity, "提交请求", Toast.LENGTH_SHORT).show();
						}
					}).setNegativeButton("取消", new OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Cancelling saves nothing; visualRecord keeps whatever the lookup
							// set.
							Toast.makeText(activity, "取消保存", Toast.LENGTH_SHORT).show();
						}
					}).setMessage((String) message.obj).create();
					dialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				LogUtil.logDebug("ZAVisualManager", "showVisualDialog~");
				break;
			default:
				break;
			}
		}
	}
}
