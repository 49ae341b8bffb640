/*
 * Runs a text-entry screen: it fills an EditText from the fragment arguments, can cap its length,
 * and returns the trimmed entry under RESULT_VALUE when the right-hand save panel is tapped. When
 * KEY_TYPE is non-empty, a list of earlier entries is loaded from ZaDataCache under that key and
 * shown below the field, and tapping a row copies it into the field. Saving adds the entry to that
 * list. The list is written back to the cache on detach, and also at save time when the key is
 * SERVICE_ADDRESS_FRAGMENT. Arguments are read in onViewCreated, and the save handler, onResume
 * and onDetach rely on what it sets.
 */
package com.minofen.insurance.module.version102.fragment;

import android.graphics.Color;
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

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;

import java.util.ArrayList;

@LogPageName(name = "EditTextFragment")
public class EditTextFragment extends FragmentBaseVersion102
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The two values callers pass as KEY_TYPE. Each one also serves as the cache key of its own
     * history list.
     */
    public static final String SERVICE_ADDRESS_FRAGMENT = "HistoryRecodeServiceAddress";
    public static final String WEB_PAGE_TEST_FRAGMENT = "HistoryRecodeUrl";
    
    /**
     * Group name passed to every ZaDataCache read and write here, so all history lists share it
     * and are told apart only by key.
     */
    private static final String LOGINACCOUNT = "EditTextFragment";

    /**
     * Argument keys: an empty or absent KEY_TYPE turns the history list off, and TITLE fills the
     * empty-input message.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String ORIGINAL_TEXT = "original_text";
    public static final String MAX_TEXT_LENGTH = "max_length";
    public static final String TITLE = "TITLE";
    public static final String RESULT_VALUE = "result_value";

    private EditText idValue;
    /**
     * Applied in onViewCreated only when non-empty, so it has to be set before the view is
     * created. Otherwise the layout's own prompt stays.
     */
    String promptText;
    private String rawText;
    private String title;
    /**
     * Starts as "" so the equals checks in save, onResume and onDetach never meet null. It becomes
     * non-empty only in onViewCreated, which then also loads historyRecodeUrl, so every guarded
     * use finds the list non-null.
     */
    private String key = "";
    /**
     * -1 means no length filter is installed.
     */
    int maxLength = -1;
    private historyRecodeAdapter arrayAdapter;
    private ArrayList<String> historyRecodeUrl;
    private ListView historyRecodeUrlListView;

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        {
            ActionBarPanel.BasePanelAdapter adapter =
                    new ActionBarPanel.BasePanelAdapter(getActivity(),
                            ActionBarPanel.PanelSide.LEFT);
            adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

            ActionBarPanel.BasePanelAdapter rightAdapter =
                    new ActionBarPanel.BasePanelAdapter(getActivity(),
                            ActionBarPanel.PanelSide.RIGHT);
            rightAdapter.addPanel(null,
                    getResources().getString(R.string.save),
                    getResources().getColor(R.color.topbar_right_clolor));

            setActionBarPanel(adapter, rightAdapter, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                @Override
                public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                    if (panelType == ActionBarPanel.PanelSide.LEFT) {
                        getActivity().onBackPressed();
                    } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                        // Trimmed, so input made only of spaces counts as empty and is rejected.
                        String name = idValue.getEditableText().toString().trim();

                        ZALog.d("setActionBarMenuItem onSave text = " + name);
                        if (Utils.isEmpty(name)) {
                            showResultInfo(getString(R.string.not_empty, title));
                        } else {
                            // An entry that already exists is set back in its own place, so order
                            // and size stay the same, and new entries are appended. Example:
                            // saving "b" keeps ["a","b"], while saving "c" gives ["a","b","c"].
                            if (!key.equals("")) {
                                int index = historyRecodeUrl.indexOf(name);
                                if (index == -1) {
                                    historyRecodeUrl.add(name);
                                } else {
                                    historyRecodeUrl.set(index, name);
                                }
                            }
                            // Only this key is written at save time. Other keys reach the cache
                            // only in onDetach.
                            if (key.equals(SERVICE_ADDRESS_FRAGMENT)) {
                                ZaDataCache.instance.saveCacheData(LOGINACCOUNT,
                                        key, historyRecodeUrl);
                            }
                            Bundle retData = getFragmentResultData();
                            retData.putString(RESULT_VALUE, name);
                            notifyFragmentWorkFinish();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the rows when the screen comes back, since the adapter reads the shared list
        // directly.
        if (!key.equals("")) {
            if (arrayAdapter != null) {
                arrayAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle data = getFragmentOrignalData();
        if (data != null) {
            maxLength = data.getInt(MAX_TEXT_LENGTH, -1);
            // Missing keys fall back to -1 and "", which turn off the length cap and the history
            // list.
            rawText = data.getString(ORIGINAL_TEXT, "");
            title = data.getString(TITLE, "");
            key = data.getString(KEY_TYPE, "");
            // Hides both the list and its heading when no history key was given.
            if (key.equals("")) {
                view.findViewById(R.id.history_record_listview).setVisibility(View.GONE);
                view.findViewById(R.id.recode_title_name).setVisibility(View.GONE);
            }
        }

        idValue = (EditText) view.findViewById(R.id.mid_value);

        idValue.setText(rawText);
        if (maxLength != -1) {
            // The filter is installed after setText, so it limits later edits but does not shorten
            // the prefilled text.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            idValue.setFilters(filters);
        }

        TextView editPromptText = (TextView) view.findViewById(R.id.edit_prompt_text);
        if (!Utils.isEmpty(promptText)) {
            editPromptText.setText(promptText);
        }

        if (!key.equals("")) {
            // A key with nothing stored yields null, which is replaced by an empty list so the
            // adapter and save path can use it.
            historyRecodeUrl = (ArrayList<String>) ZaDataCache.instance.getCacheData(LOGINACCOUNT,
                    key);
            if (historyRecodeUrl == null) {
                historyRecodeUrl = new ArrayList<String>();
            }
            historyRecodeUrlListView = (ListView) view.findViewById(R.id.history_record_listview);
            arrayAdapter = new historyRecodeAdapter();
            historyRecodeUrlListView.setOnItemClickListener(this);
            historyRecodeUrlListView.setAdapter(arrayAdapter);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (!key.equals("")) {
            ZaDataCache.instance.saveCacheData(LOGINACCOUNT,
                    key, historyRecodeUrl);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Always returns true, whatever the base class returns.
     */
    @Override
    public boolean eventCallback(int eventId, Object appTag, int retCode, String message,
            Object data) {
        super.eventCallback(eventId, appTag, retCode, message, data);
        boolean ret = true;

        return ret;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Puts the tapped entry in the field and moves the cursor to its end by selecting at the
        // entry's length.
        idValue.setText("");
        idValue.setText(historyRecodeUrl.get(position));
        idValue.setSelection(historyRecodeUrl.get(position).length());
    }

    /**
     * Reads historyRecodeUrl directly with no copy, so calling notifyDataSetChanged after the list
     * changes is enough to show new rows.
     */
    private class historyRecodeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return historyRecodeUrl.size();
        }

        @Override
        public Object getItem(int position) {
            return historyRecodeUrl.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new black, padded TextView on each call and ignores convertView.
            TextView view = new TextView(getActivity());
            view.setText(historyRecodeUrl.get(position));
            view.setTextColor(Color.BLACK);
            view.setPadding(30, 15, 0, 15);
            return view;
        }

    }
}
