/*
 * A card that inflates a fixed layout into itself, keeps references to its child views, and fills
 * them from a ServiceCardData object. Callers first hand in data with setServiceDataAdapter and
 * then call updateData. The setter alone changes nothing on screen and does not install the click
 * listener. updateData copies the data's listener into the field that onClick reads, so detail and
 * title clicks are reported only after that call. The getters fall back to an empty DTO or an
 * empty string when no data has been set.
 */
package com.minofen.insurance.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.ServiceCardData;
import com.minofen.insurance.data.MinePersonalMenuBeanDTO;
import com.minofen.insurance.ui.MineRollingTextView;

public class MinePersonalServiceCardView extends LinearLayout implements View.OnClickListener {

    View cardView;
    TextView titleView;
    TextView gotoDetailTxt;
    TextView subFirstInfo;
    TextView subSecondInfo;
    MineRollingTextView randomInfoTxt;
    View titleLayout;
    TextView desView;
    ImageView gotoImg;

    /**
     * Set by setServiceDataAdapter and read by updateData and the getters. It may be null.
     */
    ServiceCardData serviceData;

    /**
     * Copied from serviceData in updateData. It is null until then, and while it is null, clicks
     * are ignored.
     */
    ServiceActionListener listener;

    public MinePersonalServiceCardView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null parent. The wrap-content parameters set below are therefore what
        // the root gets before it is added as this card's only child.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_service_default_layout, null);
        cardView = rootView.findViewById(R.id.default_card_layout);
        titleView = (TextView) rootView.findViewById(R.id.default_item_title);
        gotoDetailTxt = (TextView) rootView.findViewById(R.id.default_goto_detal_txt);
        gotoImg = (ImageView) rootView.findViewById(R.id.default_goto_img);
        subFirstInfo = (TextView) rootView.findViewById(R.id.default_sub_first_info);
        subSecondInfo = (TextView) rootView.findViewById(R.id.default_sub_second_info_txt);
        randomInfoTxt = (MineRollingTextView) rootView.findViewById(R.id.default_info_random_txt);
        titleLayout = rootView.findViewById(R.id.title_layout);
        desView = (TextView) rootView.findViewById(R.id.item_des);
        // Three views report clicks to this card, and onClick tells them apart by id.
        titleLayout.setOnClickListener(this);
        gotoDetailTxt.setOnClickListener(this);
        rootView.findViewById(R.id.default_title_layout).setOnClickListener(this);
        rootView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(rootView);
    }


    public void updateData() {
        // With no data set, nothing changes, including the listener.
        if (serviceData != null) {
            // A value of -1 marks an unset resource or colour. In that case the layout's own value
            // stays.
            if (serviceData.backgroundRes != -1) {
                cardView.setBackgroundResource(serviceData.backgroundRes);
            }
            // The description row is shown only for a non-empty description. A null or empty
            // description hides it with GONE, so it takes no space.
            if(!TextUtils.isEmpty(serviceData.description)){
                titleLayout.setVisibility(VISIBLE);
                desView.setText(serviceData.description);
                if(serviceData.textColor != -1){
                    desView.setTextColor(serviceData.textColor);
                }
            }else {
                titleLayout.setVisibility(GONE);
            }
            // A null title, goto text or sub info leaves whatever text the view already shows.
            if (serviceData.title != null) {
                titleView.setText(serviceData.title);
            }
            if (serviceData.gotoText != null) {
                gotoDetailTxt.setText(serviceData.gotoText);
            }
            if (serviceData.gotoBackgroundRes != -1) {
                gotoDetailTxt.setBackgroundResource(serviceData.gotoBackgroundRes);
            }
            // Only whether gotoImage is empty matters here: it toggles gotoImg's visibility, and
            // the string is not loaded into the view.
            if(!TextUtils.isEmpty(serviceData.gotoImage)){
                gotoImg.setVisibility(VISIBLE);
            }else {
                gotoImg.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(serviceData.rollingText)) {
                // With an empty rollingText, the rolling view keeps its previous content.
                // Otherwise it gets the text, its data and the shared textColor.
                randomInfoTxt.setRollingText(serviceData.rollingText, serviceData.rollingTextData, true, serviceData.textColor);
            }
            if (serviceData.subFirstInfo != null) {
                subFirstInfo.setText(serviceData.subFirstInfo);
                if (serviceData.textColor != -1) {
                    subFirstInfo.setTextColor(serviceData.textColor);
                }
            }
            if (serviceData.subSecondInfo != null) {
                subSecondInfo.setText(serviceData.subSecondInfo);
            }

            // The listener is taken from the data only at the end, after all the views are filled.
            listener = serviceData.listener;
        }
    }

    /**
     * Never returns null. Missing data or a missing menu bean yields a fresh empty DTO.
     */
    public MinePersonalMenuBeanDTO getMinePersonalMenuBeanDto() {
        if (serviceData != null && serviceData.getMenuBean() != null) {
            return serviceData.getMenuBean();
        } else {
            return new MinePersonalMenuBeanDTO();
        }
    }

    public String getServiceCode(){
        return serviceData != null ? serviceData.getServiceCode():"";
    }

    public String getServicePriority(){
        return serviceData != null ? serviceData.getServicePriority():"";
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before the ids are checked.
        VdsAgent.onClick(this, view);
        int viewId = view.getId();

        // Each callback fires only if updateData has installed a listener.
        if (viewId == R.id.default_goto_detal_txt) {
            if (listener != null) {
                listener.onDetailClick();
            }
        }

        if (viewId == R.id.default_title_layout) {
            if (listener != null) {
                listener.onTitleClick();
            }
        }
    }

    public void setServiceDataAdapter(ServiceCardData data) {
        this.serviceData = data;
    }

    public interface ServiceActionListener {
        void onDetailClick();

        void onTitleClick();
    }

}
