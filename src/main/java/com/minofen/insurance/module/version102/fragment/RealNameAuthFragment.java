/*
 * Lets the user capture the front and back of an ID card through an ID card SDK, show each
 * captured image, zoom or delete it, and go on to the confirmation screen once both sides exist.
 * Tapping an empty card slot launches the SDK with request code 90. The result comes back through
 * a listener registered on the host RealNameAuthenticationActivity, which decodes the Base64 image
 * and hands it to a per-side setter. Each setter stores the bitmap, puts the Base64 text in the
 * static idImages array (index 0 front, 1 back) and swaps the slot's controls. Front results also
 * fill queryRes with the name and number, and the next button is enabled only when both bitmaps
 * are set.
 */
package com.minofen.insurance.module.version102.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.user.ui.custom.XCRoundRectImageView;
import com.minofen.insurance.R;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datatransaction.jsonbeans.QueryIdCardInfoByOcr;
import com.minofen.insurance.ui.activity.RealNameAuthResultActivity;
import com.minofen.insurance.ui.activity.RealNameAuthScalePicActivity;
import com.minofen.insurance.ui.activity.RealNameAuthenticationActivity;
import com.minofen.insurance.ui.dialog.ZADialog;

import minofen.com.idbankcard.idcard.model.VerifyResult;
import minofen.com.sdkManager.ZAIDBankCardSDKManager;

public class RealNameAuthFragment extends FragmentBaseVersion102 implements View.OnClickListener {
    XCRoundRectImageView cardFront;
    XCRoundRectImageView cardBack;
    Button nextBtn;
    ZADialog dialogID;
    /**
     * Passed to verifyIDCard and checked again in the result listener; if the two ever differ,
     * scan results are silently ignored.
     */
    static final int IDCARD_VERIFY_RESULT_REQUEST_CODE = 90;
    int INTO_IDCARDSCAN_PAGE = 1001;
    /**
     * Static handoff of the bitmap to the zoom screen; clickToScanleImage sets it immediately
     * before starting RealNameAuthScalePicActivity.
     */
    public static Bitmap scaleBp = null;
    /**
     * A null frontBtp or backBtp means that side has not been captured; both fields gate the SDK
     * launch and the next button.
     */
    Bitmap frontBtp = null;
    Bitmap backBtp = null;
    ViewGroup frontGroup;
    ViewGroup backGroup;
    // value of the "side" extra returned by the SDK: 0 front, 1 back
    int ID_CARD_FRONT = 0;
    int ID_CARD_BACK = 1;
    ViewGroup frontScanle;
    ViewGroup backScanle;
    ViewGroup backDel;
    ViewGroup frontDel;

    ViewGroup fragmentGroup;

    /**
     * Only front-side scan results write to this object, and the next button passes it on as the
     * "queryRes" extra.
     */
    QueryIdCardInfoByOcr queryRes = new QueryIdCardInfoByOcr();
    String from;
    String gotoUrl;

    /**
     * Read once when the fragment is constructed and passed to every SDK launch.
     */
    String channel = AppConfig.instance.getString("app_share_storage_channel_key");
    /**
     * Static so that RealNameAuthResultFragment can read both Base64 images when it submits;
     * delete writes "" into a slot rather than null, so a side that was never captured stays null.
     */
    public static String[] idImages = new String[2];

    /**
     * Tags passed to showDialog that select which side the confirm button clears.
     */
    String BACKIAMGE = "back";
    String FRONTIAMGE = "front";

    @Override
    public void onAttach(Activity activity) {
        // The host intent must carry extras, because getExtras() is dereferenced without a check;
        // absent keys just leave from and gotoUrl null.
        if (activity.getIntent().getExtras().get(Constants.FROM) != null) {
            from = (String) activity.getIntent().getExtras().get(Constants.FROM);
        }

        if (activity.getIntent().getExtras().get(RealNameAuthenticationActivity.REAL_NAME_GOTO_URL) != null) {
            gotoUrl = (String) activity.getIntent().getExtras().get(RealNameAuthenticationActivity.REAL_NAME_GOTO_URL);
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.fragment_upload_identify_card);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardFront = (XCRoundRectImageView) view.findViewById(R.id.iv_identify_card_front);
        nextBtn = (Button) view.findViewById(R.id.btn_next);
        cardBack = (XCRoundRectImageView) view.findViewById(R.id.iv_identify_card_back);
        frontGroup = (ViewGroup) view.findViewById(R.id.card_view_front);
        backGroup = (ViewGroup) view.findViewById(R.id.card_view_back);

        frontScanle = (ViewGroup) view.findViewById(R.id.rl_card_scale);
        backScanle = (ViewGroup) view.findViewById(R.id.rl_card_scale_back);
        backDel = (ViewGroup) view.findViewById(R.id.rl_card_del_back);
        frontDel = (ViewGroup) view.findViewById(R.id.rl_card_del_front);

        // Starts disabled until both sides are captured; ininViewStyle repeats this when it resets
        // the whole view.
        nextBtn.setEnabled(false);

        fragmentGroup = (ViewGroup) view.findViewById(R.id.upload_identify_card);

        frontGroup.setOnClickListener(this);
        backGroup.setOnClickListener(this);
        frontScanle.setOnClickListener(this);
        backScanle.setOnClickListener(this);
        backDel.setOnClickListener(this);
        frontDel.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        ininViewStyle();
        ((RealNameAuthenticationActivity) getActivity()).setResultListener(onActivityResult);
    }

    /**
     * Initial state: both card slots can be tapped to scan, and every zoom and delete control is
     * hidden and disabled.
     */
    void ininViewStyle() {
        nextBtn.setEnabled(false);
        frontGroup.setEnabled(true);
        backGroup.setEnabled(true);
        frontScanle.setVisibility(View.GONE);
        backScanle.setVisibility(View.GONE);
        backDel.setVisibility(View.GONE);
        frontDel.setVisibility(View.GONE);

        frontScanle.setEnabled(false);
        backScanle.setEnabled(false);
        backDel.setEnabled(false);
        frontDel.setEnabled(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarPanel.BasePanelAdapter leftAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        leftAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter panel, View v,
                                    int pos) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Looked up on every click, even for clicks that do not launch the SDK.
        String deviceID = Utils.getDeviceID(getActivity());
        if (id == R.id.card_view_front) {
            // Scanning is only started for an empty slot; once a side is captured its slot is also
            // disabled, so delete must run before a rescan.
            if (null == frontBtp) {
                // Only for the front scan, a non-empty device ID shorter than 20 characters is
                // replaced by a fixed value; an empty ID is passed unchanged.
                if (!Utils.isEmpty(deviceID) && deviceID.length() < 20) {
                    deviceID = "983A6C079EC0D25F7F3EED55C8000BA113";
                }
                // The front and back calls differ only in the fourth boolean, true here and false
                // for the back.
                ZAIDBankCardSDKManager.getInstance().verifyIDCard(getActivity(),
                        IDCARD_VERIFY_RESULT_REQUEST_CODE, false, true, false, true,
                        "YOUR_SDK_APP_KEY", channel, deviceID);

            }
        } else if (id == R.id.card_view_back) {
            if (null == backBtp) {
                ZAIDBankCardSDKManager.getInstance().verifyIDCard(getActivity(),
                        IDCARD_VERIFY_RESULT_REQUEST_CODE, false, false, false, true,
                        "YOUR_SDK_APP_KEY", channel, deviceID);
            }
        } else if (id == R.id.btn_next) {
            // Re-checks both bitmaps even though the button is disabled otherwise; queryRes holds
            // whatever the last front scan produced.
            if (null != this.frontBtp && null != this.backBtp) {
                ZALog.d("eventCallback EVENT_ENCRYPTION_COMMON_COMMAND_ID" +
                        this.queryRes.certificateNo);
                Intent intent = new Intent();
                intent.putExtra("queryRes", queryRes);
                intent.putExtra(Constants.FROM, from);
                intent.putExtra(RealNameAuthenticationActivity.REAL_NAME_GOTO_URL, gotoUrl);
                intent.setClass(getActivity(), RealNameAuthResultActivity.class);
                startActivity(intent);
            }
        } else if (id == R.id.rl_card_scale) {
            // clickToScanleImage ignores a null bitmap, so zoom does nothing for an empty side.
            clickToScanleImage(frontBtp);
        } else if (id == R.id.rl_card_scale_back) {
            clickToScanleImage(backBtp);
        } else if (id == R.id.rl_card_del_back) {
            // Deletion only happens after the user confirms in the dialog.
            showDialog(BACKIAMGE);
        } else if (id == R.id.rl_card_del_front) {
            showDialog(FRONTIAMGE);
        }
    }

    /**
     * Builds a confirm dialog whose confirm button clears the side named by msgType; a tag
     * matching neither side just dismisses it.
     */
    private void showDialog(final String msgType) {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(getActivity(), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView titleView) {
                titleView.setText("确定要删除吗？");
            }

            @Override
            public void bindContent(TextView contentView) {
            }

            @Override
            public void bindCancel(TextView cancelView) {
                cancelView.setText("取消");
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindConfirm(TextView confirmView) {
                confirmView.setText("确定");
                confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BACKIAMGE.equals(msgType)) {
                    deleBackImageData();
                } else if (FRONTIAMGE.equals(msgType)) {
                    deleFrontImageData();
                }
                dialog.dismiss();
            }
        });
            }
        });
    }


    /**
     * Reverses onResultSetFrontImageData. Next is disabled whatever the back side holds, and
     * queryRes is left as is until a new front scan overwrites it.
     */
    void deleFrontImageData() {
        // Empty string, not null, so the result screen still reads a String for this side.
        idImages[0] = "";
        frontGroup.setEnabled(true);
        frontScanle.setEnabled(false);
        frontDel.setEnabled(false);

        frontScanle.setVisibility(View.GONE);
        frontDel.setVisibility(View.GONE);

        frontBtp = null;
        cardFront.setImageDrawable(getResources().getDrawable(R.drawable.realnamefront_bg));
        nextBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
        nextBtn.setEnabled(false);
    }

    /**
     * Mirror of deleFrontImageData for the back side, index 1 of idImages.
     */
    void deleBackImageData() {
        idImages[1] = "";
        backGroup.setEnabled(true);
        backScanle.setEnabled(false);
        backDel.setEnabled(false);

        backScanle.setVisibility(View.GONE);
        backDel.setVisibility(View.GONE);

        backBtp = null;
        cardBack.setImageDrawable(getResources().getDrawable(R.drawable.realnameback_bg));
        nextBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
        nextBtn.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Handles event 3049 whose tag starts with "queryIdcardInfoByOcr". Success opens the result
     * screen with the server's data rather than queryRes, and failure shows the message.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        ZALog.d("eventCallback" + eventID);
        boolean handled = false;

        // Other event IDs and non-array tags go to the base class. A 3049 event with a String[]
        // tag naming another command returns false without calling super.
        if (eventID == 3049 && eventTag instanceof String[]) {
            if ("queryIdcardInfoByOcr".equals(((String[]) eventTag)[0])) {
                showProgress(false);
                if (0 == resultCode) {
                    // On success, data is assumed to be a QueryIdCardInfoByOcr; any other type
                    // throws ClassCastException.
                    QueryIdCardInfoByOcr queryResult = (QueryIdCardInfoByOcr) data;
                    ZALog.d("eventCallback EVENT_ENCRYPTION_COMMON_COMMAND_ID" +
                            queryResult.certificateNo);
                    Intent intent = new Intent();
                    intent.putExtra("queryRes", queryResult);
                    intent.putExtra(Constants.FROM, from);
                    intent.putExtra(RealNameAuthenticationActivity.REAL_NAME_GOTO_URL, gotoUrl);
                    intent.setClass(getActivity(), RealNameAuthResultActivity.class);
                    startActivity(intent);
                } else {
                    showResultInfo(resultMsg);
                }
                handled = true;
            }
        } else {
            handled = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }
        return handled;
    }

    //退回数据后设置正面的数据
    void onResultSetFrontImageData(Bitmap idBp, String idcardImgs) {
        // A null idBp, which happens when the image string was empty, leaves frontBtp null, so
        // next stays disabled even though the controls are shown.
        frontBtp = idBp;
        cardFront.setImageBitmap(idBp);
        idImages[0] = idcardImgs;
        // Disabling the slot stops a second tap from relaunching the SDK over an existing image.
        frontGroup.setEnabled(false);
        frontScanle.setEnabled(true);
        frontDel.setEnabled(true);

        frontScanle.setVisibility(View.VISIBLE);
        frontDel.setVisibility(View.VISIBLE);
        // Next turns on only when the other side is already present; onResultSetBackImageData
        // performs the mirror check.
        if (null != backBtp) {
            nextBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            nextBtn.setEnabled(true);
        }

    }

    //返回反面的数据
    void onResultSetBackImageData(Bitmap idBp, String idcardImgs) {

        // Same steps as the front setter, but for index 1 and the back controls; the back scan
        // never changes queryRes.
        backBtp = idBp;
        backGroup.setEnabled(false);
        backScanle.setEnabled(true);
        backDel.setEnabled(true);

        backScanle.setVisibility(View.VISIBLE);
        backDel.setVisibility(View.VISIBLE);
        cardBack.setImageBitmap(idBp);
        idImages[1] = idcardImgs;
        if (null != frontBtp) {
            nextBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            nextBtn.setEnabled(true);

        }
    }

    /**
     * Only starts the zoom screen for a non-null bitmap, passing it through the static scaleBp.
     */
    private void clickToScanleImage(Bitmap btp) {
        if (btp != null) {
            scaleBp = btp;
            startActivity(new Intent(getActivity(), RealNameAuthScalePicActivity.class));
        }
    }

    RealNameAuthenticationActivity.onActivityResult onActivityResult = new RealNameAuthenticationActivity.onActivityResult() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Results for other request codes are ignored here.
            if (requestCode == IDCARD_VERIFY_RESULT_REQUEST_CODE) {
                ZALog.d("RealNameAuthFragment",
                        "IDCARD_VERIFY_RESULT_REQUEST_CODE result =" + resultCode + " data = " + data);
                // Result code 5 is accepted as well as RESULT_OK; for code 5 the image is still
                // shown, but the name and number stay blank.
                if (resultCode == Activity.RESULT_OK || resultCode == 5) {
                    // A missing "side" extra defaults to 0 and is treated as the front.
                    int side = data.getIntExtra("side", 0);
                    String idcardImgs = data.getStringExtra("idcardImg");
                    ZALog.d("++++++++++++++++++++ idacard length= ",
                            idcardImgs == null ? "null" : String.valueOf(idcardImgs.length()));
                    String portraitImgStr = data.getStringExtra("portraitImg");
                    // Nulls become "" so Base64.decode gets a String; "" decodes to zero bytes,
                    // and decodeByteArray then returns null.
                    idcardImgs = Utils.isEmpty(idcardImgs) ? "" : idcardImgs;
                    portraitImgStr = Utils.isEmpty(portraitImgStr) ? "" : portraitImgStr;
                    //获得base64编码的图片的二进制数
                    byte[] imageBytes = Base64.decode(idcardImgs, Base64.NO_WRAP);
                    //得到原图
                    Bitmap idBp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    ZALog.d("IDCARD_VERIFY_RESULT_REQUEST_CODE" +
                            queryRes.userName + ".." + queryRes.certificateNo);

                    if (side == ID_CARD_FRONT) {
                        byte[] portImgBytes = Base64.decode(portraitImgStr, Base64.DEFAULT);
                        VerifyResult verifyResult = (VerifyResult) data.getSerializableExtra("KEY_VERIFY_RESULT");

                        // Cleared first so that a result without RESULT_OK does not keep the name
                        // from an earlier scan.
                        queryRes.userName = "";
                        queryRes.certificateNo = "";
                        if (resultCode == Activity.RESULT_OK) {
                            // verifyResult is only dereferenced on RESULT_OK; it must be present
                            // in that case or this throws.
                            queryRes.userName = verifyResult.getCertiName();
                            queryRes.certificateNo = verifyResult.getCertiNo();
                        }
                        //退回数据后设置正面的数据
                        onResultSetFrontImageData(idBp, idcardImgs);
                    } else if (side == ID_CARD_BACK) {

                        onResultSetBackImageData(idBp, idcardImgs);
                    }
                }
            }
        }
    };

}
