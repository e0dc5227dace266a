/*
 * Renders an anonymous subclass of i at 100 by 200 over white and reads pixels of the result. With
 * window insets of 10, 20, 30 and 40 and a red foreground, the tests expect red in every edge
 * strip and white in the middle. With no insets dispatched, or with no foreground, they expect
 * white, and in the second case willNotDraw true.
 */
package com.google.android.material.internal;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.vintage.retro.cam.filter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScrimInsetsTest {

    /** A 100 x 200 view as its users subclass it, drawn over white. */
    private static Bitmap draw(i view) {
        // EXACTLY specs fix the size at 100 by 200, so the strip positions used by the tests are
        // known.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 200);
        Bitmap bitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        // Erasing to white first makes any pixel the view leaves unpainted read as WHITE.
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static i view(int foreground) {
        i view = new i(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)) {
            @Override
            protected void onInsetsChanged(WindowInsetsCompat windowInsets) {
            }
        };
        // A foreground of 0 means no drawable at all, which the second test uses.
        view.insetForeground = foreground == 0 ? null : new ColorDrawable(foreground);
        return view;
    }

    private static void insets(i view) {
        // Insets.of takes left 10, top 20, right 30, bottom 40, so on this view the strips are x <
        // 10, y < 20, x >= 70 and y >= 160.
        ViewCompat.dispatchApplyWindowInsets(view, new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build());
    }

    @Test
    public void paintsTheForegroundOverTheFourInsetStrips() {
        i view = view(Color.RED);
        insets(view);
        assertFalse(view.willNotDraw());
        Bitmap drawn = draw(view);
        // One point per strip: (50, 5) top, (50, 190) bottom, (5, 100) left and (90, 100) right.
        int[][] strips = {{50, 5}, {50, 190}, {5, 100}, {90, 100}};
        for (int[] point : strips) {
            assertEquals(Color.RED, drawn.getPixel(point[0], point[1]));
        }
        // The centre, x 15 just past the left strip ending at 10, and x 65 just before the right
        // strip starting at 70 must all stay white.
        assertEquals(Color.WHITE, drawn.getPixel(50, 100));
        assertEquals(Color.WHITE, drawn.getPixel(15, 100));
        assertEquals(Color.WHITE, drawn.getPixel(65, 100));
    }

    @Test
    public void drawsNothingBeforeInsetsOrWithoutForeground() {
        // A view with a foreground but no dispatched insets is expected to leave the top strip
        // white.
        assertEquals(Color.WHITE, draw(view(Color.RED)).getPixel(50, 5));
        i bare = view(0);
        insets(bare);
        // With insets but no foreground, the view is expected to skip drawing.
        assertTrue(bare.willNotDraw());
        assertEquals(Color.WHITE, draw(bare).getPixel(50, 5));
    }
}
