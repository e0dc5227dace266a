/*
 * Robolectric tests of the share screen, reached the way the app reaches it: an edit screen from
 * the Flows helpers is saved, and the intent its save click started builds the ShareimgActivity.
 * One test clicks each share control and checks the send intents, the return home and that the
 * screen finishes. The other makes activity resolution strict, so sharing to an app that is not
 * installed shows a toast.
 */
package com.simplemobiletools.camera.activities;

import static com.simplemobiletools.camera.activities.Flows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.vintage.retro.cam.filter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareimgActivityTest {

    /** The share screen as EditActivity's save opens it. */
    private static ShareimgActivity share() throws Exception {
        EditActivity edit = edit();
        edit.findViewById(R.id.ivsave).performClick();
        // Building from the intent that the save click started gives the share screen the same
        // extras, including the "creationuri" that assertSendsTheImage compares against.
        return Robolectric.buildActivity(ShareimgActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the send intent so a caller can go on to check its target package.
     */
    private static Intent assertSendsTheImage(ShareimgActivity share, Intent send) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse(share.getIntent().getStringExtra("creationuri")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        return send;
    }

    @Test
    public void sharesTheSavedImage() throws Exception {
        ShareimgActivity share = share();
        assertNotNull(((ImageView) share.findViewById(R.id.imgshowcreation)).getDrawable());
        share.findViewById(R.id.ivshare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSendsTheImage(share, chooser.getParcelableExtra(Intent.EXTRA_INTENT));
        // The menu item also goes through a chooser, so its send intent is unwrapped from
        // EXTRA_INTENT like the button's.
        shadowOf(share).clickMenuItem(R.id.menu_shareimg);
        assertSendsTheImage(share, shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT));
        // These arrays are parallel: the button at index b must target the package at index b.
        int[] buttons = {R.id.ivsharefb, R.id.ivsharewht, R.id.ivshareinsta};
        String[] packages = {"com.facebook.katana", "com.whatsapp", "com.instagram.android"};
        for (int b = 0; b < buttons.length; b++) {
            share.findViewById(buttons[b]).performClick();
            assertEquals(packages[b], assertSendsTheImage(share, shadowOf(share).getNextStartedActivity()).getPackage());
        }
        share.findViewById(R.id.ivhome).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Masks out only the CLEAR_TOP bit, since other flags may also be set.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(share.isFinishing());
    }

    @Test
    public void missingAppIsToldAndBackLeaves() throws Exception {
        ShareimgActivity share = share();
        // Strict checking makes starting an intent that no activity resolves fail, which drives
        // the not-installed path.
        shadowOf(app()).checkActivities(true);
        share.findViewById(R.id.ivsharewht).performClick();
        assertEquals("App have not been installed.", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.ivback).performClick();
        assertTrue(share.isFinishing());
    }
}
