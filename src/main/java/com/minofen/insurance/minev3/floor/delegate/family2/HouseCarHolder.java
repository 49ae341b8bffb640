/*
 * Groups the house-and-car floor's views into three holders (container views, service and product
 * cards, add panel) and hands rendering to a MineHouseCarCell built with this holder. The
 * constructor finds every view, builds the add dialog and then binds the add button as its toggle.
 * bindData, updateData, refresh and setLoading forward to the cell. The dialog offers add-house
 * and add-car entries; each logs an event, routes to a web page and closes the dialog.
 */
package com.minofen.insurance.minev3.floor.delegate.family2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.DialogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.floor.viewmodle.MineHouseCarCell;

public class HouseCarHolder {
    public Context context;
    public MineHouseCarCell cell;
    /**
     * Built once in showAddDialog and shared by the toggle and by the close and add entries; each
     * handler reads this field when it fires.
     */
    Dialog dialog;
    public ImageView addButton;

    public TextView title;

    public ServiceCards serviceCards;
    public AddPanel addPanel;
    public ContainerViews views;

    public HouseCarHolder(View parentView, Context context) {
        this.context = context;
        // Created first, while all the view groups below are still null.
        cell = new MineHouseCarCell(this, context);

        views = new ContainerViews();
        views.iceLayout = parentView.findViewById(R.id.car_house_ice);
        views.iceImage = parentView.findViewById(R.id.ice_image);
        views.serviceLayout = parentView.findViewById(R.id.have_service);
        views.noServiceLayout = parentView.findViewById(R.id.have_no_service);
        views.title = (TextView) parentView.findViewById(R.id.title);
        views.addIcon = (ImageView) parentView.findViewById(R.id.car_house_add);

        serviceCards = new ServiceCards();
        serviceCards.leftContainer = views.serviceLayout.findViewById(R.id.left);
        serviceCards.rightContainer = views.serviceLayout.findViewById(R.id.right);

        // The left, service and product cards share one item layout, so each card's title,
        // description and button are found by the same ids inside its own container.
        serviceCards.leftTitle = (TextView) serviceCards.leftContainer.findViewById(R.id.car_hourse_ser_title);
        serviceCards.leftDesc = (TextView) serviceCards.leftContainer.findViewById(R.id.car_hourse_ser_des);
        serviceCards.leftButton = (TextView) serviceCards.leftContainer.findViewById(R.id.car_hourse_ser_button);
        serviceCards.leftIcon = serviceCards.leftContainer.findViewById(R.id.service_icon);

        serviceCards.serviceContainer = views.serviceLayout.findViewById(R.id.service);
        serviceCards.productContainer = views.serviceLayout.findViewById(R.id.product);

        serviceCards.serviceTitle = (TextView) serviceCards.serviceContainer.findViewById(R.id.car_hourse_ser_title);
        serviceCards.serviceDesc = (TextView) serviceCards.serviceContainer.findViewById(R.id.car_hourse_ser_des);
        serviceCards.serviceButton = (TextView) serviceCards.serviceContainer.findViewById(R.id.car_hourse_ser_button);
        serviceCards.serviceIcon = serviceCards.serviceContainer.findViewById(R.id.service_icon);

        serviceCards.productBg = serviceCards.productContainer.findViewById(R.id.product_bg);
        serviceCards.productTitle = (TextView) serviceCards.productContainer.findViewById(R.id.car_hourse_ser_title);
        serviceCards.productDesc = (TextView) serviceCards.productContainer.findViewById(R.id.car_hourse_ser_des);
        serviceCards.productButton = (TextView) serviceCards.productContainer.findViewById(R.id.car_hourse_ser_button);

        addPanel = new AddPanel();
        addPanel.addHouseView = views.noServiceLayout.findViewById(R.id.add_house);
        addPanel.addCarView = views.noServiceLayout.findViewById(R.id.add_car);
        addPanel.descText = (TextView) views.noServiceLayout.findViewById(R.id.des);

        // These repeat the lookups behind views.title and views.addIcon, so each pair refers to
        // the same view.
        title = parentView.findViewById(R.id.title);
        addButton = parentView.findViewById(R.id.car_house_add);

        // The dialog must exist before the toggle is bound, because the toggle's handler calls
        // dialog.isShowing with no null check.
        showAddDialog();
        bindToggle(addButton);
    }

    /**
     * Inflates the dialog content with no parent, then creates a centered dialog through
     * DialogUtils; the close button and both add entries dismiss it.
     */
    private void showAddDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_add_carhouse_dialog_laypuot, null);
        final View addCarV = view.findViewById(R.id.add_car);
        final View addHouseV = view.findViewById(R.id.add_house);
        ImageView mCloseV = view.findViewById(R.id.close);

        mCloseV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });

        dialog = DialogUtils.createDialog(context, view, Gravity.CENTER, false, true, true);

        addHouseV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from the production address, which the constant switch then assigns
                // again.
                String addHouseUrl = "https://dm.insurer.example/m/agile/roomRate/addHouse";
                // the build environment is fixed to "prd" at compile time
                switch ("prd") {
                    case "prd":
                        addHouseUrl = "https://dm.insurer.example/m/agile/roomRate/addHouse";
                        break;
                    case "uat":
                        addHouseUrl = "https://dm-uat.insurer.example/m/agile/roomRate/addHouse";
                        break;
                    case "tes":
                        addHouseUrl = "https://dm-test.insurer.example/m/agile/roomRate/addHouse";
                        break;
                }
                EventTracker.getInstance().onEvent("tag:My_My-Addproperty_house");
                new Router().navigate(context, addHouseUrl);
                dialog.dismiss();
            }
        });
        addCarV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the house entry: production address first, then the constant
                // switch, an event, navigation and dismissal.
                String addCarUrl = "https://car.insurer.example/index.html?utm_source=appMy&target=car%2FaddCarNew";
                // the build environment is fixed to "prd" at compile time
                switch ("prd") {
                    case "prd":
                        addCarUrl = "https://car.insurer.example/index.html?utm_source=appMy&target=car%2FaddCarNew";
                        break;
                    case "uat":
                        addCarUrl = "https://car-uat.insurer.example/index.html?utm_source=appMy&target=car%2FaddCarNew";
                        break;
                    case "tes":
                        addCarUrl = "https://car-itest9.insurer.example/index.html?utm_source=appMy&target=car%2FaddCarNew#/car/addCarNew";
                        break;
                }
                EventTracker.getInstance().onEvent("tag: My_My-Addproperty_car");
                new Router().navigate(context, addCarUrl);
                dialog.dismiss();
            }
        });

    }

    /**
     * Forwards to the cell; cell is a public field set in the constructor, so the null check only
     * matters if a caller clears it.
     */
    public void refresh(){
        if(cell != null){
            cell.refresh();
        }
    }

    /**
     * bind 打开关闭
     * @param toggle
     */
    public void bindToggle(View toggle){
        // One tap shows the dialog and logs an event; a tap while it is showing dismisses it with
        // no event.
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dialog.isShowing()) {
                    EventTracker.getInstance().onEvent("tag:My_addproperty");
                    dialog.show();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Null data is dropped without touching the cell, whereas updateData passes whatever it gets
     * to cell.setData.
     */
    public void bindData(MineFloorDataDto vm) {
        if (vm == null || cell == null) {
            return;
        }

        cell.updateData(vm);
    }

    /**
     * Forwards the flag unchanged to the cell's setFamilyMode.
     */
    public void setLoading(boolean b) {
        cell.setFamilyMode(b);
    }

    public void updateData(MineFloorDataDto data) {
        cell.setData(data);
    }

    /**
     * Top-level views of the floor, filled by the constructor from the parent view.
     */
    public class ContainerViews {
        public View iceLayout;
        public ImageView iceImage;
        public View serviceLayout;
        public View noServiceLayout;
        public TextView title;
        public ImageView addIcon;
    }

    /**
     * Views of the left, right, service and product cards; the icon and background fields take
     * findViewById results without casts.
     */
    public class ServiceCards{
        public View leftContainer;
        public View rightContainer;
        public View serviceContainer;
        public View productContainer;
        public TextView leftTitle;
        public TextView leftDesc;
        public TextView leftButton;
        public SimpleDraweeView leftIcon;
        public TextView serviceTitle;
        public TextView serviceDesc;
        public TextView serviceButton;
        public SimpleDraweeView serviceIcon;
        public TextView productTitle;
        public TextView productDesc;
        public TextView productButton;
        public SimpleDraweeView productBg;

    }

    /**
     * Add-house and add-car entries and a description inside the no-service layout, separate from
     * the dialog's own add entries.
     */
    public class AddPanel{
        public View addHouseView;
        public View addCarView;
        public TextView descText;
    }
}
