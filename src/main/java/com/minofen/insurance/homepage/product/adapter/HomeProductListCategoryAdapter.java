/*
 * Builds the home product page as a vertical sequence of category blocks. Each block has an
 * optional title, an optional video card, a nested product list and an optional list of CMS
 * resource items showing their material names. setContents swaps in the category list and
 * refreshes everything. Each Holder creates its resource list, layout manager and spacing once in
 * its constructor; bind then fills the block from one HomeProductListContent and creates a fresh
 * HomeProductListAdapter for the goods. Taps on the video card or on a resource item go to
 * CmsNavigator.jumpToUrl, and a tap on the video description opens a dialog. As in the other
 * adapters, each non-constructor method first defers to PatchProxy.
 */
package com.minofen.insurance.homepage.product.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.product.data.HomeProductListContent;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsResourceBean;

import java.util.List;

public class HomeProductListCategoryAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Category blocks in display order. Null entries render as empty blocks, and a null list gives
     * zero blocks. The list stays null until setContents is called.
     */
    private List<HomeProductListContent> contents;

    /**
     * Replaces the whole list by reference and redraws every block. There is no per-item diff, so
     * each call rebinds every visible holder.
     */
    public void setContents(List<HomeProductListContent> contents) {
        if (PatchProxy.proxy(new Object[]{contents}, this, changeQuickRedirect, false, 4383,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.contents = contents;
        notifyDataSetChanged();
    }

    /**
     * The context is used for inflating views, converting dp sizes and navigating. The adapter
     * starts empty because contents is still null.
     */
    public HomeProductListCategoryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 4384,
                new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        } else {
            // Inflates layout_product_category_item. All of the holder's one-time setup runs in
            // the Holder constructor.
            return new Holder(
                    LayoutInflater.from(context).inflate(R.layout.layout_product_category_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4385,
                new Class[]{
                        RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Entries may be null. Holder.bind still sets the divider, clears the row and then stops.
        if (holder instanceof Holder) {
            ((Holder) holder).bind(contents.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 4386,
                new Class[] {}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (contents == null) {
            return 0;
        } else {
            return contents.size();
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * View references are found once in the constructor and reused on every bind of this
         * recycled block.
         */
        TextView personNumber;
        SimpleDraweeView videoPortrait;
        TextView videoTitle;
        ViewGroup videoLayout;
        ViewGroup videoDescLayout;
        TextView videoDescText;
        ViewGroup videoContentLayout;

        /**
         * Replaced by a new adapter on each bind, so goods from an earlier category never carry
         * over.
         */
        HomeProductListAdapter productAdapter;
        VerticalRecyclerView productList;

        RecyclerView contentRecycler;
        /**
         * Created once per holder and reused. bind only swaps its items, so the layout manager,
         * holder creator and decoration stay in place.
         */
        BaseRecyclerViewAdapter<CmsResourceBean.DataBean> newsAdapter;

        public TextView title;
        View divider;
        View contentDivider;

        /**
         * Finds all child views and wires the nested resource list. This runs once per holder, not
         * once per bind. That is why the item decoration is added here: added in bind, another
         * offset would stack on every rebind.
         */
        Holder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            divider = itemView.findViewById(R.id.diver_liner);
            productList = itemView.findViewById(R.id.list);
            videoLayout = itemView.findViewById(R.id.product_video_ll);
            videoDescLayout = itemView.findViewById(R.id.video_desc_ll);
            videoContentLayout = itemView.findViewById(R.id.video_content_ll);
            videoDescText = itemView.findViewById(R.id.video_desc_text);
            videoTitle = itemView.findViewById(R.id.video_title_item);
            personNumber = itemView.findViewById(R.id.person_number_item);
            videoPortrait = itemView.findViewById(R.id.video_portrait_drawee);
            contentRecycler = itemView.findViewById(R.id.product_content_recycle);
            contentDivider = itemView.findViewById(R.id.content_divider_line);
            LinearLayoutManager contentLinearLayoutManager = new LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL, false);
            contentRecycler.setLayoutManager(contentLinearLayoutManager);
            newsAdapter = new BaseRecyclerViewAdapter<>(context);
            // Maps CmsResourceBean.DataBean items to rows inflated from layout_product_qa_item.
            // Each row shows the item's material name and navigates when tapped.
            newsAdapter.registerHolder(CmsResourceBean.DataBean.class,
                    new ViewHolderCreator<CmsResourceBean.DataBean, BaseRecyclerViewHolder>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public BaseRecyclerViewHolder get(ViewGroup parent) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this,
                                    changeQuickRedirect, false, 4390,
                                    new Class[]{ViewGroup.class}, BaseRecyclerViewHolder.class);
                            if (result.isSupported) {
                                return (BaseRecyclerViewHolder) result.result;
                            } else {
                                View view = LayoutInflater.from(context).inflate(R.layout.layout_product_qa_item,
                                        parent, false);
                                return new BaseRecyclerViewHolder<CmsResourceBean.DataBean, View>(context, view) {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void bind(int position, CmsResourceBean.DataBean dataBean) {
                                        if (PatchProxy.proxy(new Object[]{new Integer(position), dataBean}, this,
                                                changeQuickRedirect, false, 4391,
                                                new Class[]{int.class, CmsResourceBean.DataBean.class},
                                                Void.TYPE).isSupported) {
                                            return;
                                        }
                                        super.bind(position, dataBean);
                                        TextView qaName = (TextView) findViewCached(R.id.product_qa_item);
                                        qaName.setText(dataBean.getMaterialName());
                                        // Each bind replaces the click listener, so a recycled row
                                        // always opens the item it currently shows.
                                        getView().setOnClickListener(v -> {
                                            this.onItemClick(dataBean, v);
                                        });
                                    }

                                    private void onItemClick(CmsResourceBean.DataBean dataBean, View view) {
                                        if (PatchProxy.proxy(new Object[]{dataBean, view}, this,
                                                changeQuickRedirect, false, 4392,
                                                new Class[]{
                                                        CmsResourceBean.DataBean.class, View.class},
                                                Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // Passes the outer adapter's context, the item's goto url,
                                        // its login flag and its id converted to a String by
                                        // concatenation.
                                        CmsNavigator.getInstance().jumpToUrl(HomeProductListCategoryAdapter.this.context,
                                                dataBean.getGotoUrl(), dataBean.getIsNeedLogin(), "" + dataBean.getId());
                                    }
                                };
                            }
                        }
                    });
            // Spacing for the resource rows: 7 dp above every row and an extra 12 dp below only
            // the last one. Both are converted to pixels once per holder and captured by the
            // decoration.
            int toPxMarginBottom = DeviceUtils.dpToPxDensity(context, 12.0F);
            int toDimension = DeviceUtils.dpToPxDensity(context, 7.0F);
            contentRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                        @NonNull RecyclerView.State state) {
                    if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect,
                            false, 4393,
                            new Class[]{Rect.class, View.class,
                                    RecyclerView.class,
                                    RecyclerView.State.class},
                            Void.TYPE).isSupported) {
                        return;
                    }
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    // Without an adapter there is no item count to find the last row, so no
                    // offsets are set.
                    if (adapter == null) {
                        return;
                    }
                    // For example, with 3 items, the rows at adapter positions 0 and 1 get only a
                    // 7 dp top offset. Position 2, which equals itemCount - 1, gets 7 dp on top
                    // and 12 dp below.
                    if (parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
                        outRect.top = toDimension;
                        outRect.bottom = toPxMarginBottom;
                    } else {
                        outRect.top = toDimension;
                    }
                }
            });
            contentRecycler.setAdapter(newsAdapter);
        }

        /**
         * Fills this block from one category. Each view changed in one branch is reset in the
         * other, so a recycled holder shows nothing left over from an earlier category.
         */
        public void bind(HomeProductListContent content, int position) {
            if (PatchProxy.proxy(new Object[]{content, new Integer(position)}, this, changeQuickRedirect, false,
                    4387,
                    new Class[]{HomeProductListContent.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // The divider separates this block from the one above it, so the first block hides it.
            if (position == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            // A null category clears the title, video and lists so nothing from a previous binding remains.
            if (content == null) {
                title.setText("");
                title.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                productList.setAdapter(null);
                newsAdapter.setItems(null);
                contentRecycler.setVisibility(View.GONE);
                contentDivider.setVisibility(View.GONE);
                return;
            }
            // An empty or null category name hides the title instead of leaving a blank line.
            if (!TextUtils.isEmpty(content.categoryName)) {
                title.setText(content.categoryName);
                title.setVisibility(View.VISIBLE);
            } else {
                title.setText("");
                title.setVisibility(View.GONE);
            }
            // The video card shows only when videoContent exists. Its description row, play count,
            // image and click handlers are set only in that case, which is what lets the click
            // handlers read videoContent without a check.
            if (content.videoContent == null) {
                videoLayout.setVisibility(View.GONE);
            } else {
                videoLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(content.videoContent.descrip)) {
                    videoDescLayout.setVisibility(View.GONE);
                } else {
                    videoDescLayout.setVisibility(View.VISIBLE);
                    videoDescText.setText(content.videoContent.descrip);
                    videoDescLayout.setOnClickListener(v -> {
                        showVideoTipsDialog(content, v);
                    });
                }
                videoTitle.setText(content.videoContent.getMaterialName());
                // An empty or null play count is shown as "0". A fixed suffix is then appended, so
                // playNum "" and playNum null both display "0" followed by that suffix.
                String personNumberText = content.videoContent.playNum;
                if (TextUtils.isEmpty(personNumberText)) {
                    personNumberText = "0";
                }
                personNumber.setText(personNumberText + "人观看");
                ImageLoader.display(videoPortrait, content.videoContent.getImageUrl());
                // Tapping the card body navigates to the video. Tapping the description row opens
                // the tips dialog instead.
                videoContentLayout.setOnClickListener(v -> {
                    onVideoClick(content, v);
                });
            }

            // A new inner adapter is made on every bind. A null goodsList is accepted and yields
            // an empty product list, because that adapter counts null as zero items.
            productAdapter = new HomeProductListAdapter(context, content.goodsList);
            productList.setAdapter(productAdapter);
            // The resource list and its divider show only when newsContent is non-empty. Otherwise
            // the items are cleared, so a recycled block keeps none of its earlier rows.
            if (content.newsContent == null || content.newsContent.size() == 0) {
                newsAdapter.setItems(null);
                contentRecycler.setVisibility(View.GONE);
                contentDivider.setVisibility(View.GONE);
            } else {
                newsAdapter.setItems(content.newsContent);
                contentRecycler.setVisibility(View.VISIBLE);
                contentDivider.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Shows a centred modal dialog with the category name as its title and the video's
         * descripPop text as its body. It is reached only through a listener installed when
         * videoContent is non-null, and the read of descripPop relies on that.
         */
        private void showVideoTipsDialog(HomeProductListContent content, View view) {
            if (PatchProxy.proxy(new Object[]{content, view}, this, changeQuickRedirect, false, 4389,
                    new Class[]{HomeProductListContent.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Inflated with no parent because the dialog, not a view group, hosts it as its
            // content view.
            View dialogView = LayoutInflater.from(context).inflate(R.layout.product_video_tips_dialog_layout, null);
            TextView tvTitle = dialogView.findViewById(R.id.title);
            TextView tvContent = dialogView.findViewById(R.id.content);
            tvTitle.setText(content.categoryName);
            tvContent.setText(content.videoContent.descripPop);
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(dialogView);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window width is set to the first value returned by ScreenUtils.getScreenSize.
            lp.width = ScreenUtils.getScreenSize(context)[0];
            window.setAttributes(lp);
            // The back key cannot cancel the dialog, so the close button's listener is the only
            // shown path that dismisses it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);//点击Dialog以外的区域，Dialog不会消失
            dialog.show();
            dialogView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4394,
                            new Class[]{android.view.View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    dialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        /**
         * Navigates to the video's goto url with its login flag and its id as a String. The
         * listener that calls this is installed only when videoContent is non-null.
         */
        private void onVideoClick(HomeProductListContent content, View view) {
            if (PatchProxy.proxy(new Object[]{content, view}, this, changeQuickRedirect, false, 4388,
                    new Class[]{HomeProductListContent.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            CmsNavigator.getInstance().jumpToUrl(context, content.videoContent.getGotoUrl(), content.videoContent.getIsNeedLogin(), "" + content.videoContent.getId());
        }
    }
}
