/*
 * Presents an app update prompt and, on confirmation, downloads the package file and hands it to
 * the system installer. onActivityCreated reads a CMS item from the intent that supplies the
 * download link, an optional image and whether the close button shows. Tapping update asks the
 * host UpdateActivity for storage permission when the host is that activity, otherwise downloads
 * at once, and swaps the tip layout for the progress layout. Download callbacks are posted to the
 * handler, which updates the progress bar and either shows a failure text or starts installation;
 * the back key is swallowed on this screen.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.PermissionAdapter;
import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.StorageUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.download.DownloadProgressListener;
import com.minofen.base.a.Downloader;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.ui.activity.UpdateActivity;

import java.io.File;

@LogPageName(name = "UpdateFragment")
public class UpdateFragment extends FragmentBaseAll implements View.OnClickListener {
    View updateButton, closeButton, updateTipLayout, updateLayout;

    TextView statusText;

    /**
     * Intent key for the CMS item; a missing item keeps the close button hidden and makes the
     * update button do nothing.
     */
    public static final String KEY_ITEM = "KEY_ITEM";
    CMS.CMSItem item;
    /**
     * Used only to post Runnables onto the thread that created the fragment, so download callbacks
     * touch views on that thread; it handles no messages itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    ProgressBar downloadProgress;
    ImageView updateImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_update, container, false);
        downloadProgress = (ProgressBar) view.findViewById(R.id.downloadProgress);
        updateButton = view.findViewById(R.id.upateBt);
        updateTipLayout = view.findViewById(R.id.updateTipLL);
        updateLayout = view.findViewById(R.id.updateLL);
        closeButton = view.findViewById(R.id.closeBt);
        updateImage = (ImageView) view.findViewById(R.id.updateImg);
        statusText = (TextView) view.findViewById(R.id.statusTxt);
        closeButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showActionBar(false);
        // Clears the background of the host's activity_base view; the host layout must contain
        // that id, or findViewById returns null and this line throws.
        getActivity().findViewById(R.id.activity_base).setBackground(null);
        item = (CMS.CMSItem) getActivity().getIntent().getSerializableExtra(KEY_ITEM);
        // Only an extroInfo of exactly "2" shows the close button; any other value, or no item,
        // leaves it invisible but still taking its space.
        if (item != null && "2".equals(item.extroInfo)) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.INVISIBLE);
        }

        if (item != null && !TextUtils.isEmpty(item.getImgUrl())) {
            ImageManager.getInstance().display(item.getImgUrl(), updateImage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void showProgress(boolean show) {
        super.showProgress(show, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.upateBt) {
            if (item != null && item.getGoToUrl() != null) {
                if (getActivity() instanceof UpdateActivity) {
                    ((UpdateActivity) getActivity()).getPermissionAdapter().requestStorage(new PermissionAdapter
                            .PermissionVerifyCallBack() {
                        @Override
                        public void onPermissionGet() {
                            downloadApk(item.getGoToUrl());
                        }

                        @Override
                        public void onPermissionLost() {

                            Toast.makeText(getContext(), R.string.permission_lost, Toast.LENGTH_LONG).show();
                        }
                    });

                } else {
                    downloadApk(item.getGoToUrl());
                }

                // The layouts swap as soon as the tap is handled, even while the permission
                // request is still pending or if it is refused.
                updateTipLayout.setVisibility(View.GONE);
                updateLayout.setVisibility(View.VISIBLE);

            }
        } else if (id == R.id.closeBt) {
            getActivity().finish();
        }
    }

    private void downloadApk(String url) {
        AppLog.log("goToUrl:" + url);
        // Fixed target path under the storage root; any earlier file there is deleted first so no
        // older package is left at that path.
        File apkFile = new File(StorageUtils.getRootPath() + "/zaapp/zaapp.apk");
        if (apkFile.exists()) {
            apkFile.delete();
        }

        Downloader.getInstance().download(url, apkFile, new DownloadProgressListener() {
            @Override
            public void onProgress(final long bytesRead, final long contentLength, boolean done) {
                AppLog.log("bytesRead:" + bytesRead + " contentLength:" + contentLength + " done:" + done);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadProgress.setIndeterminate(false);
                        // Percent is computed in double before truncation: 3,000 of 20,000 bytes
                        // gives 15, while 500 of 20,000 gives 2, which the next step lifts to 10.
                        int progress = (int) (bytesRead * 100.0 / contentLength);
                        downloadProgress.setMax(100);
                        // show at least 10%, never more than 100%
                        progress = (progress < 10) ? 10 : (progress > 100 ? 100 : progress);
                        downloadProgress.setProgress(progress);
                    }
                });
            }

            @Override
            public void onFail(File file) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Failure fills the bar to 100 and shows the failure text; the progress
                        // layout stays visible.
                        downloadProgress.setIndeterminate(false);
                        downloadProgress.setMax(100);
                        downloadProgress.setProgress(100);
                        statusText.setText("下载失败");
                    }
                });
            }

            @Override
            public void onSucess(final File file) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadProgress.setIndeterminate(false);
                        downloadProgress.setMax(100);
                        downloadProgress.setProgress(100);
                        // Installation starts only after the bar is set to 100, on the handler's
                        // thread.
                        installApk(file);
                    }
                });
            }
        });
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        // FileUtils supplies a URI for the file, the read-grant flag lets the installer open it,
        // and NEW_TASK starts the installer in its own task.
        intent.setDataAndType(FileUtils.getUriForFile(getActivity(), file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getActivity().startActivity(intent);
    }

    //禁用back键，在升级画面中。
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN is consumed; other keys and the back key's key-up go to
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
