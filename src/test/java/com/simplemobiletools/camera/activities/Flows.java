package com.simplemobiletools.camera.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.vintage.retro.cam.filter.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Steps that several tests take the way the app itself joins them. */
final class Flows {

    /** The photo's four quadrants: red, green, blue and a yellow green. */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.rgb(100, 200, 50)};

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Each test has its own external storage, but FileProvider keeps the roots it read first in a
     * static cache, which outlives the test that filled it.
     */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** HomeActivity as the launcher starts it, with the permissions granted. */
    static HomeActivity home() {
        grantPermissions();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws the screen frame after frame for a second, as the device would, so that animations
     * that advance while drawing (the drawer's) come to an end.
     */
    static void frames(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    /** Idles the main looper until the condition holds, giving Glide's threads time. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int round = 0; round < 40 && !condition.getAsBoolean(); round++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                photo.setPixel(x, y, COLORS[(y / 20) * 2 + x / 20]);
            }
        }
        return photo;
    }

    static File writePhoto(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            photo().compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    static File creationsDir() {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/" + app().getString(R.string.app_name));
    }

    /**
     * The camera job: the camera button, the camera writing the photo to EXTRA_OUTPUT and
     * answering RESULT_OK; returns the intent with which HomeActivity opens EditActivity.
     */
    static Intent takePhoto(HomeActivity home) throws Exception {
        forgetFileProviderRoots();
        home.findViewById(R.id.ivcamera).performClick();
        idle();
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app().getContentResolver().openOutputStream(output)) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        return shadowOf(home).getNextStartedActivity();
    }

    /** EditActivity opened by the camera job, once Glide shows the photo. */
    static EditActivity edit() throws Exception {
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, takePhoto(home())).setup().get();
        idleUntil(() -> edit.originalBitmap != null && edit.mainImage.getDrawable() != null);
        return edit;
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Asserts that the colour is the expected one within the given per-channel tolerance. */
    static void assertColor(int expected, int actual, int tolerance) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.alpha(expected) - Color.alpha(actual)) <= tolerance
                && Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance
                && Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance);
    }
}
