/*
 * Full-screen pager over photo paths or URLs. These come either from a string-list extra or from a
 * JSON params extra holding a urls array, and the pager opens at a given index. There are three
 * modes. With the title flag, the bottom bar shows a "title (n/total)" counter that follows page
 * changes. With only the delete flag, it shows a button that removes the current photo. With
 * neither flag, the bottom bar is hidden. photoList is the same list object the PictureAdapter
 * holds, so a deletion edits both. When the last photo is deleted, the router listener gets
 * onSuccess(0) and the screen closes.
 */
package com.minofen.base.picture;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.R;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */
@NBSInstrumented
public class PicturePreviewer extends ActivityBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.pic_pager)
    ViewPager mViewPager;
    @BindView(R.id.pic_pos_indicator)
    TextView mPosIndicator;
    @BindView(R.id.btn_delete)
    TextView mBtnDelete;
    @BindView(R.id.back)
    TextView mBackBtn;
    @BindView(R.id.bottom_controller)
    View bottomPart;

    private PictureAdapter adapter;
    private boolean showTitle = false;
    private boolean showDeleteButton = false;
    /**
     * This is the index to open at, and also the 0-based n behind the first counter text.
     */
    private int selectedPosition = 0;
    /**
     * It starts empty so parseUrlsFromJson can append to it. It is replaced outright when the
     * string-list extra is present.
     */
    private List<String> photoList = new ArrayList<String>();
    private String title;
    /**
     * This is the listener registered under ACTION_URI, and it may be null.
     */
    JumperListener callback;
    /**
     * 点击跳转的路由
     */
    public final static String ACTION_URI = "zaapp://zai.img.preview";

    @Override
    public int getContentLayoutId() {
        // This layout supplies the pager, counter, delete, back and bottom-bar ids bound above.
        return R.layout.activity_photo_preview;
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 272, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            super.parseIntent();
            title = intent.getStringExtra("key_title");
            showTitle = intent.getBooleanExtra("KEY_SHOW_TITLE", false);
            showDeleteButton = intent.getBooleanExtra("key_delete_btn", false);
            selectedPosition = intent.getIntExtra("key_selected_pos", 0);
            // The list extra wins over params. If neither is present, the pager stays empty.
            if (intent.getStringArrayListExtra("key_photo_list") != null) {
                photoList = intent.getStringArrayListExtra("key_photo_list");
            } else if (intent.getStringExtra("params") != null) {
                parseUrlsFromJson(intent.getStringExtra("params"));
            }
            callback = AppRouter.getListener(ACTION_URI);
        }
    }

    private void parseUrlsFromJson(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 273, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            JSONObject obj = JSONObject.parseObject(data);
            // Only a top-level urls array is read, and its entries go after any already in
            // photoList. Example: {"urls":["a","b"]} adds "a" then "b".
            if (obj.containsKey("urls")) {
                JSONArray urls = obj.getJSONArray("urls");
                if (urls != null && urls.size() > 0) {
                    for (int i = 0; i != urls.size(); i++) {
                        photoList.add(urls.getString(i));
                    }
                }
            }
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 274, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Title mode takes priority. With both flags set, only the counter appears, and no
            // delete button is wired.
            if (showTitle) {
                if(TextUtils.isEmpty(title)) {
                    // The counter is 1-based. Example: no title, selectedPosition 1 and three
                    // photos give 出险证明(2/3).
                    mPosIndicator.setText("出险证明" + "(" + (selectedPosition + 1) + "/" + photoList.size() + ")");
                } else{
                    mPosIndicator.setText(title + "(" + (selectedPosition + 1) + "/" + photoList.size() + ")");
                }

                mBtnDelete.setVisibility(View.GONE);
            } else if (showDeleteButton) {
                mBtnDelete.setVisibility(View.VISIBLE);
                mBtnDelete.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 283, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        } else {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            initialize();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }
                });
                mPosIndicator.setVisibility(View.GONE);
            } else {
                // With neither flag, the whole bottom bar is hidden, counter and button together.
                bottomPart.setVisibility(View.GONE);
            }
            // The back button is wired in every mode.
            mBackBtn.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 284, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        onBackPressed();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            });
        }
    }

    /**
     * 删除当前显示的图片，全部删完后回调并关闭界面
     */
    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 275, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On an empty list there is nothing to delete and no callback.
        if ((photoList == null) || (photoList.size() == 0)) {
            return;
        }
        // The page on screen is the one removed. The bound check skips an index that is no longer
        // in the list.
        int position = mViewPager.getCurrentItem();
        if (position < photoList.size()) {
            photoList.remove(position);
            // photoList is also the adapter's list, so this call depends on updatePhotos copying
            // before it clears.
            adapter.updatePhotos(photoList);
        }
        // Reporting and closing happen only when the list is empty and not in title mode. Since
        // delete is only wired without the title flag, every final deletion lands here.
        if ((photoList.size() == 0) && (!showTitle)) {
            if(callback!=null){
                callback.onSuccess(0);
            }
            finish();
        }
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 276, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // The adapter takes photoList by reference, so it has to be built after parseIntent
            // has filled the list.
            adapter = new PictureAdapter(this, photoList);
            mViewPager.setAdapter(adapter);
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int pos) {
                    if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 285, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onPageSelectedEnter(pos, this);
                    // The counter is refreshed only in title mode. The total is read from the
                    // adapter's count at that moment.
                    if(mPosIndicator!=null && showTitle){
                        if(TextUtils.isEmpty(title)) {
                            mPosIndicator.setText("出险证明"+ "(" + (pos + 1) + "/" + adapter.getCount() + ")");
                        } else {
                            mPosIndicator.setText(title + "(" + (pos + 1) + "/" + adapter.getCount() + ")");
                        }
                    }

                    NBSActionInstrumentation.onPageSelectedExit();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Jumping to the requested page after setAdapter triggers onPageSelected when the
            // index is not 0, and that rewrites the counter.
            mViewPager.setCurrentItem(selectedPosition);
        }
    }


    @Override
    public BasePresenter createPresenter() {
        // Returns null, because this screen runs without a presenter.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 282, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        } else {
            NBSTraceEngine.startTracing(getClass().getName());
            // Tracing brackets super.onCreate, so the base-class setup is measured.
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 278, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
            // The key press is recorded, then passed on unchanged.
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRestart()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 277, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    @Override
    public void onResume()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 281, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    @Override
    public void onStart()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 279, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public void onStop()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 280, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
            // Stop only reports to the state monitor. There is no end marker after super.
            super.onStop();
        }
    }

}
