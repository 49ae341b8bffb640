/*
 * Shows claim service articles as a RecyclerView list of single-image rows, all built from one
 * layout and a VH holder whose fields carry @BindView ids. onBindViewHolder writes the title, view
 * count, origin and first cover image. A tap opens the article url through AppRouter and logs a
 * trace event. setArticles swaps the whole list and redraws every row.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.ClaimArticleResponse;

import java.util.ArrayList;
import java.util.List;

public class ClaimServiceArticleAdapter extends RecyclerViewBaseAdapter<ClaimArticleResponse.ClaimArticle> {

	/**
	 * Joined in front of the article id to name the trace event; for example, prefix "x_" and id
	 * "42" log "x_42".
	 */
	private String eventPrefix = "";

	public ClaimServiceArticleAdapter(Context context, List<ClaimArticleResponse.ClaimArticle> datas, String eventPrefix) {
		super(context, datas);
		this.eventPrefix = eventPrefix;
	}

	/**
	 * Keeps the given list itself, so later changes the caller makes to it show up on the next
	 * bind; notifyDataSetChanged rebinds every visible row.
	 */
	public void setArticles(ArrayList<ClaimArticleResponse.ClaimArticle> articles) {
		mData = articles;
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new VH(mInflater.inflate(R.layout.item_claim_service_single_img_content, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		// A position outside the data leaves the row as it was last bound.
		if (mData == null || mData.size() == 0 || position > mData.size() - 1) {
			return;
		}
		final ClaimArticleResponse.ClaimArticle article = mData.get(position);

		VH vh = (VH) viewHolder;
		vh.tv_title.setText(article.title);
		vh.tv_watch_count.setText(article.viewNum);
		vh.tv_origin.setText(article.origin);

		// The listener captures this binding's article; each rebind replaces it, so a recycled row
		// opens the article it now shows.
		vh.itemView.setOnClickListener(new View.OnClickListener() {
			//点击跳转文章
			@Override
			public void onClick(View v) {
				new AppRouter().navigate(mContext, article.articleUrl);
				AppLogger.getInstance().logTrace(eventPrefix + article.articleId);
			}
		});

		// Only the first cover image is shown. With no covers, the image view is cleared, and so is
		// the uri ImageLoader remembers in its content description, so a later cover loads again.
		if (article.coverImageList != null && article.coverImageList.size() != 0) {
			//显示图片
			ImageLoader.display(vh.img_product, article.coverImageList.get(0));
		} else {
			vh.img_product.setImageURI((String) null);
			vh.img_product.setContentDescription(null);
		}
	}

	class VH extends BaseViewHolder {
		@BindView(R.id.img) BaseDraweeView img_product;
		@BindView(R.id.tv_title) TextView tv_title;
		@BindView(R.id.tv_origin) TextView tv_origin;
		@BindView(R.id.tv_watch_count) TextView tv_watch_count;
		@BindView(R.id.divider) View divider;

		VH(View itemView) {
			super(itemView);
		}
	}
}
