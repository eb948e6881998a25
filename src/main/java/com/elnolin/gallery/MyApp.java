/*
 * Keeps the running application object in static fields from onCreate on, so code without a
 * Context can reach it. Both getters return null until onCreate has run.
 */
package com.elnolin.gallery;

import android.app.Application;
import android.content.Context;

public class MyApp extends Application {
  private static MyApp instance;
  private static Context appContext;

  public static Context getAppContext() {
    return appContext;
  }

  public static MyApp getInstance() {
    return instance;
  }

  @Override public void onCreate() {
    super.onCreate();
    instance = this;
    appContext = this;
  }
}
