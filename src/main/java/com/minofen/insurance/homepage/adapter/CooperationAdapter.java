package com.minofen.insurance.homepage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CmsNavigator;

import java.util.ArrayList;

public class CooperationAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;

    public ArrayList<CMSItem> items;

    /**
     * Creates and returns a new {@link RecyclerView.ViewHolder} object.
     *
     * @param parent The RecyclerView for which a new ViewHolder is created.
     * @param i      The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     * @see #getItemViewType(int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        // Robust patch hook: when a patch is installed for this method, its result is returned and
        // the body below is skipped. The same hook opens every method in these files.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(i)}, this, changeQuickRedirect, false, 3576, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        // The parent is passed with attachToRoot false, so the item takes the parent's layout
        // params without being added to it. That lets onBindViewHolder resize it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.floor_common_item, parent, false);

        return new VH(inflate);
    }


    /**
     * Called by RecyclerView to display the data at the specified position. This method
     * updates the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at
     * the given position.
     *
     * @param viewHolder The ViewHolder which should be updated to represent the contents of the
     *                   item at the given position in the data set.
     * @param i          The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 3577, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }

        VH vh = (VH) viewHolder;

        // Only positions below getItemCount are bound, so when items is null no position is ever
        // bound.
        final CMSItem item = items.get(i);

        ImageLoader.display(vh.drawee, (Object) item.getImgUrl());

        vh.title.setText(item.getName());

        vh.desc.setText(item.getAdsPicName());

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();

        // Each item gets half of the screen width left after 33dp. Example: a 1080px screen at
        // density 3 reserves 99px, so each item is (1080 - 99) / 2 = 490px, since integer division
        // drops the half pixel.
        int expect = (width - ScreenUtils.dpToPx(context, 33.0F)) / 2;

        // This changes the existing params object in place, before the view is next laid out.
        viewHolder.itemView.getLayoutParams().width = expect;

        // A new listener is set on every bind, so a recycled view always opens the item it
        // currently shows.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3579, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The enter and exit calls bracket the click handling, so keep the jump between
                // them.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                CmsNavigator.getInstance().jump(context, item);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3578, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return items != null ? items.size() : 0;
    }

    /**
     * Holds the item views, looked up once when the holder is created.
     */
    static class VH extends RecyclerView.ViewHolder {
        SimpleDraweeView drawee;
        TextView title;
        TextView desc;
        View line;

        public VH(View itemView) {
            super(itemView);
            drawee = itemView.findViewById(R.id.bg_drawee);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.des);
            line = itemView.findViewById(R.id.line);

            // The color is set once per holder and never reset in onBindViewHolder, so every item
            // shows the same color.
            title.setTextColor(Color.parseColor("#DA5029"));

            desc.setTextColor(Color.parseColor("#DA5029"));

            line.setBackgroundColor(Color.parseColor("#DA5029"));
        }
    }
}
