/*
 * Provides a single-line text editor with an optional history list for each key. onViewCreated
 * reads the length limit, original text, title and key type from the fragment's original-data
 * bundle, fills the EditText and, when the key type is non-empty, loads the history list from
 * AppGlobals.dataCache under TAG and the key type and shows it, so that tapping an entry copies it
 * into the field. The right action-bar item saves: empty trimmed input shows a message naming the
 * title, otherwise the text goes into history and into the result bundle under RESULT_VALUE before
 * the host is notified. History is written back to the cache on detach, and at save time as well
 * for SERVICE_ADDRESS_FRAGMENT.
 */
package com.minofen.insurance.module.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;

import java.util.ArrayList;

@LogPageName(name = "EditTextFragment")
public class EditTextFragment extends FragmentBaseAll implements View.OnClickListener, AdapterView.OnItemClickListener {
    
    private final static String TAG = "EditTextFragment";
    
    /**
     * Key-type values that select which history list is kept in the cache.
     */
    public static final String WEB_PAGE_TEST_FRAGMENT = "HistoryRecodeUrl";
    
    public static final String SERVICE_ADDRESS_FRAGMENT = "HistoryRecodeServiceAddress";
    
    public static final String TITLE = "TITLE";
    
    /**
     * Keys read from the fragment's original-data bundle in onViewCreated, and the key under which
     * the saved text is returned.
     */
    public static final String MAX_TEXT_LENGTH = "max_length";
    
    public static final String ORIGINAL_TEXT = "original_text";
    
    public static final String RESULT_VALUE = "result_value";
    
    public static final String KEY_TYPE = "key_type";
    
    private EditText editText;
    
    private String originalText;
    
    private String title2;
    
    private ListView historyListView;
    
    private HistoryAdapter historyAdapter;
    
    /**
     * An empty string means history is off; onViewCreated reads it with a "" default, so it stays
     * non-null for the equals checks.
     */
    private String keyType = "";// 待修改历史记录的标识
    
    private ArrayList<String> historyList;// 历史记录列表
    
    /**
     * A value of -1 means no length filter is applied.
     */
    int maxLength = -1;
    
    String promptText;
    
    /**
     * The prompt must be set before onViewCreated runs, and it is shown only when non-empty.
     */
    public void setPromptText(String text) {
        promptText = text;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // get menu's resources
        
        ActionBarPanel.BasePanelAdapter leftAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), PanelSide.LEFT);
        Drawable leftItem = getResources().getDrawable(R.drawable.back_icon);
        
        leftAdapter.addPanel(leftItem, null);
        
        ActionBarPanel.BasePanelAdapter rightAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                PanelSide.RIGHT);
        rightAdapter.addPanel(null,
                getResources().getString(R.string.save),
                getResources().getColor(R.color.topbar_right_clolor));
        
        setActionBarPanel(leftAdapter, rightAdapter, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            
            @Override
            public void onItemClick(PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                
                if (panelType == PanelSide.LEFT) {
                    getActivity().onBackPressed();
                } else if (panelType == PanelSide.RIGHT) {
                    // The text is trimmed, so input made only of spaces counts as empty and is
                    // refused.
                    String text = editText.getEditableText().toString().trim();
                    AppLog.log("setActionBarMenuItem onSave text = " + text);
                    if (StringUtils.isEmpty((CharSequence) text)) {
                        showResultInfo(getString(R.string.not_empty, title2));
                    } else {
                        // indexOf matches by equals, so saving "a" with history ["a","b"] leaves
                        // the list unchanged, while saving "c" appends it to give ["a","b","c"].
                        if (!keyType.equals("")) {
                            // 说明要修改历史记录
                            int index = historyList.indexOf(text);
                            if (index == -1) {// 没有重复的,就添加
                                historyList.add(text);
                            } else {// 有重复的,就覆盖掉
                                historyList.set(index, text);
                            }
                        }
                        // Only the service-address list is stored right away; any other key's
                        // history waits for onDetach.
                        if (keyType.equals(SERVICE_ADDRESS_FRAGMENT)) {
                            AppGlobals.dataCache.put(TAG, keyType, historyList);
                        }
                        // The trimmed text is put in the result bundle before
                        // notifyFragmentWorkFinish hands it to the host.
                        getFragmentResultData().putString(RESULT_VALUE, text);
                        notifyFragmentWorkFinish();
                    }
                    
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        
        return v;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the list on resume because history may have changed while the fragment was in
        // the background.
        if (!keyType.equals("") && historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = this.getFragmentOrignalData();
        if (bundle != null) {
            // A missing limit falls back to -1, which disables the filter below.
            maxLength = bundle.getInt(MAX_TEXT_LENGTH, -1);
            originalText = bundle.getString(ORIGINAL_TEXT, "");
            title2 = bundle.getString(TITLE, "");
            keyType = bundle.getString(KEY_TYPE, "");
            
            // Without a key type, both the history list and its heading are hidden.
            if (keyType.equals("")) {
                view.findViewById(R.id.history_record_listview).setVisibility(View.GONE);
                view.findViewById(R.id.recode_title_name).setVisibility(View.GONE);
            }
            
        }
        
        editText = (EditText) view.findViewById(R.id.mid_value);
        // The original text is set before the filter is installed, so text longer than the limit
        // is not cut.
        editText.setText(originalText);
        
        // LengthFilter caps later edits, so with a limit of 20, typing or pasting beyond 20
        // characters is truncated.
        if (maxLength != -1) {
            InputFilter[] filter = {new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(filter);
        }
        
        TextView editPromptText = (TextView) view.findViewById(R.id.edit_prompt_text);
        
        if (!StringUtils.isEmpty((CharSequence) promptText)) {
            editPromptText.setText(promptText);
        }
        
        if (!keyType.equals("")) {// 获取缓存中的历史记录
            // A cache miss gives a fresh empty list, so historyList is non-null whenever keyType
            // is non-empty.
            historyList = (ArrayList<String>) AppGlobals.dataCache.get(TAG, keyType);
            if (historyList == null) {// 如果空,new一个数组
                historyList = new ArrayList<String>();
            }
            
            historyListView = (ListView) view.findViewById(R.id.history_record_listview);
            historyAdapter = new HistoryAdapter();
            historyListView.setOnItemClickListener(this);
            historyListView.setAdapter(historyAdapter);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        // Writing the list back on detach lets entries added during this visit show up the next
        // time the same key is edited.
        if (!keyType.equals("")) {// 存入历史记录
            AppGlobals.dataCache.put(TAG, keyType, historyList);
        }
    }
    
    @Override
    public void onClick(View view) {
        view.getId();
    }
    
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int err, String errMessage, Object data) {
        super.eventCallback(eventID, eventTag, err, errMessage, data);
        // Returns true after the base handling, whatever the event.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        editText.setText("");
        editText.setText(historyList.get(position));
        // The cursor is placed after the last character of the chosen entry.
        editText.setSelection(historyList.get(position).length());
    }
    
    /**
     * Reads historyList directly, so it must only be attached after that list is loaded; each row
     * is a new black TextView, and the item id is the position.
     */
    private class HistoryAdapter extends BaseAdapter {
        
        @Override
        public int getCount() {
            return historyList.size();
        }
        
        @Override
        public Object getItem(int position) {
            return historyList.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView itemText = new TextView(getActivity());
            itemText.setText(historyList.get(position));
            itemText.setTextColor(Color.BLACK);
            // Padding is given in pixels: 30 on the left and 15 above and below.
            itemText.setPadding(30, 15, 0, 15);
            return itemText;
        }
    }
    
}
