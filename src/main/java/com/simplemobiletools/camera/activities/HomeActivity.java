/*
 * Home screen with a navigation drawer, toolbar, banner ad and a two-column grid of the files in
 * the app's DCIM folder. The gallery and camera icons set pickerAction and then request camera and
 * storage permissions through Dexter. Once all are granted, the listener opens the image picker
 * (request 2) or the camera (request 1), which writes to a FileProvider URI kept in imageUri.
 * onActivityResult hands the chosen or captured image's URI string to EditActivity, and imageUri
 * survives recreation through the saved instance state.
 */
package com.simplemobiletools.camera.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.simplemobiletools.camera.adapters.MyCreationsAdapter;
import com.simplemobiletools.camera.utils.MediaFiles;
import com.simplemobiletools.camera.widget.CustomNavigationView;
import com.vintage.retro.cam.filter.R;

import java.io.File;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    /**
     * Target of the camera capture, or the URI of the picked image. It is saved in
     * onSaveInstanceState so a recreated activity can still finish request 1.
     */
    Uri imageUri;
    MyCreationsAdapter galleryAdapter;
    RecyclerView myCreationsView;
    /**
     * Starts at 0 and becomes 1 after a gallery tap or 2 after a camera tap. The permission
     * listener reads it to choose what to open.
     */
    int pickerAction = 0;

    public DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Set to this in onCreate and used as the Context for intents and toasts.
     */
    Activity activity;

    Toolbar toolbar;
    CustomNavigationView navigationView;

    ImageView drawerIcon,proIcon,galleryIcon,cameraIcon;

    /**
     * message/rfc822 narrows the chooser to mail apps. If the launch throws
     * ActivityNotFoundException, a toast is shown instead.
     */
    private void sendFeedbackEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "");
        try {
            startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void openMoreApps() {

        // Tries the market: scheme first. When no app handles it, the same publisher search opens
        // over http.
        String publisher = getString(com.vintage.retro.cam.filter.R.string.publisher);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/search?q=pub:" + publisher)));
        }
    }

    private void loadAd() {

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    /**
     * Creates the output file through MediaFiles and wraps it in a content URI from the provider
     * authority, so the camera app can write to it. The URI is kept in imageUri because the
     * capture result for request code 1 is read from that field, not from the returned data.
     */
    private void launchCamera() {

        imageUri = FileProvider.getUriForFile(this,
                "com.vintage.retro.cam.filter.provider",
                MediaFiles.getOutputMediaFile(MediaFiles.MEDIA_TYPE_IMAGE));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        startActivityForResult(intent, 1);
    }

    private void pickImage() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2);
    }

    private void rateApp() {

        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags open the store page as its own task and keep it out of history. The http
        // page is the fallback when no app handles market:.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    private void requestPermissions() {

        // Asks for camera, read storage and write storage together. onSameThread makes Dexter
        // report back on the calling thread.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing at once shows the system dialog again, with no custom rationale.
                token.continuePermissionRequest();
            }

            @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                    // pickerAction 0, the value at launch, makes the onCreate check request
                    // permissions without opening anything.
                    if (pickerAction == 1)
                        pickImage();
                    else if (pickerAction == 2)
                        launchCamera();

                }

                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {

                    // permission is denied permanently, navigate user to app settings
                    Toast.makeText(HomeActivity.this, "Please allow permission to continue app", Toast.LENGTH_SHORT).show();
                    // A package: URI for this app opens its own details page in Settings, where
                    // permanently denied permissions can be granted.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", HomeActivity.this.getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }
        }).
                withErrorListener(new PermissionRequestErrorListener() {
            @Override public void onError(DexterError error) {

            }
        }).onSameThread().check();

    }

    private void setupDrawer() {

        // The toggle's indicator is disabled, so the drawer opens through the navigation click
        // listener and drawerIcon. The toggle is still added as a drawer listener so its state
        // follows the drawer.
        drawerToggle = createDrawerToggle();
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });

        drawerIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });

        drawerLayout.addDrawerListener(drawerToggle);
    }

    private ActionBarDrawerToggle createDrawerToggle() {

        // The open and close strings are the accessibility descriptions the toggle announces for
        // each drawer state.
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                com.vintage.retro.cam.filter.R.string.open, com.vintage.retro.cam.filter.R.string.close);
    }

    /**
     * Called after every navigation item, including ids that match no branch, so the drawer always
     * closes.
     */
    public void onDrawerItemSelected(MenuItem item) {
        drawerLayout.closeDrawers();
    }

    private void setupNavigation() {

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();

                if (id == com.vintage.retro.cam.filter.R.id.nav_premium) {

                    Intent intent = new Intent(activity, ProActivity.class);
                    startActivity(intent);

                } else if (id == com.vintage.retro.cam.filter.R.id.nav_privacy) {
                    Intent intent = new Intent(HomeActivity.this, PrivacyActivity.class);
                    startActivity(intent);

                } else if (id == com.vintage.retro.cam.filter.R.id.nav_help) {

                    sendFeedbackEmail();

                } else if (id == com.vintage.retro.cam.filter.R.id.nav_rate) {

                    rateApp();

                } else if (id == com.vintage.retro.cam.filter.R.id.nav_share) {

                    shareApp();

                } else if (id == com.vintage.retro.cam.filter.R.id.nav_more) {

                    openMoreApps();

                }

                onDrawerItemSelected(item);
                // Returning false leaves the tapped item unchecked in the navigation view.
                return false;
            }
        });
    }

    private void setupToolbar() {

        // getSupportActionBar returns the toolbar only after setSupportActionBar, so the title
        // must be set after this call.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(null);
        getSupportActionBar().setTitle(R.string.app_name);
    }

    private void shareApp() {

        // Builds a plain-text recommendation with the store link for the fixed package. Any
        // exception is caught and ignored.
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage = "\nLet me recommend you this application\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.vintage.retro.cam.filter" + "\n\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Non-OK results and unknown codes fall through to super. Case 1 relies on imageUri set by
        // launchCamera and kept in the saved instance state; case 2 takes the URI from data.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(activity, EditActivity.class);
                    // EditActivity receives the URI as a string extra under "imageUri".
                    intent.putExtra("imageUri", imageUri.toString());
                    startActivity(intent);

                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // For request 2, the picked URI replaces imageUri, so a later state save keeps
                    // it.
                    imageUri = data.getData();
                    Intent intent = new Intent(activity, EditActivity.class);
                    intent.putExtra("imageUri", imageUri.toString());
                    startActivity(intent);

                }

                break;
        }

        // super runs for every request code, after any launch above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is shut.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle update its state for the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores imageUri, possibly null, so the camera result can still find its file if the
        // activity is recreated while the camera app is in front.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Builds the path to the app's DCIM folder and lists it before the layout is set.
        // listFiles gives null when the folder is missing or unreadable; the exists check and the
        // catch below cover both cases.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/DCIM/" + getString(R.string.app_name) + "/";
        File directory = new File(path);
        File[] files = directory.listFiles();

        super.onCreate(savedInstanceState);
        setContentView(com.vintage.retro.cam.filter.R.layout.activity_home);

        activity = this;
        // Restores the URI saved for a pending camera capture.
        if (savedInstanceState != null) imageUri = savedInstanceState.getParcelable("imageUri");

        // Runs with pickerAction 0, so at launch permissions are only requested.
        requestPermissions();
        loadAd();

        drawerIcon = findViewById(R.id.ivdrawericon);
        proIcon = findViewById(R.id.imgpro);
        galleryIcon = findViewById(R.id.ivgallery);
        cameraIcon = findViewById(R.id.ivcamera);

        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        navigationView = findViewById(R.id.customNavigationView);

        // These run after the findViewById calls because each one reads the view fields assigned
        // above.
        setupToolbar();
        setupNavigation();
        setupDrawer();

        try {
            // The grid is set up only when the folder has at least one entry. Otherwise
            // myCreationsView and galleryAdapter stay null.
            if (directory.exists() && files.length > 0) {

                myCreationsView = findViewById(R.id.rcmycreation);
                GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
                myCreationsView.setLayoutManager(layoutManager);

                galleryAdapter = new MyCreationsAdapter(this, this);
                myCreationsView.setAdapter(galleryAdapter);

                // listFiles is called a second time here. Entries are added by absolute path in
                // the order of this second listing.
                for (File file : directory.listFiles()) {
                    galleryAdapter.addCreation(file.getAbsolutePath());
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        proIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, ProActivity.class);
                startActivity(intent);

            }
        });

        galleryIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // 1 tells the permission listener to open the image picker once all permissions
                // are granted.
                pickerAction = 1;
                requestPermissions();
            }
        });

        cameraIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // 2 tells the listener to open the camera instead.
                pickerAction = 2;
                requestPermissions();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle handles the home button first and returns true when it used the click.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after state restore so the toggle matches whether the drawer was left open.
        drawerToggle.syncState();
    }
}
