/*
 * Shows the claim statement text passed under STATEMENT_KEY, rendered from HTML, and finishes when
 * the close text view is tapped.
 */
package com.minofen.insurance.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.minofen.insurance.R;

public class ClaimStatementDialogActivity extends Activity {

    public static final String STATEMENT_KEY = "KEY_CLAIM_STATEMENT";

    private TextView closeButton;
    private TextView statementView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_statement);
        String statement = getIntent().getStringExtra(STATEMENT_KEY);
        statementView = (TextView) findViewById(R.id.tv_claim_statement);
        // The statement is parsed as HTML, so callers can pass markup and it shows as styled text.
        statementView.setText(Html.fromHtml(statement));
        closeButton = (TextView) findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
