package com.minofen.policy.jlb.ui;

import static com.minofen.testing.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.minofen.base.manager.Router;
import com.minofen.policy.R;
import com.minofen.policy.jlb.data.ExerciseVideoInfo;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The exercise videos (zaapp://zai.exercise): a finger on a video's row opens its player (a row was a
 * column of the index screen's strays, over 1000 px high), whose picture fills the screen with the
 * close button, 隐藏 and 上一个 / 暂停 / 下一个 over it (they lay in one column below a full-screen
 * surface, all below the screen).
 */
@RunWith(RobolectricTestRunner.class)
public class JLBPlayerActivityTest {

    @Test
    public void aVideoOpensThePlayerWithItsControlsOverThePicture() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.exercise");
        JLBIndexActivity index = Robolectric.buildActivity(JLBIndexActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ListView list = index.findViewById(R.id.jlb_video_list);
        View window = index.getWindow().getDecorView();
        idleUntil(() -> {
            Screens.layOutOnScreen(window);
            return list.getChildCount() >= 2;
        });
        View row = list.getChildAt(1);
        assertTrue(Screens.shownTexts(row).contains("腰背拉伸") && Screens.top(row) + row.getHeight() <= 1920);
        Screens.tapAtCentre(window, row);
        // the list takes the tap as a click once the press has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent play = Screens.nextStarted(index);

        JLBPlayerActivity player = Robolectric.buildActivity(JLBPlayerActivity.class, play).setup().get();
        View screen = player.getWindow().getDecorView();
        Screens.layOutOnScreen(screen);
        View surface = player.findViewById(R.id.jlb_player);
        assertTrue(surface.getHeight() > 1500);
        for (int id : new int[] {R.id.jlb_player_close_btn, R.id.jlb_ctrl_panel, R.id.jlb_player_pre,
                R.id.jlb_player_pause, R.id.jlb_player_next}) {
            View control = player.findViewById(id);
            assertTrue(control.getHeight() > 0 && Screens.top(control) + control.getHeight() <= 1920);
        }
        ExerciseVideoInfo video = play.getExtras().<ExerciseVideoInfo>getParcelableArrayList("videos")
                .get(play.getIntExtra("position", -1));
        assertEquals("腰背拉伸", video.videoName);

        // 暂停 gives way to 播放 in its place
        Screens.tapAtCentre(screen, player.findViewById(R.id.jlb_player_pause));
        shadowOf(Looper.getMainLooper()).idle();
        Screens.layOutOnScreen(screen);
        View playButton = player.findViewById(R.id.jlb_player_play);
        assertEquals(View.VISIBLE, playButton.getVisibility());
        assertTrue(Screens.top(playButton) + playButton.getHeight() <= 1920);
    }
}
