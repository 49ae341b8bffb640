/*
 * Shows a topic's name as a label above a horizontally scrolling list of its articles, backed by
 * one ZhuanTiVideoAdapter per holder. bindData relies on views found in initView and has no null
 * check, so data must not be null.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.adapter.ZhuanTiVideoAdapter;
import com.minofen.insurance.homepage.zixun.data.ZXZhuanTiDto;
import com.minofen.insurance.ui.widget.decoration.VideoListDecoration;

public class ZhuanTiVideoHolder extends BaseZxHolder<ZXZhuanTiDto> {

    TextView videoLabel;
    RecyclerView liveRecycler;
    public View bottomSpace;
    ZhuanTiVideoAdapter videoAdapter;
    View labelLayout;

    public ZhuanTiVideoHolder(Context cxt, int resLayoutId, ViewGroup parent) {
        super(cxt, resLayoutId, parent);

    }

    @Override
    void initView(View holder) {
        bottomSpace = holder.findViewById(R.id.bottom_space);
        videoLabel = (TextView) holder.findViewById(R.id.video_label);
        liveRecycler = (RecyclerView) holder.findViewById(R.id.hot_live_recyclerview);
        labelLayout = holder.findViewById(R.id.label_layout);
        // Added once per holder in initView, since adding it on each bind would stack decorations.
        liveRecycler.addItemDecoration(new VideoListDecoration());
        if (videoAdapter == null) {
            videoAdapter = new ZhuanTiVideoAdapter(context);
        }
    }

    @Override
    protected void bindData(final ZXZhuanTiDto data, int position) {
        LogUtils.debug("--xx-- bindData " + position + " zhuanTi_2");
        videoLabel.setText(data.topicName);
        // A new horizontal layout manager replaces the previous one on every bind.
        liveRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        if (videoAdapter == null) {
            videoAdapter = new ZhuanTiVideoAdapter(context);
        }
        liveRecycler.setAdapter(videoAdapter);
        // The adapter receives the topic id together with the article list, and then all items are
        // redrawn.
        videoAdapter.setVideoItems(data.topicId, data.articleList);
        videoAdapter.notifyDataSetChanged();
        // Only the label area navigates to the topic URL, and it logs an event keyed by topic id
        // first.
        labelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent("tag:Toutiao_list_topic_04_" + data.topicId);
                new Router().navigate(context, data.topicUrl);
            }
        });
    }

    @Override
    protected void setShowDivider(boolean b) {
        // GONE removes the spacer from the layout rather than leaving blank space.
        if (bottomSpace != null) {
            bottomSpace.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

}
