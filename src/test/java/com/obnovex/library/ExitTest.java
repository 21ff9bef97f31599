/*
 * Robolectric tests of the exit dialog. ShowExit and the back key both open an AlertDialog on the
 * activity; the tests press its buttons and check what Unity is told and whether the activity
 * finishes. Choosing Exit from ShowExit only sends a message, while Exit from the back key
 * finishes the activity.
 */
package com.obnovex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    /**
     * Clicks a button of the latest dialog, then drains the main looper so work posted by the
     * click has run before the asserts.
     */
    private static AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        Bridge.idle();
        return dialog;
    }

    @Test
    public void showExitReportsTheChoiceToUnity() {
        Bridge bridge = new Bridge();
        bridge.activity.ShowExit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's context wraps the activity itself, so the dialog was built on it.
        assertSame(bridge.activity, ((ContextWrapper) dialog.getContext()).getBaseContext());
        ArrayList<View> found = new ArrayList<>();
        // Exactly one view in the dialog must show the game title.
        shadowOf(dialog).getView().findViewsWithText(found, "Zombie Rush", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Each button sends its own callback: Exit first, then No after the second ShowExit.
        click(AlertDialog.BUTTON_POSITIVE);
        bridge.activity.ShowExit();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("SDKManager.ShowExitOnExitCallBack()", "SDKManager.ShowExitOnNoCallBack()"),
                Bridge.unityMessages());
        // Exit chosen through ShowExit leaves the activity running, unlike Exit from the back key
        // below.
        assertFalse(bridge.activity.isFinishing());
    }

    @Test
    public void backKeyExitFinishesAndNoKeepsRunning() {
        Bridge bridge = new Bridge();
        bridge.activity.onBackPressed();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(bridge.activity.isFinishing());
        bridge.activity.onBackPressed();
        AlertDialog dialog = click(AlertDialog.BUTTON_POSITIVE);
        // The dialog opened by the back key uses the same Exit label.
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertTrue(bridge.activity.isFinishing());
    }
}
