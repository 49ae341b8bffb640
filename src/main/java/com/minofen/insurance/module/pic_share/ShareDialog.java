/*
 * Provides a bottom-anchored dialog that offers up to four share platforms chosen by the caller.
 * show inflates the layout and creates the dialog only while no dialog exists, storing the
 * platform list and listener at that time; later calls just show it again. onViewCreated looks up
 * the views, rebuilds the platform row from platformTypes and then wires the listeners. This order
 * matters because a button gets a click listener only if it is still in the row.
 */
package com.minofen.insurance.module.pic_share;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;

public class ShareDialog extends BaseDialog {
    /**
     * Inflated once in show and kept for the lifetime of this object.
     */
    View dialogView;

    LinearLayout qqButton;
    LinearLayout qzoneButton;
    LinearLayout wechatButton;
    LinearLayout momentsButton;

    TextView titleView;
    TextView contentView;
    TextView cancelButton;

    LinearLayout platformLayout;

    ShareListener listener;

    /**
     * Platform codes from ShareType; their order sets the order of the buttons in the row.
     */
    private int platformTypes[];

    public interface ShareListener{
        void onQQ();
        void onQzone();
        void onWechat();
        void onMoments();
        void onSetTitle(TextView textView);
        void onSetContent(TextView textView);
    }

    /**
     * Integer codes used in platformTypes and passed by callers on to the share helper.
     */
    public interface ShareType{
        int WECHAT = 2;
        int MOMENTS = 3;
        int QQ = 4;
        int QZONE = 5;
    }

    public void show(Context context, int[] platformTypes, ShareListener listener) {
        // A null dialog means this is the first show; after that, new platformTypes and listener
        // arguments are ignored.
        if(null == dialog){
            // The cast requires the layout's root to be a LinearLayout.
            dialogView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.share_dialog_layout, null);
            this.platformTypes = platformTypes;
            this.listener = listener;
            super.createDialog(context, dialogView);
        }
        dialog.show();
    }

    @Override
    public void onViewCreated(View view) {
        qqButton = (LinearLayout) dialogView.findViewById(R.id.qq);
        qzoneButton = (LinearLayout) dialogView.findViewById(R.id.qzone);
        wechatButton = (LinearLayout) dialogView.findViewById(R.id.wechat);
        momentsButton = (LinearLayout) dialogView.findViewById(R.id.moments);

        titleView = (TextView) dialogView.findViewById(R.id.title);
        contentView = (TextView) dialogView.findViewById(R.id.content);
        cancelButton = (TextView) dialogView.findViewById(R.id.cancel);

        platformLayout = (LinearLayout) dialogView.findViewById(R.id.platform_layout);

        // 底部显示
        setDialogStyle(false, Gravity.BOTTOM, false);
        // This must run before setupListeners, which checks each button's parent to decide whether
        // to attach a listener.
        updatePlatformButtons();
        setupListeners();
    }

    private void updatePlatformButtons() {
        if(null != platformTypes){
            // All four buttons are removed and then re-added in array order, so the array decides
            // which buttons appear and in what order. Unknown codes are skipped, and a code must
            // not repeat, since adding a view that already has a parent throws. When platformTypes
            // is null, the inflated layout is left unchanged.
            platformLayout.removeView(qqButton);
            platformLayout.removeView(wechatButton);
            platformLayout.removeView(momentsButton);
            platformLayout.removeView(qzoneButton);
            for(int i = 0; i < platformTypes.length; i++) {
                if(ShareType.MOMENTS == platformTypes[i]) {
                    platformLayout.addView(momentsButton);
                } else if (ShareType.WECHAT == platformTypes[i]) {
                    platformLayout.addView(wechatButton);
                } else if (ShareType.QQ == platformTypes[i]) {
                    platformLayout.addView(qqButton);
                } else if (ShareType.QZONE == platformTypes[i]){
                    platformLayout.addView(qzoneButton);
                }
            }
        }
    }

    @Override
    public void onShowDialog() {
    }

    private void setupListeners() {

        cancelButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        if(null != listener){
            listener.onSetTitle(titleView);
            // The title and content views are hidden when the listener leaves them empty.
            if(TextUtils.isEmpty(titleView.getText()))
                titleView.setVisibility(View.GONE);

            listener.onSetContent(contentView);
            if(TextUtils.isEmpty(contentView.getText()))
                contentView.setVisibility(View.GONE);

            // Buttons that were not re-added have no parent and get no listener.
            if(null != qqButton.getParent()) {
                qqButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onQQ();
                    }
                });
            }

            if(null != qzoneButton.getParent()) {
                qzoneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onQzone();
                    }
                });
            }

            if(null != wechatButton.getParent()) {
                wechatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onWechat();
                    }
                });
            }

            if(null != momentsButton.getParent()) {
                momentsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onMoments();
                    }
                });
            }
        }
    }

    @Override
    public void dismissDialog() {
        // Hides the dialog but keeps it; the next show displays the same instance without
        // rebuilding it.
        dialog.dismiss();
    }
}
