/*
 * Builds the house-and-car block of the mine page from an inflated view. The constructor finds the
 * child views and stores them in three holder objects, creates a MineHouseCarCell that is handed
 * this panel, and prepares an add-property dialog that the add button opens. Data updates pass
 * straight through to the cell. The dialog's add-car and add-house entries each log a trace tag,
 * open a web page chosen for the current environment through AppRouter, and then dismiss the
 * dialog. Every method first asks PatchProxy whether an installed Robust patch handles the call,
 * and returns early if it does.
 */
package com.minofen.insurance.minev3.floor.components.housecar;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.floor.viewmodle.MineHouseCarCell;
import com.minofen.user.cms.CmsResourceBean;

public class HouseCarPanel {
    /**
     * Read by every PatchProxy.proxy check in this class; the Robust framework sets it when a
     * patch is loaded.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public MineHouseCarCell houseCarCell;
    public TextView title;
    public ImageView addButton;
    public IceViews iceViews;
    public ServiceViews serviceViews;
    public AddViews addViews;
    /**
     * Created once in initDialog and reused for the life of the panel. The add button toggles it,
     * and the dialog's own buttons dismiss it.
     */
    Dialog dialog;

    public HouseCarPanel(View view, Context context) {
        this.context = context;
        // The cell is created before any view field is looked up, so it receives this panel while
        // iceViews, serviceViews and addViews are still null.
        this.houseCarCell = new MineHouseCarCell(this, context);

        iceViews = new IceViews();
        iceViews.iceLayout = view.findViewById(R.id.car_house_ice);
        iceViews.iceImage = view.findViewById(R.id.ice_image);
        iceViews.haveService = view.findViewById(R.id.have_service);
        iceViews.haveNoService = view.findViewById(R.id.have_no_service);
        iceViews.title = view.findViewById(R.id.title);
        iceViews.addImage = view.findViewById(R.id.car_house_add);

        serviceViews = new ServiceViews();
        // The three cards are searched inside haveService, so the same child ids (title,
        // description, button) resolve separately within the left, service and product cards. The
        // children of rightView are not looked up here.
        serviceViews.leftView = iceViews.haveService.findViewById(R.id.left);
        serviceViews.rightView = iceViews.haveService.findViewById(R.id.right);
        serviceViews.leftTitle = serviceViews.leftView.findViewById(R.id.car_hourse_ser_title);
        serviceViews.leftDesc = serviceViews.leftView.findViewById(R.id.car_hourse_ser_des);
        serviceViews.leftButton = serviceViews.leftView.findViewById(R.id.car_hourse_ser_button);
        serviceViews.leftIcon = serviceViews.leftView.findViewById(R.id.service_icon);
        serviceViews.serviceView = iceViews.haveService.findViewById(R.id.service);
        serviceViews.productView = iceViews.haveService.findViewById(R.id.product);
        serviceViews.serviceTitle = serviceViews.serviceView.findViewById(R.id.car_hourse_ser_title);
        serviceViews.serviceDesc = serviceViews.serviceView.findViewById(R.id.car_hourse_ser_des);
        serviceViews.serviceButton = serviceViews.serviceView.findViewById(R.id.car_hourse_ser_button);
        serviceViews.serviceIcon = serviceViews.serviceView.findViewById(R.id.service_icon);
        serviceViews.productBg = serviceViews.productView.findViewById(R.id.product_bg);
        serviceViews.productTitle = serviceViews.productView.findViewById(R.id.car_hourse_ser_title);
        serviceViews.productDesc = serviceViews.productView.findViewById(R.id.car_hourse_ser_des);
        serviceViews.productButton = serviceViews.productView.findViewById(R.id.car_hourse_ser_button);

        addViews = new AddViews();
        // These come from the haveNoService container, not from the dialog, which inflates its own
        // views with the same ids.
        addViews.addHouseView = iceViews.haveNoService.findViewById(R.id.add_house);
        addViews.addCarView = iceViews.haveNoService.findViewById(R.id.add_car);
        addViews.desText = iceViews.haveNoService.findViewById(R.id.des);
        addViews.addCarIcon = iceViews.haveNoService.findViewById(R.id.add_car_icon);


        // These use the same root and ids as iceViews.title and iceViews.addImage, so they refer
        // to the same views.
        title = view.findViewById(R.id.title);
        addButton = view.findViewById(R.id.car_house_add);
        // The dialog must exist before a click reaches the add-button listener, because that
        // listener calls dialog.isShowing() directly.
        initDialog();
        bindAddButton(addButton);
    }

    public void updateData(MineFloorDataDto showData) {
        if (PatchProxy.proxy(new Object[]{showData}, this, changeQuickRedirect, false, 6358, new Class[]{MineFloorDataDto.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null showData is ignored, and the cell keeps whatever it last rendered.
        if (showData != null) {
            if (houseCarCell != null) {
                houseCarCell.updateData(showData);
            }
        }
    }

    public void bindAddButton(View button) {
        if (PatchProxy.proxy(new Object[]{button}, this, changeQuickRedirect, false, 6359, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6364, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Each click toggles the dialog: a hidden dialog is logged and shown, and a
                // visible one is dismissed without logging.
                if (!dialog.isShowing()) {
                    AppLogger.getInstance().logTrace("tag:My_addproperty");
                    dialog.show();
                } else {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated with a null parent because the view becomes the dialog's content.
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.mine_add_carhouse_dialog_laypuot, null);
        View addCar = contentView.findViewById(R.id.add_car);
        View addHouse = contentView.findViewById(R.id.add_house);
        ImageView closeButton = contentView.findViewById(R.id.close);
        SimpleDraweeView addCarIcon = contentView.findViewById(R.id.add_car_icon);

        // The add-car badge comes from a CMS item stored under KEY_ADD_CAR_CMS. It is read only
        // once, here, so a value stored later shows up only in a panel built afterwards. A missing
        // item or an empty mark icon hides the badge.
        CmsResourceBean.DataBean iconObj = SpHelper.getObject("KEY_ADD_CAR_CMS", CmsResourceBean.DataBean.class);
        if (iconObj != null && !TextUtils.isEmpty(iconObj.getMarkIcon())) {
            ImageLoader.display(addCarIcon, iconObj.getMarkIcon());
            addCarIcon.setVisibility(View.VISIBLE);
        } else {
            addCarIcon.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6365, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // This listener is registered before dialog is assigned below. It reads the field
                // at click time, after that assignment has run.
                if (dialog != null) {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Builds a centered dialog around the inflated content. The boolean options are passed
        // unchanged to DialogUtils.
        dialog = DialogUtils.createSizedDialog(this.context, contentView, Gravity.CENTER, false, true, true);

        addHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6366, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                String url = "https://dm.insurer.example/m/agile/roomRate/addHouse";
                // pick the page for the current build environment
                switch (AppEnv.env) {
                    case "prd":
                        url = "https://dm.insurer.example/m/agile/roomRate/addHouse";
                        break;
                    case "uat":
                        url = "https://dm-uat.insurer.example/m/agile/roomRate/addHouse";
                        break;
                    case "tes":
                        url = "https://dm-test.insurer.example/m/agile/roomRate/addHouse";
                        break;
                    default:
                        break;
                }
                AppLogger.getInstance().logTrace("tag:My_My-Addproperty_house");
                // Navigation is requested first, so the dialog is dismissed only after the route
                // call returns.
                new AppRouter().navigate(HouseCarPanel.this.context, url);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        addCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6367, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                String url = "https://car.insurer.example/index.html?utm_source=appMy&target=car%2FaddCarNew";
                // pick the page for the current build environment
                switch (AppEnv.env) {
                    case "prd":
                        url = "https://car.insurer.example/index.html?utm_source=appMy&target=car%2FaddCarNew";
                        break;
                    case "uat":
                        url = "https://car-uat.insurer.example/index.html?utm_source=appMy&target=car%2FaddCarNew";
                        break;
                    case "tes":
                        // Unlike the other environments, the tes URL also carries a fragment
                        // naming the add-car route.
                        url = "https://car-itest9.insurer.example/index.html?utm_source=appMy&target=car%2FaddCarNew#/car/addCarNew";
                        break;
                    default:
                        break;
                }
                AppLogger.getInstance().logTrace("tag: My_My-Addproperty_car");
                // This uses the panel's context field, the same one the add-house handler reaches
                // through HouseCarPanel.this.
                new AppRouter().navigate(context, url);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void updateCell(MineFloorDataDto showData) {
        if (PatchProxy.proxy(new Object[]{showData}, this, changeQuickRedirect, false, 6361, new Class[]{MineFloorDataDto.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hands showData to the cell's bind as it is, including null. updateData instead skips
        // null data and calls the cell's updateData.
        this.houseCarCell.bind(showData);

    }

    public void setCarHouseVisible(boolean visible) {
        // PatchProxy receives the boolean wrapped as a Byte: 1 for true, 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6362, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag goes to setMasked unchanged, so passing true here asks the cell to mask.
        houseCarCell.setMasked(visible);
    }

    /**
     * Non-static inner holders that group the panel's views. The constructor fills their public
     * fields so that code holding the panel can read them.
     */
    public class IceViews {
        public ImageView addImage;
        public View iceLayout;
        public ImageView iceImage;
        public View haveService;
        public View haveNoService;
        public TextView title;
    }

    public class ServiceViews {
        public SimpleDraweeView productBg;
        public SimpleDraweeView leftIcon;
        public TextView leftTitle, leftDesc, leftButton;

        public TextView serviceTitle, serviceDesc, serviceButton;
        public View leftView, rightView, serviceView, productView;
        public SimpleDraweeView serviceIcon;

        public TextView productTitle, productDesc, productButton;
    }

    public class AddViews {
        public View addHouseView, addCarView;
        public TextView desText;
        public SimpleDraweeView addCarIcon;
    }
}
