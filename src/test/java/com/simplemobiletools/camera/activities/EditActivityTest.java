/*
 * Drives EditActivity through the steps in Flows: the camera job opens it on a 40 by 40 photo of
 * four coloured quadrants, then each test taps rows, tabs, sliders and buttons and reads back
 * bitmaps, view state, started intents, broadcasts, toasts and dialogs. Pixel checks go through
 * assertColor with small per-channel tolerances. Many steps idle the main looper or wait with
 * idleUntil first, since row clicks and Glide loads finish there or on Glide's threads.
 */
package com.simplemobiletools.camera.activities;

import static com.simplemobiletools.camera.activities.Flows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vintage.retro.cam.filter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    /** The centre of quadrant i of the bitmap. */
    private static int quadrant(Bitmap bitmap, int i) {
        // Column is i % 2 and row is i / 2, each taken a quarter or three quarters of the way
        // across; on a 40 by 40 bitmap quadrant 1 is (30, 10), the centre of the green top-right
        // block.
        return bitmap.getPixel(bitmap.getWidth() * (1 + 2 * (i % 2)) / 4, bitmap.getHeight() * (1 + 2 * (i / 2)) / 4);
    }

    private static RecyclerView rows(EditActivity edit) {
        // Idling first lets a tab change rebuild the rows before they are read.
        idle();
        return edit.findViewById(R.id.rcoverlay);
    }

    private static void tap(RecyclerView rows, int position) {
        // The row must be laid out; a position scrolled off screen has no holder, and this then
        // throws NullPointerException.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static View badge(RecyclerView rows, int position, int id) {
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Asserts that the rows hold the drawables prefix1 .. prefixN, none of them missing. */
    private static void assertRows(EditActivity edit, String prefix, int count) throws Exception {
        // Reads the private overlayIds list by name, so renaming that field breaks this helper
        // with NoSuchFieldException.
        Field ids = EditActivity.OverlayAdapter.class.getDeclaredField("overlayIds");
        ids.setAccessible(true);
        List<?> rowIds = (List<?>) ids.get(rows(edit).getAdapter());
        assertEquals(count, rowIds.size());
        for (int i = 1; i <= count; i++) {
            // Comparing entry names checks both order and that no drawable in the run 1..count is
            // skipped or repeated.
            assertEquals(prefix + i, edit.getResources().getResourceEntryName((Integer) rowIds.get(i - 1)));
        }
    }

    @Test
    public void openedPhotoIsShownAndKept() throws Exception {
        EditActivity edit = edit();
        Bitmap shown = shown(edit.mainImage);
        // Each quadrant's colour must show both on screen and in the kept original, within 2 per
        // channel.
        for (int i = 0; i < 4; i++) {
            assertColor(COLORS[i], quadrant(shown, i), 2);
            assertColor(COLORS[i], quadrant(edit.originalBitmap, i), 2);
        }
        // imageWidth and imageHeight are expected to equal the original bitmap's pixel size.
        assertEquals(edit.originalBitmap.getWidth(), (int) edit.imageWidth);
        assertEquals(edit.originalBitmap.getHeight(), (int) edit.imageHeight);
    }

    @Test
    public void filterRowRunsTheLookupTableOnThePhoto() throws Exception {
        EditActivity edit = edit();
        RecyclerView rows = rows(edit);
        // Row 2 of the opening cine list is a lookup-table filter whose result lands in
        // filterFrame asynchronously, hence the wait.
        tap(rows, 2);
        idleUntil(() -> edit.filterFrame.getDrawable() != null);
        Bitmap filtered = shown(edit.filterFrame);
        // The filtered bitmap has the view's width, not the photo's, so photo coordinates must be
        // mapped into view space before sampling.
        assertEquals(edit.mainImage.getWidth(), filtered.getWidth());
        float[] points = new float[8];
        for (int i = 0; i < 4; i++) {
            // Quadrant centres in photo coordinates; i = 3 gives three quarters of imageWidth and
            // of imageHeight.
            points[2 * i] = edit.imageWidth * (1 + 2 * (i % 2)) / 4;
            points[2 * i + 1] = edit.imageHeight * (1 + 2 * (i / 2)) / 4;
        }
        // mainImage's image matrix places the photo in the view, so mapping through it finds the
        // same spots in filterFrame, which shares the view's width.
        edit.mainImage.getImageMatrix().mapPoints(points);
        for (int i = 0; i < 4; i++) {
            // A tolerance of 4 expects this table to leave the four colours nearly unchanged.
            assertColor(COLORS[i], filtered.getPixel((int) points[2 * i], (int) points[2 * i + 1]), 4);
        }
    }

    @Test
    public void tappedRowCarriesTheBadge() throws Exception {
        EditActivity edit = edit();
        RecyclerView rows = rows(edit);
        // Row 0 starts with the preview badge; taps then move the selection badge to the tapped
        // row.
        assertEquals(View.VISIBLE, badge(rows, 0, R.id.imgeffectpreview).getVisibility());
        tap(rows, 0);
        assertEquals(View.VISIBLE, badge(rows, 0, R.id.imgseleffect).getVisibility());
        tap(rows, 1);
        assertEquals(View.GONE, badge(rows, 0, R.id.imgseleffect).getVisibility());
        assertEquals(View.VISIBLE, badge(rows, 1, R.id.imgseleffect).getVisibility());
        edit.findViewById(R.id.lldust).performClick();
        // After the dust tab, row 0's preview badge is expected hidden; rows is read again because
        // the tab rebuilds the list.
        assertEquals(View.GONE, badge(rows(edit), 0, R.id.imgeffectpreview).getVisibility());
    }

    @Test
    public void categoriesListTheirLookupTablesAndMarkTheChosenOne() throws Exception {
        EditActivity edit = edit();
        // Cine is the list shown on opening, with 15 tables.
        assertRows(edit, "lookup_cine", 15);
        int[] labels = {R.id.tvcine, R.id.tvcolorboost, R.id.tvblackwhite, R.id.tvfilm, R.id.tvfx, R.id.tvmood,
                R.id.tvsanta, R.id.tvlandscape, R.id.tvportrait, R.id.tvpro, R.id.tvvintage};
        String[] prefixes = {"lookup_cine", "lookup_color", "lookup_bw", "lookup_film", "lookup_fx", "lookup_mood",
                "lookup_santa_", "lookup_landscape", "lookup_portrait", "lookup_pro", "lookup_vintage"};
        // labels, prefixes and counts are parallel: index c gives a category's label, its drawable
        // prefix and how many tables it lists.
        int[] counts = {15, 8, 15, 27, 10, 10, 10, 10, 10, 15, 10};
        int chosen = ContextCompat.getColor(edit, R.color.text_grey);
        int other = ContextCompat.getColor(edit, R.color.text_grey2);
        // Going from the last category back to the first makes the first click leave the opening
        // cine list and the last click return to it.
        for (int c = labels.length - 1; c >= 0; c--) {
            edit.findViewById(labels[c]).performClick();
            assertRows(edit, prefixes[c], counts[c]);
            for (int label = 0; label < labels.length; label++) {
                // Only the clicked label takes text_grey; every other label is expected in
                // text_grey2.
                assertEquals(label == c ? chosen : other, ((TextView) edit.findViewById(labels[label])).getCurrentTextColor());
            }
        }
    }

    @Test
    public void overlayTabsShowTheirArtScaledToThePhoto() throws Exception {
        EditActivity edit = edit();
        int[] tabs = {R.id.lleffect, R.id.lldust, R.id.llvintage};
        String[] prefixes = {"lightleak", "dust_", "vintage"};
        int[] counts = {53, 28, 7};
        ImageView[] frames = {edit.effectFrame, edit.dustFrame, edit.vintageFrame};
        for (int t = 0; t < tabs.length; t++) {
            edit.findViewById(tabs[t]).performClick();
            // The tabs list lightleak1..53, dust_1..28 and vintage1..7.
            assertRows(edit, prefixes[t], counts[t]);
            // The tab's second child, its label, turns to selected_icon.
            assertEquals(ContextCompat.getColor(edit, R.color.selected_icon),
                    ((TextView) ((ViewGroup) edit.findViewById(tabs[t])).getChildAt(1)).getCurrentTextColor());
            tap(rows(edit), 0);
            Bitmap overlay = shown(frames[t]);
            // The overlay bitmap is expected at the photo's pixel size, with its centre not fully
            // transparent.
            assertEquals((int) edit.imageWidth, overlay.getWidth());
            assertEquals((int) edit.imageHeight, overlay.getHeight());
            assertNotEquals(0, Color.alpha(overlay.getPixel(overlay.getWidth() / 2, overlay.getHeight() / 2)));
        }
        ((SeekBar) edit.findViewById(R.id.opacitybar)).setProgress(30);
        // The vintage tab is still current after the loop, and progress 30 is expected as alpha
        // 0.3 on its frame.
        assertEquals(0.3f, edit.vintageFrame.getAlpha(), 0.001f);
    }

    @Test
    public void overlayAndSaveWorkBeforeThePhotoHasLoaded() throws Exception {
        // The file URI names no existing file, so the photo never loads and the test makes no wait
        // for Glide.
        Intent open = new Intent(app(), EditActivity.class).putExtra("imageUri", "file:///missing.jpg");
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, open).setup().get();
        // A filter row, an overlay row and save must all work with no photo shown, and save still
        // writes one file to creationsDir.
        tap(rows(edit), 0);
        edit.findViewById(R.id.lleffect).performClick();
        tap(rows(edit), 0);
        assertNotNull(edit.effectFrame.getDrawable());
        edit.findViewById(R.id.ivsave).performClick();
        assertEquals(1, creationsDir().listFiles().length);
    }

    @Test
    public void adjustSlidersRedrawThePhoto() throws Exception {
        EditActivity edit = edit();
        edit.findViewById(R.id.lladjust).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.lladjustphoto).getVisibility());
        // Contrast 1.2 and brightness 20.4 per channel, clamped to 0..255.
        ((SeekBar) edit.findViewById(R.id.contrastBar)).setProgress(12);
        ((SeekBar) edit.findViewById(R.id.brightnessBar)).setProgress(54);
        // Traced with the figures above: 255 * 1.2 + 20.4 clamps to 255 and 0 becomes 20.4, about
        // 20; the yellow green (100, 200, 50) becomes (140.4, 260.4, 80.4), green clamped, giving
        // (140, 255, 80).
        int[] adjusted = {Color.rgb(255, 20, 20), Color.rgb(20, 255, 20), Color.rgb(20, 20, 255), Color.rgb(140, 255, 80)};
        for (int i = 0; i < 4; i++) {
            assertColor(adjusted[i], quadrant(shown(edit.mainImage), i), 2);
            // filterFrame is expected to carry the same adjustment as mainImage.
            assertColor(adjusted[i], quadrant(shown(edit.filterFrame), i), 2);
        }
        // Saturation 0 then turns each adjusted colour to its grey.
        ((SeekBar) edit.findViewById(R.id.saturationBar)).setProgress(0);
        for (int i = 0; i < 4; i++) {
            // The weights sum to 1; red (255, 20, 20) gives 54.3 + 14.3 + 1.4, about 70.
            int grey = Math.round(0.213f * Color.red(adjusted[i]) + 0.715f * Color.green(adjusted[i]) + 0.072f * Color.blue(adjusted[i]));
            assertColor(Color.rgb(grey, grey, grey), quadrant(shown(edit.mainImage), i), 2);
        }
    }

    @Test
    public void dateStampComesAndGoes() throws Exception {
        EditActivity edit = edit();
        TextView date = edit.findViewById(R.id.txvdate);
        View apply = edit.findViewById(R.id.ll_apply);
        edit.findViewById(R.id.lldate).performClick();
        // The stamp is today's date as dd-MM-yyyy in the default locale.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()), date.getText().toString());
        assertEquals(View.VISIBLE, apply.getVisibility());
        // Cancel clears the stamp text and hides the apply bar.
        edit.findViewById(R.id.ivcancel).performClick();
        assertEquals("", date.getText().toString());
        assertEquals(View.GONE, apply.getVisibility());
        // A second tap on the tab takes the stamp off again and hides the apply bar.
        edit.findViewById(R.id.lldate).performClick();
        edit.findViewById(R.id.lldate).performClick();
        assertEquals(View.GONE, apply.getVisibility());
        // Taking the stamp off with the second tap is expected to leave dateStamp empty.
        assertEquals("", edit.dateStamp);
        edit.findViewById(R.id.ivdone).performClick();
        assertEquals(View.GONE, apply.getVisibility());
        assertNotEquals("", edit.dateStamp);
    }

    @Test
    public void saveWritesTheEditAndOpensTheShareScreen() throws Exception {
        EditActivity edit = edit();
        edit.findViewById(R.id.ivsave).performClick();
        File[] saved = creationsDir().listFiles();
        assertEquals(1, saved.length);
        // The name is digits only before .jpg, such as 17.jpg.
        assertTrue(saved[0].getName().matches("\\d+\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture is expected as wide as the layoutall view.
        assertEquals(edit.findViewById(R.id.layoutall).getWidth(), picture.getWidth());
        // The first broadcast asks the media scanner to scan the saved file, given by its file
        // URI.
        Intent scan = shadowOf(app()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        assertEquals("image saved to gallery ", ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(edit).getNextStartedActivity();
        assertEquals(ShareimgActivity.class.getName(), share.getComponent().getClassName());
        // creationuri is a file URI string whose file sits in the .temp folder of external storage
        // and must decode as an image.
        File temp = new File(Uri.parse(share.getStringExtra("creationuri")).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), ".temp"), temp.getParentFile());
        assertNotNull(BitmapFactory.decodeFile(temp.getPath()));
    }

    @Test
    public void leavingAsksFirst() throws Exception {
        EditActivity edit = edit();
        edit.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Discard editing?", shadowOf(dialog).getMessage().toString());
        // The neutral button is expected to dismiss the dialog and keep editing open.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(edit.isFinishing());
        edit.findViewById(R.id.ivback).performClick();
        // The back arrow asks the same question; the positive button starts HomeActivity with
        // CLEAR_TOP and finishes the editor.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent home = shadowOf(edit).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(edit.isFinishing());
    }
}
