package com.simplemobiletools.camera.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class of the edit and share screens.
 */
public class BaseActivity extends AppCompatActivity {
}
