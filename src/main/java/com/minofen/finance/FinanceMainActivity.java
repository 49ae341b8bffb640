/*
 * A test screen with a text field and three buttons, each of which opens a web-page activity. The
 * first button sends the typed address to BaseWebActivity, or shows a short toast if the field is
 * empty. The second opens BaseWebActivity on a page bundled with the app. The third opens
 * CardMainActivity on a fixed remote page. All three pass the address under the same "url" extra
 * key.
 */
package com.minofen.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.minofen.finance.business.CardMainActivity;
import com.minofen.finance.web.BaseWebActivity;
import com.minofen.finance.zafsdk.R;

public class FinanceMainActivity extends Activity {
    private EditText urlInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finance_test_layout);
        urlInput = (EditText) findViewById(R.id.input);
        Button btn = (Button) findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = urlInput.getText().toString();
                // TextUtils.isEmpty is true only for null or zero length, so a field holding just
                // spaces is still sent as the address, unchanged.
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(FinanceMainActivity.this, "请输入url", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(FinanceMainActivity.this, BaseWebActivity.class);
                    // The target activity must read the same "url" key. The other two buttons use
                    // this key as well.
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.btn_demo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(FinanceMainActivity.this, BaseWebActivity.class);
                intent.putExtra("url", "file:///android_asset/index.html");
                startActivity(intent);
            }
        });


        findViewById(R.id.btn_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FinanceMainActivity.this, CardMainActivity.class);
                intent.putExtra("url", "https://staticdaily.vendor.example/website/xinbao/spontaneouscard/index.html");
                startActivity(intent);
            }
        });
    }
}
