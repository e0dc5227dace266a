/*
 * Screen that only shows the activity_pro layout and sets no listeners or state of its own.
 */
package com.simplemobiletools.camera.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vintage.retro.cam.filter.R;

public class ProActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);
    }
}
