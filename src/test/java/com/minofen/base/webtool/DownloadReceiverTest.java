package com.minofen.base.webtool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DownloadReceiverTest {

    /** A download that ends in failure is reported to its callback as failed, not as done. */
    @Test
    public void aFailedDownloadIsReportedAsFailed() {
        assertEquals("fail", endDownload(DownloadManager.STATUS_FAILED)[0]);
    }

    /** A download that ends well is reported with the path the download manager wrote it to. */
    @Test
    public void aDoneDownloadIsReportedWhereItWasWritten() {
        String[] heardAndWritten = endDownload(DownloadManager.STATUS_SUCCESSFUL);
        assertEquals(heardAndWritten[1], heardAndWritten[0]);
    }

    /**
     * Starts a web download, ends it with the given status and sends the completion broadcast.
     * Gives what the callback heard ("fail", or the path it was given) and the path that the
     * download manager writes to.
     */
    private static String[] endDownload(int status) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AtomicReference<String> answer = new AtomicReference<>();
        DownloadManager manager = (DownloadManager) host.getSystemService(Context.DOWNLOAD_SERVICE);
        // the stand-in download manager numbers from 0, which the receiver takes for no id
        manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/other.pdf")));
        String url = "http://127.0.0.1/policy-" + System.nanoTime() + ".pdf";

        new FileDownloader(host).download(url, "application/pdf", false,
                new FileDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess(String path) {
                        answer.set(path);
                    }

                    @Override
                    public void onFail() {
                        answer.set("fail");
                    }

                    @Override
                    public void onProgressUpdated(int bytesSoFar, int totalBytes) {
                    }
                });
        long id = 0;
        Cursor cursor = manager.query(new DownloadManager.Query());
        while (cursor.moveToNext()) {
            if (url.equals(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)))) {
                id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
            }
        }
        cursor.close();
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(status);

        host.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();

        return new String[] {answer.get(), shadowOf(shadowOf(manager).getRequest(id)).getDestination().getPath()};
    }

    /** A screen that downloads, as the web screens do: FileDownloader asks it for the storage permission. */
    public static class Host extends BaseActivity<BasePresenter> {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected BasePresenter createPresenter() {
            return null;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
        }
    }
}
