/*
 * Counts down for the given time and then asks the splash activity to move to the main screen;
 * ticks are ignored.
 */
package com.elnolin.gallery.activity;

import android.os.CountDownTimer;

class SplashTimer extends CountDownTimer {
    final SplashActivity activity;

    SplashTimer(SplashActivity activity, long time, long interval) {
        super(time, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.toMain();
    }
}
