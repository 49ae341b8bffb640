/*
 * Shows the questions of one catalog in a list and keeps them current. On activity creation the
 * list is first filled from the cache kept in ZaDataCache for this catalog, and then a fresh load
 * is requested through getModuleDataServiceMgr().getQuestionList(catalog). The reply arrives in
 * eventCallback, which stores a non-empty result in both the cache and the shared response field
 * that the inline adapter reads. A reload is started in four cases: the login state changed while
 * the fragment was paused, the user tapped the network error view, a question detail screen
 * returned RESULT_OK, or the activity was created.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.widget.HeaderScrollHelper;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.Question;
import com.minofen.insurance.ui.activity.CarHomeActivity;
import com.minofen.insurance.ui.activity.QuestionDetailActivity;

@LogPageName(name = "QuestionFragment")
public class QuestionFragment extends FragmentBaseVersion200 implements View.OnClickListener, HeaderScrollHelper.ScrollableContainer {


    public static String QUESITON_CATALOG = "KEY_CATALOG";

    String catalog;
    ListView listView;
    View nodataView, newWorkErrorView;
    TextView msgTxt;
    Button actionBt;
    /**
     * The last usable response, taken from the cache or from the network. The adapter reads it
     * directly, and while it or any of its nested parts is null the list has zero rows and shows
     * nodataView instead.
     */
    Question.QuestionResponse response;
    BaseAdapter adapter;
    ActionBarPanel.BasePanelAdapter left_panel;
    ActionBarPanel.BasePanelAdapter right_panel;

    /**
     * The login state at the last load. onResume compares the current state against this value to
     * decide whether a reload is needed.
     */
    boolean isLogin;

    @Override
    public View getScrollableView() {
        // Gives HeaderScrollHelper the list, so that header scrolling can follow the list's scroll
        // position.
        return listView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Log.d("QuestionFragment", catalog + "Fragment:onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Log.d("QuestionFragment", catalog + "Fragment:onDetach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("QuestionFragment", catalog + "Fragment:onCreateView");

        final View view = inflater.inflate(R.layout.fragement_question, container, false);

        newWorkErrorView = view.findViewById(R.id.newWorkErrorView);
        nodataView = view.findViewById(R.id.nodataView);

        msgTxt = (TextView) nodataView.findViewById(R.id.msgTxt);
        msgTxt.setText("还没有任何问题信息");
        actionBt = (Button) nodataView.findViewById(R.id.actionBt);
        // The button is hidden, so the empty view shows only its message.
        actionBt.setVisibility(View.GONE);
        // A tap on the error view goes to onClick, which hides the empty view and the error view
        // and requests the list again.
        newWorkErrorView.setOnClickListener(this);

        listView = (ListView) view.findViewById(R.id.listView);
        listView.setEmptyView(nodataView);

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // The count is non-zero only when the response, its questionProgram and its
                // questionList are all non-null. Any null among them gives an empty list, so
                // getView never reads a null array.
                if (null != response && null != response.questionProgram && null != response.questionProgram.questionList)
                    return response.questionProgram.questionList.length;
                else
                    return 0;
            }

            @Override
            public Object getItem(int position) {
                // This returns the position, not the question. Row clicks find their question
                // through the ViewHolder tag instead.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                if (null == convertView) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
                    // The holder is stored as the row's tag so that onClick can read it back.
                    // Every row uses this fragment as its click listener.
                    convertView.setTag(holder);
                    holder.questionTxt = (TextView) convertView.findViewById(R.id.quesitonTxt);
                    convertView.setOnClickListener(QuestionFragment.this);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // The question is rebound on every call, so a recycled row always refers to the
                // question at its current position.
                holder.question = response.questionProgram.questionList[position];
                holder.questionTxt.setText(holder.question.question);
                return convertView;
            }
        };

        listView.setAdapter(adapter);


        return view;
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBarPanel() {
        //初始化左边的panel
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable leftIcon = this.getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(leftIcon, null);

        right_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        right_panel.addPanel(null, "违章信息");
        // In the listener, LEFT closes the host activity and RIGHT opens CarHomeActivity through
        // startLoginTransferActivity.
        setActionBarPanel(left_panel, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter adapter, View view, int index) {
                        if (type == ActionBarPanel.PanelSide.LEFT) {
                            getActivity().finish();
                        } else if (type == ActionBarPanel.PanelSide.RIGHT) {
                            Intent intent = new Intent(QuestionFragment.this.getContext(), CarHomeActivity.class);
                            startLoginTransferActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.d("QuestionFragment", catalog + "Fragment:onActivityCreated");

        initActionBarPanel();

        // Cached data for this catalog is shown at once, before the network reply arrives. The
        // cached value may be null when nothing was saved before.
        response = (Question.QuestionResponse) ZaDataCache.instance.getCacheData("", ZaDataCache.QUESTION_PREFIX + catalog);

        isLogin = getServiceDataMgr().isUserLogined();

        updateUI();

        // The list is requested here and the result arrives in eventCallback. The progress
        // indicator stays up until that reply comes back.
        showProgress(true);
        getModuleDataServiceMgr().getQuestionList(catalog);

    }

    @Override
    public void onStart() {
        super.onStart();

        Log.d("QuestionFragment", catalog + "Fragment:onStart");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("QuestionFragment", catalog + "Fragment:onResume");

        boolean _login = getServiceDataMgr().isUserLogined();
        // The list is reloaded only when the login state has changed since it was last recorded,
        // for example after the user logs in on another screen.
        if (_login != isLogin) {
            isLogin = _login;
            showProgress(true);
            getModuleDataServiceMgr().getQuestionList(catalog);
        }


    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d("QuestionFragment", catalog + "Fragment:onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.d("QuestionFragment", catalog + "Fragment:onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("QuestionFragment", catalog + "Fragment:onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d("QuestionFragment", catalog + "Fragment:onDestroyView");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.d("QuestionFragment", catalog + "Fragment:setUserVisibleHint");

    }

    void updateUI() {
        if (null != response && null != response.questionProgram && null != response.questionProgram.questionList) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {


        String _tag = "";
        String _catalog = "";
        // The tag is expected to be a String array holding the operation name and then the
        // catalog. Any other tag leaves both values empty, so the check below fails.
        if (eventTag instanceof String[]) {
            String[] _array = (String[]) eventTag;
            _tag = _array[0];
            _catalog = _array[1];
        }
        // Replies for a different catalog are ignored, so this fragment only reacts to its own
        // request.
        if ("getQuestionList".equals(_tag) && catalog.equals(_catalog)) {
            if (eventID == 3028) {
                // Progress is hidden for both success and failure of the matching event.
                showProgress(false);
                if (resultCode == 0) {
                    Question.QuestionResponse questionResponse = (Question.QuestionResponse) data;
                    // Only a non-empty list is cached and replaces response. A null or empty reply
                    // keeps the previous data and only refreshes the list.
                    if (null != questionResponse && null != questionResponse.questionProgram && null != questionResponse.questionProgram.questionList && questionResponse.questionProgram.questionList.length > 0) {
                        ZaDataCache.instance.saveCacheData("", ZaDataCache.QUESTION_PREFIX + catalog, questionResponse);
                        response = questionResponse;
                        newWorkErrorView.setVisibility(View.GONE);
                        updateUI();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else if (response == null) {
                    newWorkErrorView.setVisibility(View.VISIBLE);
                }
            }

        }

        // Every event is passed on to the base class, whether or not it was handled here.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.newWorkErrorView) {
            // Both views are hidden so that only the progress indicator shows while the retry
            // runs.
            nodataView.setVisibility(View.GONE);
            newWorkErrorView.setVisibility(View.GONE);
            showProgress(true);
            getModuleDataServiceMgr().getQuestionList(catalog);
        } else {
            Object _tag = v.getTag();
            if (_tag instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) _tag;
                Intent intent = new Intent(getContext(), QuestionDetailActivity.class);
                // The Question goes into the extra directly, so it has to be Serializable or
                // Parcelable for this putExtra call to compile.
                intent.putExtra("QUESITON_ITEM", viewHolder.question);
                // Request code 1 is matched in onActivityResult, which reloads the list when the
                // detail screen returns RESULT_OK.
                startActivityForResult(intent, 1);

            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            showProgress(true);
            getModuleDataServiceMgr().getQuestionList(catalog);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void showProgress(boolean show) {
        // Every progress call from this fragment passes true as the second argument of the base
        // method.
        super.showProgress(show, true);
    }


    /**
     * Each row view holds one holder. It keeps the row's text view and the question currently
     * bound to it.
     */
    static class ViewHolder {
        TextView questionTxt;
        Question question;
    }

}
