/*
 * Shows an app-update prompt whose image, close button and download address come from a CMS item
 * passed in the hosting activity's intent. Tapping update hands the item's goToUrl to the system
 * DownloadManager, stores the returned download id as the progress bar's tag, and starts polling
 * that download every 500 ms through a Handler to drive the progress bar. A broadcast receiver
 * registered in onActivityCreated waits for the completion broadcast, checks that its id matches
 * the tag, and opens the package installer on the downloaded file if the download succeeded.
 * onDestroy unregisters the receiver, and the back key is consumed while this screen is shown.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;

import java.io.File;

@LogPageName(name = "UpdateFragment")
public class UpdateFragment extends FragmentBaseVersion200 implements View.OnClickListener {

    /**
     * Extra key under which the hosting activity's intent carries the serialized CMS item that is
     * read in onActivityCreated.
     */
    public static final String KEY_ITEM = "KEY_ITEM";
    DownloadManager downloadManager;
    /**
     * Message "what" code used for both the first status poll and each re-posted one;
     * FRESH_VIEW_TIME below is the delay in milliseconds between polls.
     */
    int GET_DOWNLAD_STATUS = 1;
    int FRESH_VIEW_TIME = 500;
    ProgressBar progressBar;
    View closeBt;
    View upateBt;
    View updateTipLL;
    View updateLL;
    TextView statusTxt;
    CMS.CMSItem item;
    ImageView updateImg;
    /**
     * Set right after registerReceiver so onDestroy unregisters only a receiver that was actually
     * registered, because unregistering an unregistered receiver throws IllegalArgumentException.
     */
    boolean receiverRegisted = false;
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                // The tag holds the id enqueued in onClick, so completion broadcasts for unrelated
                // system downloads, or any broadcast arriving before a download was started (tag
                // null), are ignored.
                Object enqueuedId = progressBar != null ? progressBar.getTag() : null;
                if (!(enqueuedId instanceof Long) || ((Long) enqueuedId).longValue() != downloadId) {
                    return;
                }
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor c = downloadManager.query(query);
                Uri fileUrl = null;
                // A file URI is built only for a row whose status is successful; a failed download
                // leaves fileUrl null, so no installer is launched.
                if (c.moveToFirst() && c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        == DownloadManager.STATUS_SUCCESSFUL) {
                    String fileName = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    if (fileName != null) {
                        try {
                            fileUrl = Uri.fromFile(new File(fileName));
                        } catch (Exception e) {
                        }
                    }
                }
                // The cursor is closed on every path here, whether or not a row matched.
                c.close();

                if (fileUrl != null) {
                    Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                    install.setDataAndType(fileUrl, "application/vnd.android.package-archive");
                    // NEW_TASK lets startActivity succeed even when the receiving context is not
                    // an Activity.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(install);
                }
            }
        }
    };
    /**
     * Created with no looper argument, so it binds to the looper of the thread that builds the
     * fragment, and the progress bar updates below run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == GET_DOWNLAD_STATUS) {
                // obj carries the boxed Long download id, set in onClick and copied into each
                // re-posted message.
                long id = (long) msg.obj;
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(id);
                Cursor c = downloadManager.query(query);
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
                    int columnReason = c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                    int columnBytesDL = c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                    int columnStatus = c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                    int columnReasonIX = c.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON);
                    int status = c.getInt(columnStatus);
                    // The total size is -1 until DownloadManager knows it, which is why the
                    // running branch below also requires size > 0.
                    int size = c.getInt(columnReason);
                    int downloadSize = c.getInt(columnBytesDL);
                    String reason = c.getString(columnReasonIX);
                    String url = c.getString(columnIndex);
                    // Closed as soon as the values are read; the else branch closes it when the
                    // download row is gone.
                    c.close();
                    progressBar.setVisibility(View.VISIBLE);
                    // Success and failure both fill the bar to 100; only failure changes the
                    // status text.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        progressBar.setIndeterminate(false);
                        progressBar.setMax(100);
                        progressBar.setProgress(100);
                    } else if (status == DownloadManager.STATUS_FAILED) {
                        progressBar.setIndeterminate(false);
                        progressBar.setMax(100);
                        progressBar.setProgress(100);
                        statusTxt.setText("下载失败");
                    }
                    if (status == DownloadManager.STATUS_RUNNING && size > 0) {
                        progressBar.setIndeterminate(false);
                        // Example: 3,000,000 of 12,000,000 bytes gives 25; 500,000 bytes gives 4,
                        // which the clamp raises to 10 so a started download never shows an almost
                        // empty bar.
                        int percentage = (int) ((downloadSize * 100d) / size);
                        progressBar.setMax(100);
                        if (percentage < 10) {
                            percentage = 10;
                        } else if (percentage > 100) {
                            percentage = 100;
                        }
                        progressBar.setProgress(percentage);
                    }
                    // keep polling while the download is still in progress
                    if (status == DownloadManager.STATUS_PAUSED || status == DownloadManager.STATUS_PENDING
                            || status == DownloadManager.STATUS_RUNNING) {
                        // Re-posts the same id, so polling continues until the status becomes
                        // successful or failed, or the row disappears.
                        Message message = handler.obtainMessage();
                        message.what = GET_DOWNLAD_STATUS;
                        message.obj = id;
                        handler.sendMessageDelayed(message, FRESH_VIEW_TIME);
                    }

                } else {
                    c.close();
                }
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_update, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.downloadProgress);
        upateBt = view.findViewById(R.id.upateBt);
        updateTipLL = view.findViewById(R.id.updateTipLL);
        updateLL = view.findViewById(R.id.updateLL);
        closeBt = view.findViewById(R.id.closeBt);
        updateImg = (ImageView) view.findViewById(R.id.updateImg);
        statusTxt = (TextView) view.findViewById(R.id.statusTxt);
        closeBt.setOnClickListener(this);
        upateBt.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the action bar and clears the activity background so the layout fills the screen
        // on its own.
        showActionBar(false);
        getActivity().findViewById(R.id.activity_base).setBackground(null);
        // The DownloadManager is obtained only here, so onClick, the handler and the receiver
        // depend on onActivityCreated having run first.
        downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        getContext().registerReceiver(receiver, intentFilter);
        receiverRegisted = true;
        // Item is null when the extra is missing; the close button then stays invisible and no
        // image is loaded.
        item = (CMS.CMSItem) getActivity().getIntent().getSerializableExtra(KEY_ITEM);
        if (item != null && "2".equals(item.extroInfo)) {
            closeBt.setVisibility(View.VISIBLE);
        } else {
            closeBt.setVisibility(View.INVISIBLE);
        }
        if (item != null && !TextUtils.isEmpty(item.getImgUrl())) {
            ImageManager.getInstance().display(item.getImgUrl(), updateImg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegisted) {
            getContext().unregisterReceiver(receiver);
        }
        receiverRegisted = false;
    }

    @Override
    protected void showProgress(boolean show) {
        super.showProgress(show, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.upateBt) {
            // Without an item or a goToUrl the update button does nothing and the tip layout stays
            // shown.
            if (item != null && item.getGoToUrl() != null) {
                Uri uri = Uri.parse(item.getGoToUrl());
                DownloadManager.Request req = new DownloadManager.Request(uri);
                // The file is saved under the name "zaapp" in the public Downloads directory.
                req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "zaapp");
                long download_id = downloadManager.enqueue(req);
                // This tag is what the completion receiver compares against the broadcast's
                // download id.
                progressBar.setTag(download_id);
                Message message = handler.obtainMessage();
                message.what = GET_DOWNLAD_STATUS;
                message.obj = download_id;
                handler.sendMessageDelayed(message, FRESH_VIEW_TIME);
                // Swaps the tip layout for the progress layout once the download has been queued.
                updateTipLL.setVisibility(View.GONE);
                updateLL.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.closeBt) {
            getActivity().finish();
        }
    }

    /**
     * Returns true for a back key-down to consume it; every other key event is delegated to the
     * base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // swallow the back key while the update screen is shown
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
