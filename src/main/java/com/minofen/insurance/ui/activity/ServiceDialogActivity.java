/*
 * Shows a dialog-style list of service entries that arrive in the intent extras under
 * "service_list". A RecyclerView draws one row per entry, with the name, an icon colour chosen by
 * position and a tap handler. The tap handler opens the entry's URL through CmsItemNavigator. The
 * close button finishes the activity.
 */
package com.minofen.insurance.ui.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterServiceInfo;

import java.util.List;

import com.minofen.insurance.navigation.CmsItemNavigator;

public class ServiceDialogActivity extends Activity implements View.OnClickListener {

    /**
     * Stays null when the extra is missing; getItemCount then reports 0, so no row is ever bound.
     */
    List<UserCenterServiceInfo.ServiceBean> serviceList;
    private RecyclerView serviceRecyclerView;
    private View contentLayout;
    private ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);

        // Both the extras bundle and the key are checked first. The value must be a List, and its
        // element type is not checked at this point.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("service_list") != null) {
            serviceList = (List<UserCenterServiceInfo.ServiceBean>) getIntent().getExtras().get("service_list");
        }

        closeButton = (ImageView) findViewById(R.id.colose);
        contentLayout = findViewById(R.id.content_layout);

        closeButton.setOnClickListener(this);

        serviceRecyclerView = (RecyclerView) findViewById(R.id.servcice_dialog_list);
        // Uses the dim27 dimension in pixels as the gap placed above every row except the first.
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.dim27));
        serviceRecyclerView.addItemDecoration(spacingItemDecoration);
        serviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        ServiceListAdapter adapter = new ServiceListAdapter();
        serviceRecyclerView.setAdapter(adapter);
    }

    class ServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new ServiceViewHolder(layoutInflater.inflate(R.layout.item_service_dialog, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            holder.itemView.findViewById(R.id.view);
            TextView textView = (TextView) holder.itemView.findViewById(R.id.item_service_txt);
            ImageView serviceImage = (ImageView) holder.itemView.findViewById(R.id.item_service_image);

            View linearLayout = holder.itemView.findViewById(R.id.item_layout);
            // Restores full opacity on every bind, so a recycled row always starts opaque.
            linearLayout.setAlpha(1);
            // A null name clears the text view.
            if (serviceList.get(position).getServiceName() != null) {
                textView.setText(serviceList.get(position).getServiceName());
            } else {
                textView.setText("");
            }

            // The listener captures the position from bind time. Taps on an entry whose URL is
            // null do nothing.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (serviceList.get(position).getUrl() != null) {
                        CmsItemNavigator.with(ServiceDialogActivity.this).open(serviceList.get(position).getUrl(), false).start();
                    }
                }
            });

            // Clearing first means only positions 0 to 7 get an icon, with yellow, blue, green and
            // red repeating every four rows. For example, position 5 is blue and position 9 has no
            // image.
            serviceImage.setImageDrawable(null);
            if (position == 0 || position == 4) {
                serviceImage.setImageDrawable(getResources().getDrawable(R.drawable.service_dialog_yellow));
            }
            if (position == 1 || position == 5) {
                serviceImage.setImageDrawable(getResources().getDrawable(R.drawable.service_dialog_blue));
            }
            if (position == 2 || position == 6) {
                serviceImage.setImageDrawable(getResources().getDrawable(R.drawable.service_dialog_green));
            }
            if (position == 3 || position == 7) {
                serviceImage.setImageDrawable(getResources().getDrawable(R.drawable.service_dialog_red));
            }
        }

        @Override
        public int getItemCount() {
            return serviceList == null ? 0 : serviceList.size();
        }
    }

    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        // The close button is the only view registered with this listener.
        if (viewID == R.id.colose) {
            finish();
        }
    }

    /**
     * The cast requires the item_service_dialog root to be a LinearLayout; otherwise constructing
     * the holder throws ClassCastException.
     */
    class ServiceViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemContainer;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            itemContainer = (LinearLayout) itemView;
        }
    }

    /**
     * 设置padding
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingItemDecoration(int itemSpacing) {
            spacing = itemSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The first row gets no top offset and every later row gets the spacing above it, so
            // three rows produce two gaps.
            if (parent.getChildPosition(view) != 0) {
                outRect.top = spacing;
            }
        }
    }
}
