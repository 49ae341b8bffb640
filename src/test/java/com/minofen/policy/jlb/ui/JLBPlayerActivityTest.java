package com.minofen.policy.jlb.ui;

import static com.minofen.testing.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.minofen.base.manager.Router;
import com.minofen.policy.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The exercise videos (zaapp://zai.exercise): a finger on a video opens its player, whose picture
 * fills the screen with the close button, 隐藏 and 上一个 / 暂停 / 下一个 over it (they lay in one
 * column below a full-screen surface, all below the screen).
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
        Screens.tapAtCentre(window, list.getChildAt(1));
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
        assertEquals("腰背拉伸", ((com.minofen.policy.jlb.data.ExerciseVideoInfo)
                play.getExtras().getParcelableArrayList("videos").get(play.getIntExtra("position", -1))).videoName);

        // 暂停 gives way to 播放 in its place
        Screens.tapAtCentre(screen, player.findViewById(R.id.jlb_player_pause));
        Screens.layOutOnScreen(screen);
        View playButton = player.findViewById(R.id.jlb_player_play);
        assertEquals(View.VISIBLE, playButton.getVisibility());
        assertTrue(Screens.top(playButton) + playButton.getHeight() <= 1920);
    }
}
