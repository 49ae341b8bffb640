/*
 * Binds a card with a title, a horizontal row of topic tabs, a vertical list of the selected
 * topic's articles and a link line under them. bind fills both RecyclerViews from
 * data.result.content.topicList, and a tab tap calls selectTopic, which swaps the article list,
 * the link text and the link's click action. selectedIndex is the state these methods share: bind
 * reads it to choose the topic to show and mark, selectTopic writes it, and openDetail reads it
 * when the link is tapped. initView must run before bind, because bind uses the views that
 * initView looks up.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.adapter.ZXInsuredGuideCategoryAdapter;
import com.minofen.insurance.homepage.zixun.adapter.ZXInsuredGuideContentAdapter;
import com.minofen.insurance.homepage.zixun.data.ZXInsuredGuideResponse;

import java.util.ArrayList;

public class ZXInsuredGuideHolder extends ZxListBaseDelegate<ZXInsuredGuideResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    RecyclerView categoryRecycler;
    RecyclerView contentRecycler;
    ZXInsuredGuideCategoryAdapter categoryAdapter;
    ZXInsuredGuideContentAdapter contentAdapter;
    TextView descText;
    TextView title;
    /**
     * Index into the current topic list of the topic whose articles are shown. It is kept across
     * binds, so a reused holder reopens the same tab position with new data.
     */
    int selectedIndex = 0;

    public ZXInsuredGuideHolder(Context context, int layoutView, ViewGroup parent) {
        super(context, layoutView, parent);
    }

    @Override
    void initView(View view) {
        // Robust hot-patch hook: when a patch for this method is loaded, proxy runs it and
        // isSupported makes the original body return at once. Most methods below begin with the
        // same guard.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5392, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        title = view.findViewById(R.id.tv_title);
        categoryRecycler = view.findViewById(R.id.recycler_category);
        contentRecycler = view.findViewById(R.id.recycler_content);
        descText = view.findViewById(R.id.tv_des);
    }

    @Override
    void bind(ZXInsuredGuideResponse data, int position) {
        // Any null link down to topicList, or an empty list, returns before a view is touched, so
        // the views keep what an earlier bind set.
        if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 5393, new Class[]{ZXInsuredGuideResponse.class, Integer.TYPE}, Void.TYPE).isSupported || data == null || data.result == null || data.result.content == null || data.result.content.topicList == null || data.result.content.topicList.size() == 0) {
            return;
        }
        ArrayList<ZXInsuredGuideResponse.ZXInsuredGuideTopic> topics = data.result.content.topicList;
        title.setText(data.result.content.title);
        // The link text is built from the selected topic's tbName and articleNum, so an articleNum
        // of 12 puts 12 into the sentence between its fixed parts.
        descText.setText("查看「" + topics.get(selectedIndex).tbName + "」全部" + topics.get(selectedIndex).articleNum + "篇文章");
        // Until a tab is tapped, the link opens the topic that selectedIndex names at click time,
        // not at bind time.
        descText.setOnClickListener(view -> openDetail(topics, view));
        // Adapters and layout managers are created once per holder. Later binds push new data and a
        // tab listener for that data into them.
        if (categoryAdapter == null) {
            categoryAdapter = new ZXInsuredGuideCategoryAdapter(context, topics);
            topics.get(0).isSelected = true;
            categoryRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            categoryRecycler.setAdapter(categoryAdapter);
            categoryAdapter.setListener(position1 -> selectTopic(topics, position1));
        } else {
            // On a rebind the isSelected flags are rebuilt so that only the topic at selectedIndex
            // is marked, which overrides any flags already set on the incoming data.
            for (int i = 0; i < topics.size(); i++) {
                ZXInsuredGuideResponse.ZXInsuredGuideTopic topic = topics.get(i);
                if (i == selectedIndex) {
                    topic.isSelected = true;
                } else {
                    topic.isSelected = false;
                }
            }

            categoryAdapter.setTopics(topics);
            // The listener is replaced on each bind so that tab taps index into this bind's list
            // rather than the list an earlier lambda captured.
            categoryAdapter.setListener(position1 -> selectTopic(topics, position1));
        }

        if (contentAdapter == null) {
            contentAdapter = new ZXInsuredGuideContentAdapter(context, topics.get(selectedIndex).articleList);
            // The topic's code goes to the content adapter together with its articles, both from
            // the same selected topic.
            contentAdapter.setPopulation(topics.get(selectedIndex).code);
            contentRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            contentRecycler.setAdapter(contentAdapter);
        } else {
            contentAdapter.setPopulation(topics.get(selectedIndex).code);
            contentAdapter.setArticles(topics.get(selectedIndex).articleList);
        }
    }

    /**
     * Click action for the link before any tab tap: it opens the detailUrl of the topic at
     * selectedIndex and logs nothing.
     */
    private void openDetail(ArrayList<ZXInsuredGuideResponse.ZXInsuredGuideTopic> topics, View view) {
        if (PatchProxy.proxy(new Object[]{topics, view}, this, changeQuickRedirect, false, 5396, new Class[]{ArrayList.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        new AppRouter().navigate(context, topics.get(selectedIndex).detailUrl);
    }

    /**
     * Handles a tap on the tab at position. It shows that topic's articles and code, rewrites the
     * link text and rebinds the link to onMoreClick for this position, then stores the position so
     * later binds and openDetail use it.
     */
    private void selectTopic(ArrayList<ZXInsuredGuideResponse.ZXInsuredGuideTopic> topics, int position) {
        if (PatchProxy.proxy(new Object[]{topics, new Integer(position)}, this, changeQuickRedirect, false, 5394, new Class[]{ArrayList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        contentAdapter.setArticles(topics.get(position).articleList);
        contentAdapter.setPopulation(topics.get(position).code);
        descText.setText("查看「" + topics.get(position).tbName + "」全部" + topics.get(position).articleNum + "篇文章");
        descText.setOnClickListener(view -> onMoreClick(topics, position, view));
        selectedIndex = position;
    }

    /**
     * Opens the chosen topic's detailUrl, then logs a trace whose name embeds the topic code, so
     * code A gives AppToutiao_Insurance_Population_A_More.
     */
    private void onMoreClick(ArrayList<ZXInsuredGuideResponse.ZXInsuredGuideTopic> topics, int position, View view) {
        if (PatchProxy.proxy(new Object[]{topics, new Integer(position), view}, this, changeQuickRedirect, false, 5395, new Class[]{ArrayList.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        new AppRouter().navigate(context, topics.get(position).detailUrl);
        AppLogger.getInstance().logTrace("AppToutiao_Insurance_Population_" + topics.get(position).code + "_More");
    }

    @Override
    void setDividerVisible(boolean value) {

    }
}
