package com.za.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.za.data.VisualConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/**
 * The tagging dialog that the floating ball opens takes a page name and a config id, separated by
 * a space, and saves them when confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingBallManagerTest {

    private static Object field(Object owner, String name) throws Exception {
        Field field = FloatingBallManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void confirmedDialogSavesTheTypedPageNameAndConfigId() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatingBallManager manager = FloatingBallManager.getInstance();
        manager.init(activity);

        Handler dialogHandler = (Handler) field(manager, "dialogHandler");
        dialogHandler.sendMessage(Message.obtain(dialogHandler, 100, "LinearLayout[0]"));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        View input = shadowOf(dialog).getView();
        assertTrue("the dialog has no input field", input instanceof EditText);
        ((EditText) input).setText("HomePage 42");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        VisualConfig saved = (VisualConfig) field(manager, "visualData");
        assertEquals("HomePage", saved.getPageName());
        assertEquals("42", saved.getVisualConf());
    }
}
