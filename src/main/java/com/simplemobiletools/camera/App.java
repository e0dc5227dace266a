/*
 * Application subclass whose onCreate passes itself to d.a once the framework's own setup has run.
 */
package com.simplemobiletools.camera;

import android.app.Application;

import b.d.a.n.d;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        d.a(this);
    }
}
