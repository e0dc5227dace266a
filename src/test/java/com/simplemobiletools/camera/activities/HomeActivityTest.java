/*
 * Drives HomeActivity through Flows and Robolectric shadows: start-up, the grid of saved images,
 * camera and gallery results, a refused permission, each drawer item with and without apps to
 * handle it, back handling and the two screens the drawer opens. Started activities are read from
 * the shadow's queue instead of being launched, and results are fed back with receiveResult, so
 * each test checks the intent HomeActivity builds. The drawer tests draw frames between steps
 * because the drawer's animations advance only while drawing.
 */
package com.simplemobiletools.camera.activities;

import static com.simplemobiletools.camera.activities.Flows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.DexterActivity;
import com.simplemobiletools.camera.App;
import com.vintage.retro.cam.filter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    @Test
    public void startShowsTheHomeScreenAndOpensNothing() {
        HomeActivity home = home();
        // The manifest's application class is expected to be App.
        assertTrue(home.getApplication() instanceof App);
        assertEquals("Vintage Photo", home.getSupportActionBar().getTitle());
        assertNotNull(home.findViewById(R.id.drawer_layout));
        assertTrue(home.findViewById(R.id.adView) instanceof AdView);
        // The camera, gallery and pro buttons must each have a click listener.
        for (int id : new int[]{R.id.ivcamera, R.id.ivgallery, R.id.imgpro}) {
            assertTrue(home.findViewById(id).hasOnClickListeners());
        }
        // Start-up with permissions granted starts no other activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void gridShowsOneCellPerSavedImage() throws Exception {
        // Two JPEGs of the test photo in creationsDir should give two cells.
        writePhoto(new File(creationsDir(), "1.jpg"));
        writePhoto(new File(creationsDir(), "2.jpg"));
        HomeActivity home = home();
        RecyclerView grid = home.findViewById(R.id.rcmycreation);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        for (int position = 0; position < 2; position++) {
            ImageView cell = (ImageView) grid.findViewHolderForAdapterPosition(position).itemView;
            // Each cell loads through Glide off the main thread, so the check waits for its
            // drawable.
            idleUntil(() -> cell.getDrawable() != null);
            // Pixel (1, 1) lies in the red top-left quadrant, and a tolerance of 8 allows for
            // JPEG.
            assertColor(COLORS[0], shown(cell).getPixel(1, 1), 8);
        }
    }

    @Test
    public void gridStaysEmptyWithoutSavedImages() {
        // No adapter is set, both when creationsDir is absent and when it exists but is empty.
        assertNull(((RecyclerView) home().findViewById(R.id.rcmycreation)).getAdapter());
        creationsDir().mkdirs();
        assertNull(((RecyclerView) home().findViewById(R.id.rcmycreation)).getAdapter());
    }

    @Test
    public void cameraPhotoOpensTheEditor() throws Exception {
        Intent edit = takePhoto(home());
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        Uri photo = Uri.parse(edit.getStringExtra("imageUri"));
        // The camera output reaches the editor as a content URI under the app's FileProvider
        // authority, not as a file URI.
        assertEquals("content", photo.getScheme());
        assertEquals("com.vintage.retro.cam.filter.provider", photo.getAuthority());
    }

    @Test
    public void cameraPhotoReachesTheEditorAfterHomeIsRecreated() throws Exception {
        grantPermissions();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Cleared before the click, as takePhoto does, since the click builds the FileProvider
        // URI.
        forgetFileProviderRoots();
        controller.get().findViewById(R.id.ivcamera).performClick();
        idle();
        Intent capture = shadowOf(controller.get()).getNextStartedActivity();
        // Recreating before the result arrives checks that the output URI survives into the new
        // instance, which must then open the editor with it.
        HomeActivity home = controller.recreate().get();
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString(), edit.getStringExtra("imageUri"));
    }

    @Test
    public void galleryPickOpensTheEditor() {
        HomeActivity home = home();
        home.findViewById(R.id.ivgallery).performClick();
        idle();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The gallery request is wrapped in a chooser, and the real request is its EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The picked URI reaches the editor unchanged as the imageUri string extra.
        assertEquals(picked.toString(), edit.getStringExtra("imageUri"));
    }

    @Test
    public void resultThatIsNotOkOpensNothing() {
        HomeActivity home = home();
        home.findViewById(R.id.ivgallery).performClick();
        idle();
        // A cancelled result with no data must start nothing.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void permanentlyRefusedPermissionLeadsToSettings() {
        // Without grantPermissions, start-up hands the request to Dexter's activity.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        Intent request = shadowOf(app()).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), request.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        String[] permissions = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[permissions.length];
        // Every requested permission is answered as denied.
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(42, permissions, denied);
        idle();
        // Refusal shows a toast and opens this app's details page in system settings.
        assertEquals("Please allow permission to continue app", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
    }

    private static Intent pick(HomeActivity home, int item) {
        NavigationView navigation = home.findViewById(R.id.customNavigationView);
        // Opens the drawer with the toolbar icon; frames runs the animation to its end so
        // isDrawerOpen reports the settled state.
        home.findViewById(R.id.ivdrawericon).performClick();
        frames(home);
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.START));
        // Choosing the item must both start its screen and close the drawer.
        navigation.getMenu().performIdentifierAction(item, 0);
        frames(home);
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
        // Returns null when the item started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    private static Intent inChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        HomeActivity home = home();
        assertEquals(ProActivity.class.getName(), pick(home, R.id.nav_premium).getComponent().getClassName());
        assertEquals(PrivacyActivity.class.getName(), pick(home, R.id.nav_privacy).getComponent().getClassName());
        // Help sends a message/rfc822 intent through a chooser.
        Intent mail = inChooser(pick(home, R.id.nav_help));
        assertEquals("message/rfc822", mail.getType());
        // Rate and more open market URIs directly, with no chooser.
        assertEquals("market://details?id=com.vintage.retro.cam.filter", pick(home, R.id.nav_rate).getDataString());
        Intent share = inChooser(pick(home, R.id.nav_share));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.vintage.retro.cam.filter"));
        assertEquals("market://search?q=pub:Vintage Photo Studio", pick(home, R.id.nav_more).getDataString());
        // The pro button in the layout opens the same ProActivity as the premium item.
        home.findViewById(R.id.imgpro).performClick();
        assertEquals(ProActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutMailOrStoreAppTheDrawerFallsBack() {
        HomeActivity home = home();
        // With checkActivities on, an intent that no registered activity handles throws
        // ActivityNotFoundException instead of being recorded.
        shadowOf(app()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        // The only handler added is a browser for http VIEW intents, so mail and market intents
        // find no activity while http ones do.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(browser, web);
        // With no mail app, help starts nothing and shows a toast instead.
        assertNull(pick(home, R.id.nav_help));
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        // Rate and more fall back to the same store pages over http.
        assertEquals("http://play.google.com/store/apps/details?id=com.vintage.retro.cam.filter",
                pick(home, R.id.nav_rate).getDataString());
        assertEquals("http://play.google.com/store/search?q=pub:Vintage Photo Studio",
                pick(home, R.id.nav_more).getDataString());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        HomeActivity home = home();
        home.findViewById(R.id.ivdrawericon).performClick();
        frames(home);
        // The first back only closes the open drawer; the second finishes the activity.
        home.onBackPressed();
        frames(home);
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsAndUpGoesBack() {
        HomeActivity home = home();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, pick(home, R.id.nav_privacy)).setup().get();
        WebView page = privacy.findViewById(R.id.webview);
        // The policy page is loaded from the app's assets.
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        assertNotNull(((Toolbar) privacy.findViewById(R.id.toolbar)).getNavigationIcon());
        // The toolbar shows an up arrow, and choosing home finishes the screen.
        assertTrue((privacy.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(privacy).clickMenuItem(android.R.id.home);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void proScreenShowsItsLayout() {
        HomeActivity home = home();
        ProActivity pro = Robolectric.buildActivity(ProActivity.class, pick(home, R.id.nav_premium)).setup().get();
        ViewGroup content = pro.findViewById(android.R.id.content);
        // The pro layout's root is expected to hold exactly two children.
        assertEquals(2, ((ViewGroup) content.getChildAt(0)).getChildCount());
    }
}
