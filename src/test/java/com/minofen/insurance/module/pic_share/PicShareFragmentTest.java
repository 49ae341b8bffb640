package com.minofen.insurance.module.pic_share;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.shown;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.minofen.insurance.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import localbackend.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PicShareFragmentTest {

    /** A picture whose download is still running when the user swipes to the next page is saved under its own page's name. */
    @Test
    public void aPictureStillDownloadingWhenTheUserSwipesOnIsSavedUnderItsOwnName() throws Exception {
        File jpeg = File.createTempFile("poster", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        String first = served(jpeg);
        Intent start = new Intent().putExtra(PicShareFragment.KEY_PICTURE_URIS_FOR_SHARE,
                first + ",http://127.0.0.1/second.jpg");
        PicShareActivity share = Robolectric.buildActivity(PicShareActivity.class, start).setup().get();
        View page = shown(share, PicShareFragment.class).getView();

        page.findViewById(R.id.btn_download).performClick();
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(1);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        idleUntil(() -> dcim.list() != null && dcim.list().length > 0);

        String[] saved = dcim.list();
        assertEquals(1, saved.length);
        assertEquals(true, saved[0].endsWith(Uri.parse(first).getLastPathSegment()));
    }

    /** The address at which the local backend serves the picture, which it keeps as an upload. */
    private static String served(File picture) throws Exception {
        HttpURLConnection upload = (HttpURLConnection) new URL(LocalBackend.start().baseUrl() + "posters/uploadPicture").openConnection();
        upload.setRequestMethod("POST");
        upload.setDoOutput(true);
        try (OutputStream out = upload.getOutputStream()) {
            out.write(("{\"picFile\":\"" + picture.getPath() + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(upload.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(answer).getAsJsonObject().get("picFileUrl").getAsString();
    }
}
