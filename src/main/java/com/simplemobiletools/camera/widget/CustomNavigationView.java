/*
 * A NavigationView subclass that only passes its constructor arguments on.
 */
package com.simplemobiletools.camera.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.navigation.NavigationView;

/**
 * The home screen's drawer, made from activity_home.
 */
public class CustomNavigationView extends NavigationView {

    /**
     * Layout inflation calls this two-argument form.
     */
    public CustomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
