/*
 * Shows a finished image passed in by URI and lets the user share it, either through the system
 * chooser or straight to one named app package. onCreate reads the "creationuri" extra into
 * creationUri, shows it, loads a banner ad and wires the toolbar, the share buttons and the menu.
 * Every share path builds the same ACTION_SEND image intent around that one URI. The back arrow
 * and the menu's up item go back, while the home icon restarts HomeActivity on a cleared stack.
 */
package com.simplemobiletools.camera.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.simplemobiletools.camera.AppPrefs;
import com.simplemobiletools.camera.ads.InterstitialManager;
import com.simplemobiletools.camera.base.BaseActivity;
import com.vintage.retro.cam.filter.R;

public class ShareimgActivity extends BaseActivity {


    ImageView homeView,backView;
    ImageView shareView;
    /**
     * Opened under the "vintage" name in onCreate; both share methods read the check_rate entry
     * from it.
     */
    AppPrefs prefs;
    ImageView facebookShareView,whatsappShareView,instaShareView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Must be called after setContentView, because findViewById searches the inflated layout and
     * would return null before it.
     */
    private void setupToolbar() {

        backView = findViewById(R.id.ivback);
        homeView = findViewById(R.id.ivhome);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        homeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in = new Intent(ShareimgActivity.this, HomeActivity.class);
                // CLEAR_TOP makes the system drop any activities above an existing HomeActivity in
                // the task instead of stacking a second copy; finish then removes this screen as
                // well.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
                finish();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Hides the status bar for this window; the same flag is passed as value and mask, so only
        // that bit changes.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_shareimg);
        InterstitialManager.getInstance(this, null);
        loadAd();
        setupToolbar();
        prefs = AppPrefs.getInstance(this, "vintage");


        creationImage = findViewById(R.id.imgshowcreation);
        shareView=findViewById(R.id.ivshare);
        facebookShareView=findViewById(R.id.ivsharefb);
        whatsappShareView=findViewById(R.id.ivsharewht);
        instaShareView=findViewById(R.id.ivshareinsta);
        // The URI arrives as a string extra from the caller and is parsed once; the same
        // creationUri is displayed here and later attached by both share methods.
        creationUriString=getIntent().getStringExtra("creationuri");
        creationUri=Uri.parse(creationUriString);
        creationImage.setImageURI(creationUri);

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage();
            }
        });
        facebookShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each package name routes the share to that single app through shareToApp rather
                // than the chooser.
                shareToApp("com.facebook.katana");
            }
        });
        whatsappShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToApp("com.whatsapp");
            }
        });
        instaShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToApp("com.instagram.android");
            }
        });
    }


    /**
     * Set in onCreate and read by shareImage and shareToApp as the EXTRA_STREAM.
     */
    Uri creationUri;
    ImageView creationImage;
    String creationUriString;

    private void loadAd(){
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_fullscreencreation, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch(id){
            case R.id.menu_shareimg:
                shareImage();
                return true;

            // The action bar's up button goes back and then calls finish, so this screen is
            // closed.
            case android.R.id.home:

                onBackPressed();
                finish();
                return true;
        }



        return super.onOptionsItemSelected(item);
    }

    private void shareImage() {
        try {

            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Lets the receiving app read creationUri when it is a content URI that this app can
            // grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, creationUri);
            intent.putExtra(Intent.EXTRA_TEXT, "Shared via " + getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, "Shared via " + getString(R.string.app_name)+
                    "\n" + "https://play.google.com/store/apps/details?id=com.vintage.retro.cam.filter" + "\n\n");
            intent.setType("image/*");

            startActivity(Intent.createChooser(intent, "Share image via"));

            if (prefs.getString(getString(R.string.check_rate),"").equals("true"))
            {

            }else {



            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the same intent as shareImage but skips the chooser; setPackage limits delivery to
     * the one package named by app.
     */
    private void shareToApp(String app) {
        try {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, creationUri);
            intent.putExtra(Intent.EXTRA_TEXT, "Shared via " + getString(R.string.app_name));
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, "Shared via " + getString(R.string.app_name)+
                    "\n" + "https://play.google.com/store/apps/details?id=com.vintage.retro.cam.filter" + "\n\n");
            intent.setPackage(app);

            try {
                // When that package is not installed or cannot take the intent, startActivity
                // throws ActivityNotFoundException, which is caught here so the user sees a toast
                // instead of reaching the outer catch.
                startActivity(intent);
            }catch (ActivityNotFoundException anfe){
                Toast.makeText(this, "App have not been installed.", Toast.LENGTH_SHORT).show();
            }

            if (prefs.getString(getString(R.string.check_rate),"").equals("true"))
            {
            }else {

            }

        }catch (Exception e){
            // Any other failure while building or sending the intent is only printed, and the
            // screen stays as it is.
            e.printStackTrace();
        }
    }

}
