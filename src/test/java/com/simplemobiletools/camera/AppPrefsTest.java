/*
 * Writes the same key to two named preference files and expects AppPrefs to read each file by its
 * name, with stored values and defaults trimmed.
 */
package com.simplemobiletools.camera;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Test
    public void readsTrimmedValuesOfTheNamedPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so both values are in place before AppPrefs reads them.
        context.getSharedPreferences("vintage", Context.MODE_PRIVATE).edit().putString("check_rate", "  true ").commit();
        context.getSharedPreferences("other", Context.MODE_PRIVATE).edit().putString("check_rate", "false").commit();
        assertEquals("true", AppPrefs.getInstance(context, "vintage").getString("check_rate", ""));
        // An absent key gives the default, trimmed as well: " fallback " comes back as "fallback".
        assertEquals("fallback", AppPrefs.getInstance(context, "vintage").getString("absent", " fallback "));
        assertNull(AppPrefs.getInstance(context, "vintage").getString("check_rate", null));
        assertEquals("false", AppPrefs.getInstance(context, "other").getString("check_rate", ""));
    }
}
