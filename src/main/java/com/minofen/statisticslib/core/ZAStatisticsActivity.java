/*
 * Base activity that starts statistics in onCreate and reports resume, pause and destroy to
 * ZAagentManager. It also records each tap on a clickable view that has an id as a custom event,
 * named by the view's resource name.
 */
package com.minofen.statisticslib.core;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.minofen.statisticslib.util.ViewUtil;

public class ZAStatisticsActivity extends FragmentActivity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View contentView = findViewById(android.R.id.content);
            // Only ACTION_UP is examined, so one tap gives at most one event, and only for a view
            // with an id and a click or touch listener.
            View view =  ViewUtil.searchClickView(contentView, ev);
            if (view != null && view.getId() != View.NO_ID && (view.hasOnClickListeners() || ViewUtil.hasOnTouchListener(view))) {
                Resources resource = view.getResources();
                // 获取按钮的ID
                int viewId = view.getId();
                // 获取点击按钮的资源路径（包名，文件夹，按钮的ID）
                String resouceName = resource.getResourceName(viewId);
                // getResourceName throws Resources.NotFoundException for an id that is not a
                // resource, such as one made with View.generateViewId.
                ZAagentManager.recordCustomEvent(this,resouceName, null);
            }
        }
        // The event is always passed on to the normal dispatch, so recording never swallows a
        // touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs for every activity created from this class, so initialisation, and the app-start
        // record it writes, repeat for each new activity.
        ZAagentManager.initialize(getBaseContext(),73383);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZAagentManager.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZAagentManager.onActivityResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZAagentManager.onAppEnd(this);
    }
}
