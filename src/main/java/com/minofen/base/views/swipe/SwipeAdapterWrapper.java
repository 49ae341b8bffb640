/*
 * Wraps another RecyclerView.Adapter to add an optional footer row, item click callbacks and swipe
 * menus. Inner rows keep their own positions and view types. The footer sits at the position equal
 * to the inner item count, uses view type -1, and binding it calls the RefreshListener's
 * onLoadMore. When a SwipeMenuCreator is set, each created holder's view is placed inside an
 * inflated SwipeMenuLayout, and the holder's itemView field is switched to that layout by
 * reflection. Lifecycle callbacks for non-footer holders go on to the inner adapter.
 */
package com.minofen.base.views.swipe;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.R;
import com.minofen.base.views.refreshLayout.MyRefreshLayout;

import java.lang.reflect.Field;
import java.util.List;

public class SwipeAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private LayoutInflater inflater;

    static class ViewHolder extends RecyclerView.ViewHolder {

        protected ViewHolder() {
            super(null);
        }
    }

    /**
     * Holder for the footer row. Its type lets the recycle callbacks recognise the footer even
     * when it no longer has an adapter position.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    private ItemClickListener itemClickListener;

    /**
     * The adapter, context and load-more listener are fixed here. The menu creator, the menu-click
     * listener and whether an item-click listener is attached are read only when a holder is
     * created, so they must be set before that to affect it.
     */
    public SwipeAdapterWrapper(RecyclerView.Adapter innerAdapter, Context context,
                               MyRefreshLayout.RefreshListener loadMoreListener) {
        this.innerAdapter = innerAdapter;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.loadMoreListener = loadMoreListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setMenuItemClickListener(MenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    /** 列表末尾显示“加载更多”行；绑定这一行时调用加载更多 */
    public void showFooter() {
        // hasFooter is set before notifying, so getItemCount already counts the footer when
        // RecyclerView asks; with 5 inner items the footer is inserted at position 5.
        if (!hasFooter) {
            hasFooter = true;
            notifyItemInserted(getInnerItemCount());
        }
    }

    /**
     * Does nothing unless the footer is showing; the removed position is the inner item count.
     */
    public void hideFooter() {
        if (hasFooter) {
            hasFooter = false;
            notifyItemRemoved(getInnerItemCount());
        }
    }

    public interface ItemClickListener {
        public void onItemClick(View view, int position);
    }

    private RecyclerView.Adapter innerAdapter;

    public RecyclerView.Adapter getInnerAdapter() {
        return this.innerAdapter;
    }

    private MyRefreshLayout.RefreshListener loadMoreListener;

    private SwipeMenuCreator menuCreator;
    private MenuItemClickListener menuItemClickListener;

    public interface SwipeMenuCreator {
        public void onCreateMenu(SwipeMenuInfo info, int viewType);
    }

    public interface MenuItemClickListener {
        public void onMenuItemClick(MenuItemTag tag);
    }

    /**
     * With 5 inner items and the footer shown this returns 6; with no inner adapter it returns 1.
     */
    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1679,new Class[0],Integer.TYPE);
        if(result.isSupported){
            return ((Integer)result.result).intValue();
        }else if (innerAdapter != null) {
            if (!hasFooter) return getInnerItemCount();
            else return getInnerItemCount() + 1;
        } else return 1;
    }

    private int getInnerItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1680,new Class[0],Integer.TYPE);
        if(result.isSupported){
            return ((Integer)result.result).intValue();
        }else{
            return innerAdapter.getItemCount();
        }
    }

    /**
     * Positions past the inner items get -1, which onCreateViewHolder treats as the footer, so the
     * inner adapter must not use -1 as one of its own view types.
     */
    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)},this,changeQuickRedirect,false,1681,new Class[]{Integer.TYPE},Integer.TYPE);
        if(result.isSupported){
            return ((Integer)result.result).intValue();
        }else if (innerAdapter != null && position < getInnerItemCount())
            return innerAdapter.getItemViewType(position);
        else return -1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)},this,changeQuickRedirect,false,1682,new Class[]{ViewGroup.class,Integer.TYPE},RecyclerView.ViewHolder.class);
        if(result.isSupported){
            return (RecyclerView.ViewHolder)result.result;
        }else{
            // The footer view is inflated once and reused while it has no parent; if the old one
            // is still attached, a new one is inflated.
            if (viewType == -1) {
                if(footerView == null || footerView.getParent() != null){
                    createFooterView(parent);
                }
                return new FooterHolder(this.footerView);
            } else {
                // Non-footer types are created by the inner adapter first, then may be given a
                // click listener and wrapped in a swipe menu.
                final RecyclerView.ViewHolder holder = innerAdapter.onCreateViewHolder(parent, viewType);
                if (itemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,1694,new Class[]{View.class},Void.TYPE).isSupported){
                                return;
                            }else{
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                // The position is read at click time, so it follows moves since
                                // creation; it can be RecyclerView.NO_POSITION while the holder is
                                // being removed.
                                itemClickListener.onItemClick(v, holder.getAdapterPosition());
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        }
                    });
                }
                if (menuCreator == null) {
                    return holder;
                } else {
                    // A new swipe layout is inflated for every holder and takes the menus the
                    // creator adds to SwipeMenuInfo. The right menu is bound only when at least
                    // one item was added.
                    SwipeMenuLayout itemView = (SwipeMenuLayout) inflater.inflate(R.layout.recycler_swipe_view_item, parent, false);
                    SwipeMenuInfo info = new SwipeMenuInfo(itemView, viewType);
                    menuCreator.onCreateMenu(info, viewType);
                    if (info.getMenuItems().size() > 0) {
                        SwipeMenuView rightMenu = (SwipeMenuView) itemView.findViewById(R.id.swipe_right);
                        rightMenu.setOrientation(info.getMenuWidth());
                        rightMenu.bindMenu(info, itemView, menuItemClickListener, -1);
                    }
                    ViewGroup viewGroup = (ViewGroup) itemView.findViewById(R.id.swipe_content);
                    viewGroup.addView(holder.itemView);

                    try{
                        // RecyclerView lays out holder.itemView, so that field is reassigned to
                        // the swipe layout. It is declared on the top ViewHolder class, which
                        // getTopSuperclass finds. If reflection fails, the error is printed and
                        // the holder keeps its original itemView.
                        Class<?> topSuperClass = getTopSuperclass(holder.getClass());
                        Field field = topSuperClass.getDeclaredField("itemView");
                        if(!field.isAccessible()){
                            field.setAccessible(true);
                        }
                        field.set(holder,itemView);
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }

                    return holder;
                }
            }
        }
    }

    //由于ViewHolder有多层继承，Field不能直接赋值到基类中的itemView，这里我们递归寻找进行了赋值
    private Class<?> getTopSuperclass(Class<?> clz){
        // Walks up to the last class before Object; for any RecyclerView.ViewHolder subclass that
        // is RecyclerView.ViewHolder itself.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clz},this,changeQuickRedirect,false,1683,new Class[]{Class.class},Class.class);
        if(result.isSupported){
            return (Class)result.result;
        }else{
            Class<?> superClass = clz.getSuperclass();
            if(superClass != null && !superClass.equals(Object.class)){
                return getTopSuperclass(superClass);
            }else{
                return clz;
            }
        }

    }

    /**
     * Left empty and final. RecyclerView binds through the three-argument overload below, which
     * calls the inner adapter itself.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if(PatchProxy.proxy(new Object[]{holder,new Integer(position),payloads},this,changeQuickRedirect,false,1684,new Class[]{RecyclerView.ViewHolder.class,Integer.TYPE,List.class},Void.TYPE).isSupported){
            return;
        }else if (innerAdapter != null) {
            int count = innerAdapter.getItemCount();
            // For inner rows, plain holders are bound with the two-argument call. Swipe-wrapped
            // holders first hand the holder to each SwipeMenuView child and reset the menu, then
            // get the payload bind below.
            if (position < count) {
                if (!(holder.itemView instanceof SwipeMenuLayout)) innerAdapter.onBindViewHolder(holder, position);

                View itemView = holder.itemView;
                if (itemView instanceof SwipeMenuLayout) {
                    SwipeMenuLayout smLayout = (SwipeMenuLayout) itemView;
                    int cCount = smLayout.getChildCount();
                    for (int i = 0; i < cCount; i++) {
                        View cView = smLayout.getChildAt(i);
                        if (cView instanceof SwipeMenuView) {
                            ((SwipeMenuView) cView).setViewHolder(holder);
                        }
                    }
                    smLayout.resetMenu();

                    // Wrapped holders are bound here with the payloads. Plain holders get only the
                    // two-argument bind above.
                    innerAdapter.onBindViewHolder(holder, position, payloads);
                }

            }
            // Binding the footer position (5 when there are 5 items) triggers onLoadMore, so each
            // new bind of the footer, such as when it scrolls back into view after recycling,
            // requests another load.
            if(position == count && loadMoreListener != null){
                loadMoreListener.onLoadMore();
            }

        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // RecyclerView refuses this change while observers are registered, so call it before the
        // wrapper is set on a RecyclerView.
        if(PatchProxy.proxy(new Object[]{new Byte(hasStableIds?(byte)1:(byte)0)},this,changeQuickRedirect,false,1685,new Class[]{Boolean.TYPE},Void.TYPE).isSupported){
            return;
        }else{
            // The inner adapter's flag and this wrapper's own flag are both set.
            // innerAdapter must be set first.
            innerAdapter.setHasStableIds(hasStableIds);
            super.setHasStableIds(hasStableIds);
        }
    }

    /**
     * The footer reports super.getItemId, which is RecyclerView.NO_ID by default; inner rows use
     * the inner adapter's ids.
     */
    @Override
    public long getItemId(int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)},this,changeQuickRedirect,false,1686,new Class[]{Integer.TYPE},Long.TYPE);
        if(result.isSupported){
            return ((Long)result.result).longValue();
        }else if (!isFooterPosition(position)){
            return innerAdapter.getItemId(position);
        }
        else return super.getItemId(position);
    }

    /**
     * Any position at or past the inner item count counts as the footer, so NO_POSITION (-1)
     * counts as an inner row.
     */
    public boolean isFooterPosition(int position){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)},this,changeQuickRedirect,false,1687,new Class[]{Integer.TYPE},Boolean.TYPE);
        if(result.isSupported){
            return ((Boolean)result.result).booleanValue();
        }else{
            return position >= getInnerItemCount();
        }
    }

    /**
     * A recycled holder may report NO_POSITION, which isFooterPosition treats as an inner row, so
     * the FooterHolder check is what keeps the footer away from the inner adapter.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if(PatchProxy.proxy(new Object[]{holder},this,changeQuickRedirect,false,1688,new Class[]{RecyclerView.ViewHolder.class},Void.TYPE).isSupported){
            return;
        }else if (!(holder instanceof FooterHolder) && !isFooterPosition(holder.getAdapterPosition()))
            innerAdapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder},this,changeQuickRedirect,false,1689,new Class[]{RecyclerView.ViewHolder.class},Boolean.TYPE);
        if(result.isSupported){
            return ((Boolean)result.result).booleanValue();
        }else if (!(holder instanceof FooterHolder) && !isFooterPosition(holder.getAdapterPosition()))
            return innerAdapter.onFailedToRecycleView(holder);
        else return false;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if(PatchProxy.proxy(new Object[]{holder},this,changeQuickRedirect,false,1690,new Class[]{RecyclerView.ViewHolder.class},Void.TYPE).isSupported){
            return;
        }else if (!isFooterPosition(holder.getAdapterPosition()))
            innerAdapter.onViewDetachedFromWindow(holder);
    }

    /**
     * Observers stay on the wrapper, and this class does not relay the inner adapter's own
     * notifications, so data changes must be announced on the wrapper.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        if(PatchProxy.proxy(new Object[]{observer},this,changeQuickRedirect,false,1691,new Class[]{RecyclerView.AdapterDataObserver.class},Void.TYPE).isSupported){
            return;
        }else{
            super.registerAdapterDataObserver(observer);
        }
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        if(PatchProxy.proxy(new Object[]{observer},this,changeQuickRedirect,false,1692,new Class[]{RecyclerView.AdapterDataObserver.class},Void.TYPE).isSupported){
            return;
        }else{
            super.unregisterAdapterDataObserver(observer);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if(PatchProxy.proxy(new Object[]{recyclerView},this,changeQuickRedirect,false,1693,new Class[]{RecyclerView.class},Void.TYPE).isSupported){
            return;
        }else{
            // Only forwarded to the inner adapter; the base Adapter implementation of this method
            // is empty.
            innerAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }


    /**
     * One footer view shared by footer holders, rebuilt by createFooterView when it is missing or
     * still attached elsewhere.
     */
    private View footerView;
    private boolean hasFooter;
    private AnimationDrawable footerAnimation;

    /**
     * Inflates the footer against parent for layout params without attaching it, then loads the
     * footer drawable into its icon. If that drawable is an AnimationDrawable, the animation
     * starts at once. footerView and footerAnimation are replaced on each call.
     */
    void createFooterView(ViewGroup parent){
        if(PatchProxy.proxy(new Object[]{parent},this,changeQuickRedirect,false,1676,new Class[]{ViewGroup.class},Void.TYPE).isSupported){
            return;
        }else{
            footerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_footer_layout, parent,false);
            ImageView loadingIcon = (ImageView) footerView.findViewById(R.id.loading_icon2);
            loadingIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.pull_to_refresh_footer));
            if(loadingIcon.getDrawable() instanceof AnimationDrawable) {
                footerAnimation = (AnimationDrawable) loadingIcon.getDrawable();
                footerAnimation.start();//立即开始
            }

        }
    }
}
