/*
 * Single-field text editor that returns the trimmed text to the listener registered under
 * ACTION_URI. Intent extras set the title, starting text, an optional length cap and a key_type. A
 * non-empty key_type turns on a history of saved values: it is loaded as JSON from SpHelper under
 * that key, shown through HistoryAdapter and written back in onDestroy. Save rejects empty input
 * with a toast, adds the value to history when one is kept, passes it on in a Bundle under
 * result_value and closes the screen.
 */
package com.minofen.user.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;

import java.util.ArrayList;

@NBSInstrumented
public class EditTextActivity extends ActivityBase implements AdapterView.OnItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String ACTION_URI = "zaapp://zai.text.edit";

    private EditText editText;
    String hint;
    /**
     * Empty string means no history is kept; every history step is gated on it being non-empty,
     * and it is read from extras with an "" default, so it is never null.
     */
    private String keyType = "";
    /**
     * Stays null unless initViews loads it for a non-empty keyType.
     */
    private ArrayList<String> history;
    private ListView historyList;
    private HistoryAdapter historyAdapter;
    private String title;
    private String originalText;
    /**
     * -1 means no length cap; initViews installs a filter only for other values.
     */
    int maxLength = -1;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_text_edit;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    /**
     * Sets title from the TITLE extra; the other two reads here keep nothing.
     */
    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19173, new Class[0], Void.TYPE).isSupported) return;
        super.parseIntent();
        if (intent != null) {
            title = intent.getStringExtra("TITLE");
            intent.getStringExtra("original_text");
            intent.getIntExtra("max_length", 0);

        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19174, new Class[0], Void.TYPE).isSupported) return;
        // Shows title as it stands on entry; the reassignment from extras further down comes after
        // this call.
        showTitle(title);
        addTitleText("保存", new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19184, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // With no listener stored under ACTION_URI, the click only records instrumentation
                // and the screen stays open.
                JumperListener listener = AppRouter.getListener(ACTION_URI);
                if (listener != null) {

                    // Input is trimmed before the empty check, so "  abc " is returned as "abc"
                    // and whitespace alone counts as empty.
                    String result = editText.getEditableText().toString().trim();
                    if (TextUtils.isEmpty(result)) {
                        ToastUtils.showToastWithFallback("不能为空");
                        // The exit call comes before the early return so the traced click is still
                        // closed.
                        NBSActionInstrumentation.onClickEventExit();

                        return;
                    }

                    if (!keyType.equals("")) {
                        // No duplicates and no reordering: with history ["a","b"], saving "b"
                        // finds index 1 and rewrites the equal string in place, while saving "c"
                        // appends to give ["a","b","c"].
                        int index = history.indexOf(result);
                        if (index == -1) {
                            history.add(result);
                        } else {
                            history.set(index, result);
                        }
                    }


                    // Only this key type is written at save time; history for every non-empty key
                    // type is written again in onDestroy.
                    if (keyType.equals("HistoryRecodeServiceAddress")) {
                        SpHelper.putHashedString("EditTextFragment", keyType, JsonUtils.toJson(history));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("result_value", result);
                    listener.onSuccess(bundle);
                    finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Extras may override the fields set earlier. A missing max_length keeps -1, and missing
        // strings fall back to "".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            maxLength = bundle.getInt("max_length", -1);
            originalText = bundle.getString("original_text", "");
            title = bundle.getString("TITLE", "");
            keyType = bundle.getString("key_type", "");
            // Without a key type the history list and its heading are hidden.
            if (keyType.equals("")) {
                findViewById(R.id.history_record_listview).setVisibility(View.GONE);
                findViewById(R.id.recode_title_name).setVisibility(View.GONE);
            }
        }
        editText = (EditText) findViewById(R.id.mid_value);
        editText.setText(originalText);
        // The filter is installed after setText, so it limits later edits while the original text
        // is set without it.
        if (maxLength != -1) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        TextView promptText = (TextView) findViewById(R.id.edit_prompt_text);
        if (!TextUtils.isEmpty(hint)) {
            promptText.setText(hint);
        }

        if (!keyType.equals("")) {
            Gson gson = JsonUtils.gson;
            String saved = SpHelper.getHashedString("EditTextFragment", keyType, "");
            // Goes through the tracing wrapper whenever gson is a Gson instance; both paths parse
            // the stored JSON into a raw ArrayList. Gson yields null for the empty default, hence
            // the fallback below.
            history = (ArrayList) (!(gson instanceof Gson) ? gson.fromJson(saved, ArrayList.class)
                    : NBSGsonInstrumentation.fromJson(gson, saved, ArrayList.class));
            if (history == null) {
                history = new ArrayList<>();
            }
            historyList = (ListView) findViewById(R.id.history_record_listview);
            historyAdapter = new HistoryAdapter();
            historyList.setOnItemClickListener(this);
            historyList.setAdapter(historyAdapter);
        }
    }

    /**
     * Refreshes the history list once data setup runs, if initViews created the adapter.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19175, new Class[0], Void.TYPE).isSupported) return;
        if (!keyType.equals("") && historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Saves history on every destroy for a non-empty keyType, whether or not Save was pressed.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19176, new Class[0], Void.TYPE).isSupported) return;
        super.onDestroy();
        if (!keyType.equals("")) {
            SpHelper.putHashedString("EditTextFragment", keyType, JsonUtils.toJson(history));
        }
    }

    /**
     * Tapping a history entry only records the click for instrumentation; the text field is left
     * unchanged.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 19177, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported)
            return;
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 19183, new Class[]{Bundle.class}, Void.TYPE).isSupported) return;
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 19179, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19178, new Class[0], Void.TYPE).isSupported) return;
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19182, new Class[0], Void.TYPE).isSupported) return;
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19180, new Class[0], Void.TYPE).isSupported) return;
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19181, new Class[0], Void.TYPE).isSupported) return;
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Reads the outer history list directly; it is created only after history has been loaded and
     * made non-null.
     */
    private class HistoryAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override

        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19185, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return history.size();
        }

        @Override

        public Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19186, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return history.get(position);
        }

        /**
         * Row ids are the positions themselves.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override

        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 19187, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // A fresh TextView is built for every row, and convertView is never reused; setPadding
            // takes pixels, left 30 and vertical 15.
            TextView convertView2 = new TextView(EditTextActivity.this);
            convertView2.setText(history.get(position));
            convertView2.setTextColor(Color.BLACK);
            convertView2.setPadding(30, 15, 0, 15);
            return convertView2;
        }
    }

}
