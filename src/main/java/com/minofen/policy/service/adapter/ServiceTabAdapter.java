/*
 * Turns each ServiceDto into a tappable cell for the TableGridBuilder it extends. createCell
 * inflates a cell with an icon and a name, and loads the icon only when a URL is present. A tap on
 * the cell routes to the service's url through AppRouter. The constructor only forwards the column
 * count, table, list and context to the parent.
 */
package com.minofen.policy.service.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.TableGridBuilder;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.policy.R;
import com.minofen.policy.service.data.ServiceDto;

import java.util.List;

public class ServiceTabAdapter extends TableGridBuilder {

    public ServiceTabAdapter(int columnCount, TableLayout tableLayout, List<? extends Object> mData,
                             Context context) {
        super(columnCount, tableLayout, mData, context);
    }

    @Override
    public View createCell(final Context context, Object data, int index) {
        View cellView = null;
        // Data that is not a ServiceDto gets no view, and createCell returns null for it.
        if (data instanceof ServiceDto) {
            final ServiceDto dto = (ServiceDto) data;
            // The cell is inflated with no parent, so it is not attached here.
            cellView = LayoutInflater.from(context).inflate(R.layout.item_myservice_tab, null);
            SimpleDraweeView iconView = (SimpleDraweeView) cellView.findViewById(R.id.iv_icon);
            TextView nameView = (TextView) cellView.findViewById(R.id.tv_name);
            if (dto != null) {
                nameView.setText(dto.serviceName);
                // Skips the image load when iconUrl is null or empty, leaving the icon view as
                // inflated.
                if (!TextUtils.isEmpty(dto.iconUrl)){
                    ImageLoader.display(iconView, (Object) dto.iconUrl);
                }
            }

            cellView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dto is final so the anonymous listener can capture it, and each tap creates
                    // a new AppRouter.
                    new AppRouter().navigate(context, dto.url);
                }
            });
        }
        return cellView;
    }

}
