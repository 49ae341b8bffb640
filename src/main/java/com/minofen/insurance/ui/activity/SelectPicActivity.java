package com.minofen.insurance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.minofen.base.utils.FilePathUtils;

/**
 * Picks one picture from the phone's gallery and answers its file path under KEY_IMAGE_PATH
 * (RESULT_OK); a cancelled or unreadable pick answers RESULT_CANCELED.
 */
public class SelectPicActivity extends Activity {

    public static final String KEY_IMAGE_PATH = "KEY_IMAGE_PATH";

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        String path = uri == null || resultCode != RESULT_OK ? null : FilePathUtils.getRealPathFromUri(this, uri);
        if (TextUtils.isEmpty(path)) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(KEY_IMAGE_PATH, path);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
