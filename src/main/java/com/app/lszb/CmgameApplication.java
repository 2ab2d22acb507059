/*
 * Application subclass that loads the native library megjb during application startup.
 */
package com.app.lszb;

import android.app.Application;

public class CmgameApplication extends Application {

    @Override public void onCreate() {
      System.loadLibrary("megjb");
    }

}
