/*
 * Shows a list of frequently asked questions, one text row per MsjCommonIssueDto held in the base
 * adapter's mData. Each row's tap handler puts the bound question object, as a Parcelable under
 * the key "COMMONISSUE", and navigates to the question-detail route, where the screen reads that
 * key back. The view holder finds its two views once, when it is built, so binding only sets the
 * text and the handler.
 */
package com.minofen.finance.msj.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.finance.R;
import com.minofen.finance.msj.data.MsjCommonIssueDto;

import java.util.List;

public class CommonIssueAdapter extends BaseRecyclerAdapter<MsjCommonIssueDto, RecyclerView.ViewHolder> {

    public CommonIssueAdapter(Context context, List<MsjCommonIssueDto> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params; RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_common_issue_item, parent, false);
        CommonIssueViewHolder holder = new CommonIssueViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MsjCommonIssueDto issue = mData.get(position);
        // A null issue leaves the previous text but still gets a tap handler.
        if (issue != null) {
            ((CommonIssueViewHolder) holder).questionView.setText(""+issue.question);
        }

        ((CommonIssueViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            // The handler captures the issue bound here, not one read at tap time.
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("COMMONISSUE",issue);
                new Router().navigate(mContext,"zaapp://zai.cashloan.commonissuedetail",bundle);
            }
        });
    }

    class CommonIssueViewHolder extends RecyclerView.ViewHolder {
        TextView questionView;
        View itemLayout;

        CommonIssueViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        void bindViews(View view) {
            questionView = (TextView) view.findViewById(R.id.tv_desc);
            itemLayout = view.findViewById(R.id.item_layout);
        }
    }
}
