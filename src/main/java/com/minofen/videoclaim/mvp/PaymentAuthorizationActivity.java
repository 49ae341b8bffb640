/*
 * Shows the payment authorization details carried in the "authData" intent extra, collects a
 * handwritten signature and returns it to the caller as an Image result. initView binds the views
 * and keeps the commit button disabled until the SignatureView reports a finished signature.
 * initData fills the text fields from the message and subscribes the presenter to the Agora
 * engine; because it writes into views that initView binds, it needs initView to have run first.
 * Clicks capture the signature into signBitmap, and finish() turns that bitmap into a saved file
 * and a result Intent, so every exit path returns the last captured signature.
 */
package com.minofen.videoclaim.mvp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.videoclaim.AppHolder;
import com.minofen.videoclaim.BitmapUtils;
import com.minofen.videoclaim.ClaimImageFiles;
import com.minofen.videoclaim.R;
import com.minofen.videoclaim.agora.AgoraEventListener;
import com.minofen.videoclaim.mvp.presenter.AgoraEventPresenter;
import com.minofen.videoclaim.mvp.presenter.BasePresenter;
import com.minofen.videoclaim.mvp.view.BaseView;
import com.minofen.videoclaim.mvp.view.LoadingView;
import com.minofen.videoclaim.picselector.Image;
import com.minofen.videoclaim.view.SignatureView;
import com.minofen.videoclaim.ws.data.PaymentAuthorizationMessage;

@NBSInstrumented
public class PaymentAuthorizationActivity extends VcBaseActivity implements View.OnClickListener,LoadingView {

    TextView clientNameView;

    TextView bankNameView;

    TextView accountNoView;

    TextView documentTypeView;

    TextView documentNoView;

    TextView infoDescView;

    Button commitButton;

    ImageView signSureView;

    ImageView signResetView;

    /**
     * Parsed in initData; when the extra is missing or has no content, no field is filled and no
     * Agora subscription is made.
     */
    PaymentAuthorizationMessage authMessage;

    SignatureView signatureView;

    /**
     * Set by the sign_sure and commit clicks and read by finish; while it is null, finish sets no
     * result.
     */
    Bitmap signBitmap;

    /**
     * Built in finish from the path of the saved signature file.
     */
    Image image;

    @Override
    public BaseView getView() {
        return asView();
    }

    @Override
    public BasePresenter createPresenter() {
        // initData casts the presenter to both AgoraEventPresenter and AgoraEventListener, so the
        // object returned here must be both.
        return createAgoraEventPresenter();
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            authMessage = (PaymentAuthorizationMessage) getIntent().getParcelableExtra("authData");
        }

        // Null or empty values keep the layout's own text, because setTextIfNotEmpty skips them.
        if (authMessage != null && authMessage.content != null) {
            PaymentAuthorizationMessage.PayAuthContent  payAuthContent = authMessage.content;
            setTextIfNotEmpty(clientNameView,payAuthContent.clientAccName);
            setTextIfNotEmpty(bankNameView,payAuthContent.clientBankName);
            setTextIfNotEmpty(accountNoView,payAuthContent.clientBankAccount);

            if (authMessage.content.policyInfo != null) {
                setTextIfNotEmpty(documentTypeView,payAuthContent.policyInfo.insurantCertName);
                setTextIfNotEmpty(documentNoView,payAuthContent.policyInfo.insurantCertificateNo);
            }

            // Joins a fixed prefix, the client name, certificate type and number, incident number
            // and accident date, and a fixed suffix. It needs both policyInfo and incidentInfo;
            // otherwise info_des keeps its layout text.
            if (authMessage.content.policyInfo != null && authMessage.content.incidentInfo != null) {
                StringBuilder infoDesc = new StringBuilder("兹有我单位（个人） ");
                infoDesc.append(authMessage.content.clientAccName).append(authMessage.content.policyInfo.insurantCertName).append("")
                        .append(authMessage.content.policyInfo.insurantCertificateNo).append("")
                        .append(authMessage.content.incidentInfo.incidentNo).append("")
                        .append(authMessage.content.incidentInfo.accDate)
                        .append(" 出险 , 本次出险如属于保险赔偿责任范围之内，则我单位（个人）对贵公司支付理赔款事宜授权如下：");

                infoDescView.setText(infoDesc.toString());
            }
            ((AgoraEventPresenter)presenter).getAgoraEngine().addSubscriber((AgoraEventListener)presenter);
        }
    }

    @Override
    public void beforeSetContentView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_auth_layout;
    }

    public AgoraEventPresenter createAgoraEventPresenter() {
        return new AgoraEventPresenter();
    }

    @Override
    public void initView(View view) {
        clientNameView = findViewById(R.id.count_name);
        bankNameView = findViewById(R.id.bank_name);
        accountNoView = findViewById(R.id.count_no);
        documentTypeView = findViewById(R.id.document_type);
        documentNoView = findViewById(R.id.document_no);
        infoDescView = findViewById(R.id.info_des);
        commitButton = findViewById(R.id.commit);
        signSureView = findViewById(R.id.sign_sure);
        signResetView = findViewById(R.id.sign_reset);
        signSureView.setOnClickListener(this);
        signResetView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        signatureView = findViewById(R.id.signView);
        // Only the SignatureView callback below changes this state, so commit cannot be tapped
        // before a signature is complete and is disabled again once it is cleared.
        commitButton.setEnabled(false);
        signatureView.setSignStausCallBack(new SignatureView.SignStatusCallback() {
            @Override
            public void onSignatureComplete() {
                commitButton.setBackground(getResources().getDrawable(R.drawable.green_solid_2_corner_bg));
                commitButton.setTextColor(Color.parseColor(""));
                commitButton.setEnabled(true);
            }

            @Override
            public void onSignatureCleared() {
                commitButton.setBackground(getResources().getDrawable(R.drawable.altp_green_solid_2_corner_bg));
                commitButton.setTextColor(Color.parseColor(""));
                commitButton.setEnabled(false);
            }
        });
    }

    /**
     * A null or empty string leaves the view unchanged instead of blanking it.
     */
    private void setTextIfNotEmpty(TextView textView, String text){
        if (!TextUtils.isEmpty(text)){
            textView.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sign_reset) {
            signatureView.clear();
        } else if (v.getId() == R.id.sign_sure) {
            // Captures the drawing without leaving the screen, so a later back tap still returns
            // it through finish.
            signBitmap = signatureView.saveSignature(this,10);
        } else if (v.getId() == R.id.commit) {
            // Captures again so that commit always returns the current drawing, which may differ
            // from an earlier sign_sure capture.
            signBitmap = signatureView.saveSignature(this,10);
            finish();
        } else if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Save the signature to a file and hand it back as the result image
        if (signBitmap != null) {
            // The temp file reference is converted to a String path by concatenation. The bitmap
            // is then written to it and recycled, so signBitmap must not be drawn after this
            // point.
            String path =""+ ClaimImageFiles.createTempImageFile(AppHolder.getApplication(), "");
            BitmapUtils.saveToFile(signBitmap,path);
            signBitmap.recycle();
            image = new Image(path,System.currentTimeMillis(),Image.SIGN_TYPE,Image.SIGN_TYPE, Image.UPLOAD_SIGN_TYPE);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("Image",image);
            intent.putExtras(bundle);
            // -1 is Activity.RESULT_OK, and the caller finds the Image under the key "Image".
            setResult(-1,intent);
        }
        super.finish();
    }

    @Override
    public void refresh() {
        // A refresh from the presenter ends the screen, returning any signature that has already
        // been captured.
        finish();
    }

    public LoadingView asView() {
        return this;
    }

}
