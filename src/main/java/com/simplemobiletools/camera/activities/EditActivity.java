/*
 * Runs a photo editing screen: the image named by the incoming intent is loaded with Glide into
 * mainImage, and a row of tabs lets the user lay drawable overlays over it in separate image
 * views, tune contrast, brightness and saturation, and stamp the current date. Each overlay tab
 * sets selectedTab and rebuilds overlayList with a fresh OverlayAdapter from drawable names built
 * by loadOverlayList, and tapping a row calls applyOverlay, which routes the drawable to the view
 * for that tab. originalBitmap is the shared base for the color sliders and must be set, by the
 * Glide listener or by capturing mainImage, before applyColorMatrix runs. Saving captures the
 * whole root layout, so every visible layer and the date text end up in one JPEG, which is then
 * written to a temporary copy and handed to the share screen.
 */
package com.simplemobiletools.camera.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.a.a.b.f;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.simplemobiletools.camera.ads.InterstitialManager;
import com.simplemobiletools.camera.base.BaseActivity;
import com.vintage.retro.cam.filter.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * All editor state lives in plain fields shared by the anonymous listeners below: selectedTab
 * routes overlay taps, originalBitmap and the three color levels feed the sliders, and dateStamp
 * tracks whether a date is shown.
 */
public class EditActivity extends BaseActivity  {
    /**
     * mainImage shows the photo; filterFrame, effectFrame, dustFrame and vintageFrame are the
     * layers that applyOverlay writes into, one per overlay tab, while adjustIcon is only the
     * adjust tab's icon.
     */
    ImageView mainImage, filterFrame, effectFrame, adjustIcon, vintageFrame, dustFrame;
    ImageView backButton, saveButton, filterIcon, effectIcon, vintageIcon, dustIcon;
    LinearLayout filterTab, effectTab, adjustTab, dustTab, dateTab, vintageTab;
    HorizontalScrollView effectNameScroll;
    TextView dustLabel, filterLabel, dateLabel, vintageTextLabel, adjustLabel, effectLabel;
    LinearLayout colorSeekLayout;
    TextView landscapeLabel, portraitLabel, proLabel, vintageLabel, fxLabel, blackWhiteLabel, filmLabel, moodLabel, santaLabel;
    TextView cineLabel, colorBoostLabel;
    /**
     * Opacity of the vintage layer from 0 to 1, written by opacityBar and read by applyOverlay.
     * Being static, it is shared by every instance of this activity and keeps its value when the
     * screen is opened again in the same process.
     */
    public static float overlayOpacity = 0.5f;
    /**
     * Location handed to the share screen: the temporary copy, or the saved file when no copy
     * could be written.
     */
    Uri creationUri;
    /**
     * originalBitmap is the base every slider change recomputes from; it comes from the Glide
     * listener, or from a capture of mainImage when that has not happened. filteredBitmap keeps
     * the last filter tab result.
     */
    Bitmap originalBitmap, filteredBitmap;
    ScrollView adjustScroll;
    /**
     * 1 filter, 2 light leak, 3 dust, 4 vintage; 0 only until onCreate sets it. Read by
     * applyOverlay and by OverlayAdapter when it binds rows.
     */
    int selectedTab = 0;
    RecyclerView overlayList;
    /**
     * How many numbered drawables loadOverlayList asks for under each name prefix; lightLeakCount
     * 53, for instance, asks for lightleak1 through lightleak53. A count larger than the drawables
     * that exist adds 0 ids for the missing names.
     */
    int lightLeakCount = 53, dustCount = 28, vintageEffectCount = 7, cineCount = 15, colorBoostCount = 8,
            blackWhiteCount = 15, filmCount = 27, fxCount = 10, moodCount = 10, santaCount = 10,
            landscapeCount = 10, portraitCount = 10, proCount = 15, vintageFilterCount = 10;
    Uri imageUri;
    /**
     * Pixel size of the decoded photo, set by the Glide listener; both stay 0 when the loaded
     * drawable is not a BitmapDrawable, and then applyOverlay skips scaling.
     */
    float imageWidth, imageHeight;

    RelativeLayout rootLayout;
    /**
     * applyLayout is the bar the date tab makes visible; cancelButton and doneButton act on the
     * date stamp.
     */
    LinearLayout applyLayout;
    ImageView cancelButton, doneButton;
    TextView dateText;
    /**
     * Current date text; empty means no stamp, which is the test toggleDate uses to decide whether
     * to add or clear one.
     */
    String dateStamp = "";

    /**
     * Drives overlayOpacity and the vintage layer's alpha; its progress is divided by 100.
     */
    SeekBar opacityBar;
    /**
     * Applies the drawable with resource id overlayId to the layer that belongs to selectedTab: 1
     * filter, 2 light leak effect, 3 dust, 4 vintage. The adjust and date tabs never change
     * selectedTab, so the last overlay tab stays in effect while they are open. The overlay is
     * scaled to imageWidth and imageHeight, which stay 0 until the main image has finished loading
     * as a bitmap; until then it is shown at its own size.
     */
    private void applyOverlay(int overlayId) {
        // retrieve chosen overlay image from resources
        // decode it to a new BitMap
        Bitmap overlay = BitmapFactory.decodeResource(getResources(), overlayId);
        // scale the overlay to be the same size as the picture
        Bitmap scaledOverlay = imageWidth > 0 && imageHeight > 0
                ? Bitmap.createScaledBitmap(overlay, (int) imageWidth, (int) imageHeight, false) : overlay;
        // The filter tab does not just set a layer: it combines the unscaled overlay with a
        // capture of mainImage through the builder chain below, and only the other tabs use
        // scaledOverlay.
        if (selectedTab == 1) {
            // Captures a base for the color sliders here if Glide has not supplied one, so the
            // adjust tab works afterwards; a failed capture leaves it null and is only printed.
            if (originalBitmap == null) {
                try {
                    originalBitmap = captureView(mainImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only mainImage is captured, not filterFrame, so a new filter is built from the photo
            // as currently shown, including any slider changes, and replaces the previous filter
            // instead of stacking on it.
            Bitmap imageFiltered = captureView(mainImage);
            f.b_2 builder;
            builder = c.a.a.a_2.a();

            builder.a(overlay);
            builder.a(c.a.a.c.a_2.h.RGB_TO_XYZ);
            builder.a(c.a.a.b.b_2.a_2.APPLY_ON_ORIGINAL_BITMAP);

            // The bitmap returned by the chain becomes filteredBitmap and is loaded into
            // filterFrame through Glide.
            filteredBitmap = builder.b().a(imageFiltered);
            Glide.with(this)
                    .load(filteredBitmap)
                    .into(filterFrame);

        } else if (selectedTab == 2) {
            // Light leak, dust and vintage each own a separate view, so overlays from different
            // tabs stack, while a new pick on the same tab replaces that tab's overlay.
            effectFrame.setImageBitmap(scaledOverlay);

        } else if (selectedTab == 3) {
            dustFrame.setImageBitmap(scaledOverlay);

        } else if (selectedTab == 4) {
            vintageFrame.setImageBitmap(scaledOverlay);
            // Reapplies the slider's current opacity so a newly picked vintage overlay keeps the
            // level already chosen; the other layers are left at whatever alpha their views have.
            vintageFrame.setAlpha(overlayOpacity);
        }
    }

    /**
     * Requests a banner ad for the view with id adView using a default request.
     */
    private void loadAdBanner() {
        // Load ads into Banner Ads
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Ok opens HomeActivity with CLEAR_TOP and NEW_TASK, so activities above it in the task are
     * removed, then finishes this screen; Cancel only closes the dialog. Nothing is saved on
     * either path.
     */
    public void confirmDiscard() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // discard the edit and go back home
                        dialog.dismiss();
                        Intent intent2 = new Intent(EditActivity.this, HomeActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                        finish();

                        break;

                    case DialogInterface.BUTTON_NEUTRAL:
                        // keep editing
                        dialog.dismiss();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Discard editing?").setPositiveButton("Ok", dialogClickListener)
                .setTitle("").setNeutralButton("Cancel", dialogClickListener).show();
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the on-screen back button, which calls onBackPressed, end
        // up at the discard dialog instead of closing the screen directly.
        confirmDiscard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before bindViews, and bindViews before any listener setup,
        // since every view field is null until the layout is inflated and looked up.
        setContentView(R.layout.activity_edit);

        InterstitialManager.getInstance(this,null);

        loadAdBanner();

        bindViews();
        Intent intent = getIntent();
        // The starting intent must carry the image location as a string extra named imageUri.
        imageUri = Uri.parse(intent.getStringExtra("imageUri"));
        Log.d("imageUri>>get", imageUri.toString() + "");

        RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                .load(imageUri);

        // The listener is attached before into(), which starts the load; it fills originalBitmap,
        // imageWidth and imageHeight when the image arrives.
        requestBuilder.listener(createGlideListener("imgmain"));
        requestBuilder.into(mainImage);

        //Create a horizontal layout manager for the RecyclerView
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false);

        //attach the layout manager to the RecyclerView
        overlayList.setLayoutManager(horizontalLayoutManagaer);
        // Starts in the same state a tap on filterTab produces: the filter names row is shown and
        // the cine list is loaded.
        selectedTab = 1;

        overlayList.setVisibility(RecyclerView.VISIBLE);
        adjustScroll.setVisibility(ScrollView.GONE);
        colorSeekLayout.setVisibility(LinearLayout.INVISIBLE);
        effectNameScroll.setVisibility(HorizontalScrollView.VISIBLE);
        loadOverlayList("lookup_cine", cineCount);

        // Each tab tints its own icon and label with the selected color and passes the other five
        // pairs to setIconsUnselected.
        filterIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.selected_icon), PorterDuff.Mode.SRC_IN);
        filterLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.selected_icon));
        setIconsUnselected(effectIcon, dustIcon, adjustIcon, dateIcon, vintageIcon, effectLabel, dustLabel, adjustLabel, dateLabel, vintageTextLabel);

        filterTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 1;
                // Going back to the filter tab always reloads the cine list, whichever category
                // was picked before.
                loadOverlayList("lookup_cine", cineCount);

                overlayList.setVisibility(RecyclerView.VISIBLE);
                adjustScroll.setVisibility(ScrollView.GONE);
                colorSeekLayout.setVisibility(LinearLayout.INVISIBLE);
                effectNameScroll.setVisibility(HorizontalScrollView.VISIBLE);

                // Hiding the date bar here leaves dateText as it is, so a stamp stays on screen
                // when the user moves to another tab.
                applyLayout.setVisibility(LinearLayout.GONE);
                filterIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.selected_icon), PorterDuff.Mode.SRC_IN);
                filterLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.selected_icon));
                setIconsUnselected(effectIcon, dustIcon, adjustIcon, dateIcon, vintageIcon, effectLabel, dustLabel, adjustLabel, dateLabel, vintageTextLabel);
            }
        });

        // The category labels load other filter lists without changing selectedTab, which stays 1.
        setupFilterClicks();

        effectTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 2;
                // The filter names row is made INVISIBLE rather than GONE, so it keeps its space
                // in the layout on this tab.
                loadOverlayList("lightleak", lightLeakCount);

                overlayList.setVisibility(RecyclerView.VISIBLE);
                adjustScroll.setVisibility(ScrollView.GONE);
                colorSeekLayout.setVisibility(LinearLayout.INVISIBLE);
                effectNameScroll.setVisibility(HorizontalScrollView.INVISIBLE);

                applyLayout.setVisibility(LinearLayout.GONE);
                effectIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.selected_icon), PorterDuff.Mode.SRC_IN);
                effectLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.selected_icon));
                setIconsUnselected(filterIcon, dustIcon, adjustIcon, dateIcon, vintageIcon, filterLabel, dustLabel, adjustLabel, dateLabel, vintageTextLabel);
            }
        });
        dustTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 3;
                // Loads dust_1 through dust_28; the prefix already ends in an underscore.
                loadOverlayList("dust_", dustCount);

                overlayList.setVisibility(RecyclerView.VISIBLE);
                adjustScroll.setVisibility(ScrollView.GONE);
                colorSeekLayout.setVisibility(LinearLayout.INVISIBLE);
                effectNameScroll.setVisibility(HorizontalScrollView.INVISIBLE);

                applyLayout.setVisibility(LinearLayout.GONE);
                dustIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.selected_icon), PorterDuff.Mode.SRC_IN);
                dustLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.selected_icon));
                setIconsUnselected(filterIcon, effectIcon, adjustIcon, dateIcon, vintageIcon, filterLabel, effectLabel, adjustLabel, dateLabel, vintageTextLabel);
            }
        });
        adjustTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectNameScroll.setVisibility(HorizontalScrollView.INVISIBLE);
                applyLayout.setVisibility(LinearLayout.GONE);
                overlayList.setVisibility(RecyclerView.GONE);
                colorSeekLayout.setVisibility(LinearLayout.INVISIBLE);
                adjustScroll.setVisibility(ScrollView.VISIBLE);
                adjustIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.selected_icon), PorterDuff.Mode.SRC_IN);
                adjustLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.selected_icon));
                setIconsUnselected(filterIcon, effectIcon, dustIcon, dateIcon, vintageIcon, filterLabel, effectLabel, dustLabel, dateLabel, vintageTextLabel);
                // applyColorMatrix reads originalBitmap's size and pixels, so a base must exist
                // before the sliders are wired; if the capture throws, for example on a view with
                // zero width, it stays null.
                if (originalBitmap == null) {
                    try {
                        originalBitmap = captureView(mainImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every visit to this tab; setOnSeekBarChangeListener replaces the
                // previous listener, so listeners do not pile up.
                setupColorSeekBars();
            }
        });

        dateTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar is shown first and toggleDate may hide it again: with no stamp yet it
                // writes today's date and the bar stays, with a stamp already set it empties
                // dateStamp and hides the bar.
                applyLayout.setVisibility(LinearLayout.VISIBLE);
                effectNameScroll.setVisibility(HorizontalScrollView.INVISIBLE);
                overlayList.setVisibility(RecyclerView.GONE);
                adjustScroll.setVisibility(ScrollView.GONE);
                colorSeekLayout.setVisibility(LinearLayout.INVISIBLE);
                toggleDate();

                dateIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.selected_icon), PorterDuff.Mode.SRC_IN);
                dateLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.selected_icon));
                setIconsUnselected(filterIcon, effectIcon, dustIcon, adjustIcon, vintageIcon, filterLabel, effectLabel, dustLabel, adjustLabel, vintageTextLabel);

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears both the stamp and the visible text, so a later save captures no
                // date.
                dateStamp = "";
                dateText.setText(dateStamp);
                applyLayout.setVisibility(ImageView.GONE);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a stamp set, toggleDate empties dateStamp and hides the bar while dateText
                // keeps its text, so the date stays in the image and the next date tab tap writes
                // a fresh stamp.
                toggleDate();
                applyLayout.setVisibility(ImageView.GONE);
            }
        });

        vintageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 4;
                // The vintage tab is the only one that makes colorSeekLayout visible.
                loadOverlayList("vintage", vintageEffectCount);

                overlayList.setVisibility(RecyclerView.VISIBLE);
                adjustScroll.setVisibility(ScrollView.GONE);
                colorSeekLayout.setVisibility(LinearLayout.VISIBLE);
                effectNameScroll.setVisibility(HorizontalScrollView.INVISIBLE);

                applyLayout.setVisibility(LinearLayout.GONE);
                vintageIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.selected_icon), PorterDuff.Mode.SRC_IN);
                vintageTextLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.selected_icon));
                setIconsUnselected(filterIcon, effectIcon, dustIcon, adjustIcon, dateIcon, filterLabel, effectLabel, dustLabel, adjustLabel, dateLabel);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // rootLayout is captured rather than the photo alone, so every visible layer
                    // and the date text are flattened into the saved image at screen size; any
                    // exception, including a zero-size capture, is only printed.
                    Bitmap saveImage = captureView(rootLayout);
                    saveBitmap(saveImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        opacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 75 gives 0.75; only vintageFrame's alpha changes here.
                overlayOpacity = progress / 100.0f;
                vintageFrame.setAlpha(overlayOpacity);
                Log.d("seekbarValue>progress>", overlayOpacity + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

    }

    /**
     * Each of the three sliders updates one of contrastLevel, brightnessLevel and saturationLevel
     * and then rebuilds the image from originalBitmap with all three current levels, so settings
     * combine instead of compounding across moves.
     */
    private void setupColorSeekBars() {
        SeekBar brightnessBar = findViewById(R.id.brightnessBar);
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // map the progress onto a brightness offset of -255..
                brightnessLevel = progress * 5.1f - 255;
                // Worked numbers for the mapping above: progress 0 gives -255, 50 gives 0 and 100
                // gives 255, added to each color channel. Both views receive a separately built
                // copy of the adjusted photo.
                mainImage.setImageBitmap(applyColorMatrix(contrastLevel, brightnessLevel, saturationLevel));
                filterFrame.setImageBitmap(applyColorMatrix(contrastLevel, brightnessLevel, saturationLevel));


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        SeekBar contrastBar = findViewById(R.id.contrastBar);
        contrastBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Progress 10 gives 1.0, no change; 15 gives 1.5, so a channel value of 100
                // becomes 150 before the brightness offset.
                contrastLevel = progress * 0.1f;
                mainImage.setImageBitmap(applyColorMatrix(contrastLevel, brightnessLevel, saturationLevel));
                filterFrame.setImageBitmap(applyColorMatrix(contrastLevel, brightnessLevel, saturationLevel));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        SeekBar saturationBar = findViewById(R.id.saturationBar);
        saturationBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Progress 256 gives 1.0, unchanged color; 128 gives 0.5; 0 gives 0, which
                // setSaturation turns into greyscale.
                saturationLevel = progress / 256f;
                mainImage.setImageBitmap(applyColorMatrix(contrastLevel, brightnessLevel, saturationLevel));
                filterFrame.setImageBitmap(applyColorMatrix(contrastLevel, brightnessLevel, saturationLevel));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Asks the media scanner to index the given path; a null MIME type list lets the scanner work
     * the type out from the file, and the callback only logs, so callers do not wait for the scan.
     */
    private void scanMediaFile(String pathName) {
        MediaScannerConnection.scanFile(this,
                new String[]{pathName}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.d("scan>>", "Finished scanning " + path);
                    }
                });
    }

    /**
     * Builds the listener for the main image load; imageName appears only in the log line.
     */
    private RequestListener<Drawable> createGlideListener(final String imageName) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false; // ImageView will be set
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                             Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // read bitmap from the loaded drawable
                if (resource instanceof BitmapDrawable) {
                    // Only a BitmapDrawable exposes a bitmap here; for any other drawable type
                    // originalBitmap, imageWidth and imageHeight keep their previous values.
                    originalBitmap = ((BitmapDrawable) resource).getBitmap();
                    // The %,d pattern groups the byte count with locale separators, so 12000000
                    // prints as 12,000,000 in an English locale.
                    Log.d("GlideApp", String.format("Ready %s bitmap %,d bytes, size: %d x %d",
                            imageName,
                            originalBitmap.getByteCount(),
                            originalBitmap.getWidth(),
                            originalBitmap.getHeight()
                    ));


                    if (originalBitmap != null) {
                        // These sizes are what applyOverlay scales the non-filter overlays to and
                        // what saveBitmap checks before its first step.
                        imageWidth = originalBitmap.getWidth();
                        imageHeight = originalBitmap.getHeight();


                        originalBitmap = Bitmap.createScaledBitmap(
                                originalBitmap,
                                (int) imageWidth,
                                (int) imageHeight,
                                false);
                    }
                }
                return false; // let Glide set the resource on the target
            }
        };
    }


    private void toggleDate() {
        // An empty stamp gets today's date in a day-month-year pattern with a four-digit year,
        // formatted with the device locale; otherwise the stamp is emptied and the bar hidden.
        if (dateStamp.equals("")) {
            dateStamp = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
            dateText.setText(dateStamp);
            Log.d("date>>", dateStamp);
        } else {
            dateStamp = "";
            applyLayout.setVisibility(ImageView.GONE);
        }
    }

    /**
     * The defaults are the identity: contrast 1, offset 0 and saturation 1 leave colors unchanged,
     * so the first slider move alters only its own setting.
     */
    float contrastLevel = 1.0f;
    float brightnessLevel = 0.0f;
    float saturationLevel = 1.0f;

    /**
     * Draws originalBitmap into a new bitmap of the same size and config through a matrix that
     * multiplies R, G and B by contrast and adds brightness; a red value of 100 with contrast 1.5
     * and brightness 10 becomes 160, and results are clamped to 0 to 255. originalBitmap must be
     * non-null.
     */
    private Bitmap applyColorMatrix(float contrast, float brightness, float saturation) {
        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        contrast, 0, 0, 0, brightness,   // R
                        0, contrast, 0, 0, brightness,   // G
                        0, 0, contrast, 0, brightness,   // B
                        0, 0, 0, 1, 0                    // A
                });
        Bitmap resultBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(),
                originalBitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();

        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(originalBitmap, 0, 0, paint);

        // setSaturation replaces the whole matrix, so this second pass applies saturation only;
        // contrast and brightness are already in resultBitmap from the first pass.
        cm.setSaturation(saturation);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        // The second pass reads and writes resultBitmap itself, filtering it in place.
        canvas.drawBitmap(resultBitmap, 0, 0, paint);

        return resultBitmap;

    }

    /**
     * Paints the five given icons and five labels with the unselected color.
     */
    private void setIconsUnselected(ImageView v1, ImageView v2, ImageView v3, ImageView v4, ImageView v5, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5) {
        v1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.unselected_icon), PorterDuff.Mode.SRC_IN);
        v2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.unselected_icon), PorterDuff.Mode.SRC_IN);
        v3.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.unselected_icon), PorterDuff.Mode.SRC_IN);
        v4.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.unselected_icon), PorterDuff.Mode.SRC_IN);
        v5.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.unselected_icon), PorterDuff.Mode.SRC_IN);
        t1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.unselected_icon));
        t2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.unselected_icon));
        t3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.unselected_icon));
        t4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.unselected_icon));
        t5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.unselected_icon));
    }

    ImageView dateIcon;

    /**
     * Looks up every view field by id; it must run after setContentView and before any code
     * touches these fields. The date icon goes into dateIcon, declared just above.
     */
    private void bindViews() {
        rootLayout = findViewById(R.id.layoutall);

        filterTab = findViewById(R.id.llfiter);
        effectTab = findViewById(R.id.lleffect);
        dustTab = findViewById(R.id.lldust);
        adjustTab = findViewById(R.id.lladjust);
        dateTab = findViewById(R.id.lldate);
        vintageTab = findViewById(R.id.llvintage);

        filterLabel = findViewById(R.id.tvfilter);
        effectLabel = findViewById(R.id.tveffect);
        dustLabel = findViewById(R.id.tvdust);
        adjustLabel = findViewById(R.id.tvadjust);
        dateLabel = findViewById(R.id.tvdate);
        vintageTextLabel = findViewById(R.id.txtvintage);

        adjustScroll = findViewById(R.id.lladjustphoto);
        colorSeekLayout = findViewById(R.id.layoutcolorseek);
        effectNameScroll = findViewById(R.id.hsvEffectnm);
        applyLayout = findViewById(R.id.ll_apply);
        cancelButton = findViewById(R.id.ivcancel);
        doneButton = findViewById(R.id.ivdone);

        mainImage = findViewById(R.id.imgmain);
        filterFrame = findViewById(R.id.imgfrmfilter);
        effectFrame = findViewById(R.id.imgfrmeffect);
        adjustIcon = findViewById(R.id.imgadjust);
        vintageFrame = findViewById(R.id.imgfrmvintageeffect);
        dustFrame = findViewById(R.id.imgfrmdust);
        dateIcon = findViewById(R.id.ivdate);

        filterIcon = findViewById(R.id.imgfilter);
        effectIcon = findViewById(R.id.imgeffect);
        vintageIcon = findViewById(R.id.imgvintageeffect);
        dustIcon = findViewById(R.id.imgdust);
        backButton = findViewById(R.id.ivback);
        saveButton = findViewById(R.id.ivsave);

        cineLabel = findViewById(R.id.tvcine);
        colorBoostLabel = findViewById(R.id.tvcolorboost);
        blackWhiteLabel = findViewById(R.id.tvblackwhite);
        filmLabel = findViewById(R.id.tvfilm);
        fxLabel = findViewById(R.id.tvfx);
        moodLabel = findViewById(R.id.tvmood);
        santaLabel = findViewById(R.id.tvsanta);
        landscapeLabel = findViewById(R.id.tvlandscape);
        portraitLabel = findViewById(R.id.tvportrait);
        proLabel = findViewById(R.id.tvpro);
        vintageLabel = findViewById(R.id.tvvintage);

        dateText = findViewById(R.id.txvdate);

        opacityBar = findViewById(R.id.opacitybar);
        overlayList = findViewById(R.id.rcoverlay);

    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of its current on-screen size. Before layout its
     * width or height is 0, and createBitmap then throws IllegalArgumentException, which is why
     * callers wrap it in try blocks.
     */
    private Bitmap captureView(View view) {
        // Initialize a new Bitmap object
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888
        );

        // Draw the view on the bitmap
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        // Without a background the canvas is filled white first, so transparent parts come out
        // white rather than clear; the JPEG output has no alpha channel.
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes bmp as a JPEG at quality 100 to DCIM/<app name>/<current millis>.jpg, tells the media
     * scanner about it, then opens the share screen with a separate temporary copy. The name comes
     * from the clock, so saves within the same millisecond reuse the same file. Errors are printed
     * and shown in a toast, and the method returns whatever result holds at that point, which may
     * be null.
     */
    public Bitmap saveBitmap(Bitmap bmp) {

        if (imageWidth > 0 && imageHeight > 0) {
            Bitmap.createBitmap((int) imageWidth,
                    (int) imageHeight,
                    bmp.getConfig());
        }
        Canvas canvas = new Canvas(bmp);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(bmp, matrix, null);

        Bitmap result = null;
        // Target folder is DCIM plus the app name under the external storage root; mkdirs also
        // creates missing parents, and if the folder cannot be made, opening the stream below
        // throws and the failure toast is shown.
        File storageDir = Environment.getExternalStorageDirectory();
        String dir = storageDir.getAbsolutePath() + "/DCIM/" + getString(R.string.app_name);
        File file = new File(dir);

        scanMediaFile(storageDir.getAbsolutePath());

        if (!file.exists()) {
            file.mkdirs();
        }

        if (file.canWrite()) {
            dir = file.getPath();
        }
        // The name is the clock reading in milliseconds, so a reading of 1234 gives 1234.jpg.
        String name = String.format("%d.jpg", System.currentTimeMillis());
        File fileName = new File(file, name);

        try {
            // try-with-resources closes the stream even when compress or flush throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(fileName)) {

                result = Bitmap.createScaledBitmap(bmp, bmp.getWidth(), bmp.getHeight(), false);
                // JPEG at quality 100 keeps the most detail but drops any alpha channel.
                result.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

                fileOutputStream.flush();
            }
            // Notify the media scanner that a new file is available
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanFileIntent.setData(Uri.fromFile(fileName));
                sendBroadcast(scanFileIntent);
            } else {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
            // The toast and the share screen are reached only when writing succeeded; an exception
            // anywhere above skips both and shows the failure toast.
            Toast.makeText(EditActivity.this, "image saved to gallery ", Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(EditActivity.this, ShareimgActivity.class);

            // The share screen gets a fresh capture of rootLayout in the temporary folder, passed
            // as a string extra under "creationuri"; the saved file when no copy could be written.
            creationUri = saveTempImage(EditActivity.this,
                    captureView(rootLayout));
            if (creationUri == null) creationUri = Uri.fromFile(fileName);
            intent.putExtra("creationuri", creationUri.toString());
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(EditActivity.this, "image not saved", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * Saves the bitmap as a JPEG at quality 100 in a ".temp" folder on external storage.
     * createTempFile adds a unique part between the "vintage1" prefix and ".jpg", so earlier
     * copies are never overwritten. mkdir creates only that one folder and does nothing if it
     * already exists. Returns null when the copy cannot be written.
     */
    private Uri saveTempImage(Context inContext, Bitmap inImage) {

        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        f.mkdir();
        File tempFile = null;
        try {
            tempFile = File.createTempFile(
                    "vintage1",  /* prefix */
                    ".jpg",         /* suffix */
                    f      /* directory */
            );
            // The whole JPEG is built in memory first and then written to the file in one call.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            byte[] bitmapdata = bytes.toByteArray();
            try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                fos.write(bitmapdata);
                fos.flush();
            }
        } catch (IOException e) {
            // Only IOException is turned into null; other exceptions reach the caller's catch.
            e.printStackTrace();
            return null;
        }

        return Uri.fromFile(tempFile);
    }

    /**
     * Lists overlay drawables by resource id for overlayList; as an inner class it calls
     * applyOverlay and reads selectedTab of the enclosing activity. A new instance is set for each
     * list load, so selectedPosition starts over at NO_POSITION each time.
     */
    class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.OverlayViewHolder> {
        private final List<Integer> overlayIds;   // drawable resource ids
        private final Context context;
        private Activity activity;
        private final LayoutInflater inflater;
        /**
         * Index of the tapped row, or NO_POSITION (-1) when none; it drives the selected badge in
         * onBindViewHolder.
         */
        int selectedPosition = RecyclerView.NO_POSITION;

        public OverlayAdapter(Context context, List<Integer> overlayIds, Activity activity) {
            this.overlayIds = overlayIds;
            this.context = context;
            this.activity = activity;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Positions come from RecyclerView, so they lie between 0 and getItemCount minus 1.
         */
        private int getOverlayId(int position) {
            return overlayIds.get(position);
        }

        /**
         * overlayId 0 is the value getIdentifier returns when no drawable has the name, so it is
         * skipped.
         */
        public void onOverlaySelected(int overlayId) {
            // load overlay and apply to original image
            if (overlayId != 0) applyOverlay(overlayId);

            Log.d("overlayid>>", overlayId + "");
        }

        @Override
        public void onBindViewHolder(final OverlayViewHolder holder, final int position) {
            // Each row shows the overlay drawable itself as its thumbnail.
            Glide.with(context)
                    .load(getOverlayId(position))
                    .into(holder.effectImage);
            // previewBadge appears on rows only while the filter tab is active.
            if (selectedTab == 1) {
                holder.previewBadge.setVisibility(ImageView.VISIBLE);
                holder.effectImage.setAlpha(0.2f);


            } else {
                holder.previewBadge.setVisibility(ImageView.GONE);
                holder.effectImage.setAlpha(1.0f);
            }
            // The selected row shows selectedBadge at half alpha; this check runs after the tab
            // check, so its alpha setting is the one that stays.
            if (selectedPosition == position) {
                holder.selectedBadge.setVisibility(ImageView.VISIBLE);
                holder.effectImage.setAlpha(0.5f);


            } else {
                holder.selectedBadge.setVisibility(ImageView.GONE);
                holder.effectImage.setAlpha(1.0f);


            }
        }

        @Override
        public OverlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates without attaching, since RecyclerView adds the row to its parent itself.
            View item = inflater.inflate(R.layout.rowlayout_overlay, parent, false);
            return new OverlayViewHolder(item);
        }

        @Override
        public int getItemCount() {
            // Equals the count passed to loadOverlayList, because ids of 0 are kept in the list.
            return overlayIds.size();
        }

        /**
         * Holds the views of one overlay row.
         */
        public class OverlayViewHolder extends RecyclerView.ViewHolder {
            public ImageView effectImage, previewBadge, selectedBadge;

            public OverlayViewHolder(View itemView) {
                super(itemView);
                this.effectImage = itemView.findViewById(R.id.imgeffect);
                this.previewBadge = itemView.findViewById(R.id.imgeffectpreview);
                this.selectedBadge = itemView.findViewById(R.id.imgseleffect);

                // Apply the tapped overlay and mark it as selected
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = OverlayViewHolder.this.getAdapterPosition();

                        // ignore taps while the holder has no valid position
                        if (position >= 0) {
                            // Applies the overlay first, then records the row and rebinds every
                            // row with notifyDataSetChanged so the badge moves from the old
                            // selection to the new one.
                            onOverlaySelected(getOverlayId(position));
                            selectedPosition = position;
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }


    /**
     * Builds ids for the names prefix1 through prefixN, so prefix dust_ with count 3 gives dust_1,
     * dust_2 and dust_3, then installs a new OverlayAdapter on overlayList. A name with no
     * drawable yields 0 from getIdentifier and is still added.
     */
    private ArrayList loadOverlayList(String overlay, int count) {
        ArrayList<Integer> overlayIds = new ArrayList<>();

        for (int overlayIndex = 1; overlayIndex <= count; overlayIndex++) {

            // get id of drawable resource
            String overlayImageName = overlay + overlayIndex;
            int id = getResources().getIdentifier(overlayImageName, "drawable", getPackageName());

            overlayIds.add(id);
        }

        overlayList.setAdapter(new OverlayAdapter(this, overlayIds, this));
        return overlayIds;
    }

    /**
     * Paints the ten given category labels text_grey2; each category handler passes every label
     * except its own, which it sets to text_grey.
     */
    private void setLabelsGrey(TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10) {
        textView1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey2));
        textView2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey2));
        textView3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey2));
        textView4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey2));
        textView5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey2));
        textView6.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey2));
        textView7.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey2));
        textView8.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey2));
        textView9.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey2));
        textView10.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey2));
    }

    /**
     * Each of the eleven category labels loads its own filter list into overlayList without
     * touching selectedTab, and marks itself text_grey while the other ten go text_grey2.
     */
    private void setupFilterClicks() {
        cineLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOverlayList("lookup_cine", cineCount);

                cineLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey));
                setLabelsGrey(colorBoostLabel, blackWhiteLabel, filmLabel, fxLabel, moodLabel, santaLabel, landscapeLabel, portraitLabel, proLabel, vintageLabel);
            }
        });
        colorBoostLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOverlayList("lookup_color", colorBoostCount);

                colorBoostLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey));
                setLabelsGrey(cineLabel, blackWhiteLabel, filmLabel, fxLabel, moodLabel, santaLabel, landscapeLabel, portraitLabel, proLabel, vintageLabel);
            }
        });
        blackWhiteLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOverlayList("lookup_bw", blackWhiteCount);

                blackWhiteLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey));
                setLabelsGrey(cineLabel, colorBoostLabel, filmLabel, fxLabel, moodLabel, santaLabel, landscapeLabel, portraitLabel, proLabel, vintageLabel);
            }
        });
        filmLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOverlayList("lookup_film", filmCount);


                filmLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey));
                setLabelsGrey(cineLabel, colorBoostLabel, blackWhiteLabel, fxLabel, moodLabel, santaLabel, landscapeLabel, portraitLabel, proLabel, vintageLabel);
            }
        });
        fxLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOverlayList("lookup_fx", fxCount);

                fxLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey));
                setLabelsGrey(cineLabel, colorBoostLabel, blackWhiteLabel, filmLabel, moodLabel, santaLabel, landscapeLabel, portraitLabel, proLabel, vintageLabel);
            }
        });
        moodLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOverlayList("lookup_mood", moodCount);

                moodLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey));
                setLabelsGrey(cineLabel, colorBoostLabel, blackWhiteLabel, filmLabel, fxLabel, santaLabel, landscapeLabel, portraitLabel, proLabel, vintageLabel);
            }
        });
        santaLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This prefix ends in an underscore, giving lookup_santa_1 through
                // lookup_santa_10, unlike the other lookup prefixes.
                loadOverlayList("lookup_santa_", santaCount);

                santaLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey));
                setLabelsGrey(cineLabel, colorBoostLabel, blackWhiteLabel, filmLabel, fxLabel, moodLabel, landscapeLabel, portraitLabel, proLabel, vintageLabel);
            }
        });
        landscapeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOverlayList("lookup_landscape", landscapeCount);

                landscapeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey));
                setLabelsGrey(cineLabel, colorBoostLabel, blackWhiteLabel, filmLabel, fxLabel, moodLabel, santaLabel, portraitLabel, proLabel, vintageLabel);
            }
        });
        portraitLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOverlayList("lookup_portrait", portraitCount);

                portraitLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey));
                setLabelsGrey(cineLabel, colorBoostLabel, blackWhiteLabel, filmLabel, fxLabel, moodLabel, santaLabel, landscapeLabel, proLabel, vintageLabel);
            }
        });
        proLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOverlayList("lookup_pro", proCount);

                proLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey));
                setLabelsGrey(cineLabel, colorBoostLabel, blackWhiteLabel, filmLabel, fxLabel, moodLabel, santaLabel, landscapeLabel, portraitLabel, vintageLabel);
            }
        });
        vintageLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This filter list uses vintageFilterCount, separate from vintageEffectCount,
                // which the vintage tab uses with the vintage prefix.
                loadOverlayList("lookup_vintage", vintageFilterCount);

                vintageLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_grey));
                setLabelsGrey(cineLabel, colorBoostLabel, blackWhiteLabel, filmLabel, fxLabel, moodLabel, santaLabel, landscapeLabel, portraitLabel, proLabel);
            }
        });

    }
}
