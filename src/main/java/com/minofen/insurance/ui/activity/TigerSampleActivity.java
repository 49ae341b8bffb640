/*
 * Shows a sample image and a tip for one claim material item passed in as a serializable extra.
 * The camera button hands over to SelectPicActivity, and the close button simply finishes. Both
 * buttons leave without a transition animation.
 */
package com.minofen.insurance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.TigerClaimMaterialFragment;

public class TigerSampleActivity extends Activity implements View.OnClickListener {
    public final static String EXTRA_KEY_DETAIL = "KEY_DETAIL";
    SimpleDraweeView sampleImage;
    TextView tipText;
    TigerClaimMaterialFragment.MaterialItem materialDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tiger_sample);

        findViewById(R.id.closeBt).setOnClickListener(this);
        findViewById(R.id.cameraBt).setOnClickListener(this);
        sampleImage = (SimpleDraweeView) findViewById(R.id.updateImg);
        tipText = (TextView) findViewById(R.id.tipTxt);

        // The extra must be present, because the following lines dereference materialDetail
        // without a check.
        materialDetail = (TigerClaimMaterialFragment.MaterialItem) getIntent().getSerializableExtra(EXTRA_KEY_DETAIL);

        SpannableStringBuilder ssb = new SpannableStringBuilder(materialDetail.tip);
        if (materialDetail.action != null) {
            // The action is prefixed with a space and coloured with opaque ARGB 0xFF13C287. For
            // example, tip "A" with action "B" reads "A B", and only " B" is coloured.
            SpannableString ss2 = new SpannableString(" " + materialDetail.action);
            ss2.setSpan(new ForegroundColorSpan(0xFF13C287), 0, ss2.length(), 0);
            ssb.append(ss2);
        }
        tipText.setText(ssb);

        sampleImage.setImageURI(materialDetail.sampleUrl);
    }

    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        if (viewID == R.id.cameraBt) {

            Intent uploadImageintent = new Intent(this, SelectPicActivity.class);
            // FORWARD_RESULT passes SelectPicActivity's result back to whoever started this
            // activity for a result, which matters because this activity finishes right after.
            uploadImageintent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(uploadImageintent);
            finish();
            overridePendingTransition(0, 0);

        } else if (viewID == R.id.closeBt) {
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
