/*
 * Shows one topic as a label above a horizontal strip of its videos. initView adds the decoration
 * and creates the adapter. bind sets the label, attaches a new horizontal layout manager, passes
 * the topic id and article list to the adapter and refreshes it. Tapping the label logs a fixed
 * trace, and a source-prefixed one as well when getSource() is non-blank, then opens topicUrl.
 * setDividerVisible shows the bottom spacer only when the row is last.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.adapter.ZhuanTiVideoAdapter;
import com.minofen.insurance.homepage.zixun.data.ZXZhuanTiDto;
import com.minofen.insurance.ui.widget.itemdecoration.ZhuanTiVideoDectoration;

public class ZXZhuanTiVideoHolder extends ZxListBaseDelegate<ZXZhuanTiDto> {
    public View bottomSpace;
    RecyclerView recyclerView;
    ZhuanTiVideoAdapter adapter;
    TextView labelView;

    View labelLayout;

    public ZXZhuanTiVideoHolder(Context context, int id, ViewGroup parent) {
        super(context, id, parent);
    }

    @Override
    void initView(View itemView) {
        bottomSpace = itemView.findViewById(R.id.bottom_space);
        labelView = itemView.findViewById(R.id.video_label);
        recyclerView = itemView.findViewById(R.id.hot_live_recyclerview);
        labelLayout = itemView.findViewById(R.id.label_layout);
        // This is added once in initView because each addItemDecoration call adds another
        // decoration, so calling it in bind would stack them.
        recyclerView.addItemDecoration(new ZhuanTiVideoDectoration());
        if (adapter == null) {
            adapter = new ZhuanTiVideoAdapter(context);
        }
    }

    @Override
    public void setDividerVisible(boolean isLast) {
        if (bottomSpace == null) {
            return;
        }
        bottomSpace.setVisibility(isLast ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bind(final ZXZhuanTiDto data, int pos) {
        LogUtils.debug("--xx-- bindData " + pos + " zhuanTi_2");
        this.labelView.setText(data.topicName);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (adapter == null) {
            adapter = new ZhuanTiVideoAdapter(context);
        }
        recyclerView.setAdapter(adapter);
        adapter.setVideos(data.topicId, data.articleList);
        adapter.notifyDataSetChanged();

        // The listener is set again on each bind so that the click uses the current topic's id and
        // URL.
        labelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogger.getInstance().logTrace("tag:Toutiao_list_topic_04_" + data.topicId);
                if (!StringUtils.isBlank(getSource())) {
                    AppLogger.getInstance().logTrace(getSource() + data.topicId);
                }
                new AppRouter().navigate(ZXZhuanTiVideoHolder.this.context, data.topicUrl);
            }
        });
    }

}
