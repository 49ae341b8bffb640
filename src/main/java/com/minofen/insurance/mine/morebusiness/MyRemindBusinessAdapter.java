/*
 * Renders a paged list of reminder cards, each with a title and up to four content rows plus a
 * button row, and ends the list with a footer row once no more pages remain. getItemViewType and
 * onCreateViewHolder pick between footer and card holders. onBindViewHolder clears a card's row
 * layouts and hands each content entry to bindContentItem. bindContentItem picks the target layout
 * and delegates the drawing to RemindContentRenderer. A flag chosen from the card title travels
 * with every entry so a button click can report it.
 */
package com.minofen.insurance.mine.morebusiness;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.base.views.recyclerview.LoadMoreAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.MyRemindBusinessBean;
import com.minofen.insurance.mine.data.MyRemindBusinessContentBean;

import java.util.List;

public class MyRemindBusinessAdapter extends LoadMoreAdapter<MyRemindBusinessBean> {

    int footerViewType = 0;
    int itemViewType = 1;

    /**
     * The footer flag is the inverse of hasMore, the same rule setFooterEnabled applies later, so
     * the footer only shows once the last page has loaded.
     */
    public MyRemindBusinessAdapter(Context context, List list, boolean hasMore) {
        super(context, list, !hasMore);
    }



    public void setFooterEnabled(boolean hasMore) {
        hasFooter = !hasMore;
    }

    /**
     * An empty or null list reports zero rows, so a footer never appears on its own without any
     * cards.
     */
    @Override
    public int getItemCount() {
        return (mData == null || mData.size() == 0) ? 0 : super.getItemCount();
    }

    /**
     * The footer sits one past the last card: with 3 beans, positions 0 to 2 are cards and
     * position 3 is the footer. The -1 for a null list is rejected by onCreateViewHolder, but
     * getItemCount returns 0 in that case, so it is not normally reached.
     */
    @Override
    public int getItemViewType(int position) {
        if (mData == null) {
            return -1;
        }
        return (hasFooter && position == mData.size()) ? footerViewType : itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            TextView infoText = (TextView) holder.itemView.findViewById(R.id.info_text);
            infoText.setText("");
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            MyRemindBusinessBean myRemindBusinessBean = mData.get(position);
            // Chosen by the first title keyword that matches, and passed down to every content
            // entry so the button's click event can carry it.
            String actFlag = "";
            if (myRemindBusinessBean != null && myRemindBusinessBean.title != null) {
                itemViewHolder.topLeftText.setText(myRemindBusinessBean.title);
                if (myRemindBusinessBean.title.contains("")) {
                    actFlag = "";
                } else if (myRemindBusinessBean.title.contains("")) {
                    actFlag = "";
                } else if (myRemindBusinessBean.title.contains("")) {
                    actFlag = "";
                } else if (myRemindBusinessBean.title.contains("")) {
                    actFlag = "";
                }
            }


            if (myRemindBusinessBean.contentList != null) {
                // Holders are recycled, so every row layout is emptied before rebinding; otherwise
                // views from a previously bound card would remain.
                itemViewHolder.clearLayouts();

                for (int i = 0; i < myRemindBusinessBean.contentList.size(); i++) {
                    MyRemindBusinessContentBean myRemindBusinessContentBean = myRemindBusinessBean.contentList.get(i);
                    if (myRemindBusinessContentBean != null) {
                        bindContentItem(i, itemViewHolder, myRemindBusinessContentBean, actFlag);
                    }
                }
            }
        }
    }

    /**
     * Button entries always go to btnLayout, whatever their index. Other entries go to a slot by
     * their index in contentList, and indexes from 4 upward are not drawn. For example, [content,
     * key-value, btn] fills firstLayout, secLayout and btnLayout. renderContent empties its target
     * first, so a second button entry replaces the first.
     */
    private void bindContentItem(int position, ItemViewHolder itemViewHolder, MyRemindBusinessContentBean myRemindBusinessContentBean, String actFlag) {
        if (myRemindBusinessContentBean != null) {
            if (RemindContentRenderer.isButtonType(myRemindBusinessContentBean.contentType)) {
                RemindContentRenderer.renderContent(mContext, itemViewHolder.btnLayout, myRemindBusinessContentBean, actFlag);
            } else {
                if (position == 0) {
                    RemindContentRenderer.renderContent(mContext, itemViewHolder.firstLayout, myRemindBusinessContentBean, actFlag);
                } else if (position == 1) {
                    RemindContentRenderer.renderContent(mContext, itemViewHolder.secLayout, myRemindBusinessContentBean, actFlag);
                } else if (position == 2) {
                    RemindContentRenderer.renderContent(mContext, itemViewHolder.thirdLayout, myRemindBusinessContentBean, actFlag);
                } else if (position == 3) {
                    RemindContentRenderer.renderContent(mContext, itemViewHolder.fourthLayout, myRemindBusinessContentBean, actFlag);
                }

            }

            // The first row's text is drawn bold. This runs after every entry, so it also covers
            // text added to firstLayout by an earlier entry.
            if (itemViewHolder.firstLayout != null && itemViewHolder.firstLayout.getChildCount() > 0) {
                for (int k = 0; k < itemViewHolder.firstLayout.getChildCount(); k++) {
                    if (itemViewHolder.firstLayout.getChildAt(k) instanceof  TextView) {
                        ((TextView) itemViewHolder.firstLayout.getChildAt(k)).getPaint().setFakeBoldText(true);
                    }
                }
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params; RecyclerView attaches it itself.
        if (viewType == footerViewType) {
            holder = new FooterViewHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.layout_list_foot_view, parent, false));
        } else if (viewType == itemViewType) {
            holder = new ItemViewHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.my_remind_service_common_item, parent, false));
        } else {
            throw new IllegalArgumentException("");
        }
        return holder;
    }


    class FooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout footerLayout;

        public FooterViewHolder(View view) {
            super(view);
            // The footer layout's root view must be a FrameLayout, or this cast throws.
            footerLayout = (FrameLayout) view;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView topLeftText;
        LinearLayout firstLayout;
        LinearLayout secLayout;
        LinearLayout thirdLayout;
        LinearLayout fourthLayout;
        LinearLayout btnLayout;

        /**
         * The card layout must contain all six ids, because clearLayouts calls removeAllViews on
         * each of the five layouts without a null check.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            topLeftText = (TextView) itemView.findViewById(R.id.top_left);
            firstLayout = (LinearLayout) itemView.findViewById(R.id.first_layout);
            secLayout = (LinearLayout) itemView.findViewById(R.id.sec_layout);
            thirdLayout = (LinearLayout) itemView.findViewById(R.id.third_layout);
            fourthLayout = (LinearLayout) itemView.findViewById(R.id.fourth_layout);
            btnLayout = (LinearLayout) itemView.findViewById(R.id.btn_layout);
        }

        public void clearLayouts() {
            firstLayout.removeAllViews();
            secLayout.removeAllViews();
            thirdLayout.removeAllViews();
            fourthLayout.removeAllViews();
            btnLayout.removeAllViews();
        }

    }

}
