/*
 * Countdowns drawn into text views. setTextTimer disables one button for 60 seconds. setTime shows
 * an h/m/s countdown and ends with a callback. The map lets a later setTime on the same seconds
 * view cancel the earlier countdown.
 */
package com.mivalor.shopping.common.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.mivalor.shopping.common.interf.BackListener;

import java.util.Map;
import java.util.WeakHashMap;

public class TimeUtils {
    /**
     * The running countdown of each seconds view, so a new setTime on the same views replaces it.
     */
    private static Map<TextView, CountDownTimer> timers = new WeakHashMap<>();

    /**
     * 60 s countdown ("60s", "59s", ...) with the view disabled, then text and enabled again.
     */
    public static void setTextTimer(final Activity activity, final TextView textView, final String text) {
        // The view is disabled so that taps during the countdown cannot start a second one.
        textView.setEnabled(false);
        // 60000 ms in total, ticking every 1000 ms.
        new CountDownTimer(60 * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stops once the screen is finishing or destroyed, so it does not write to dead
                // views.
                if (ActivityUtils.isActivityFinish(activity)) {
                    cancel();
                    return;
                }
                // Rounds up, so 59500 ms left shows "60s" and 500 ms left shows "1s".
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText(text);
                textView.setEnabled(true);
            }
        }.start();
    }

    /**
     * Counts seconds down into hour/minute/second (two digits each), then calls
     * listener.onBackListener().
     */
    public static void setTime(final Activity activity, int seconds, final TextView hour, final TextView minute,
                               final TextView second, final BackListener listener) {
        // Cancels any countdown still running on the same seconds view.
        CountDownTimer old = timers.remove(second);
        if (old != null) {
            old.cancel();
        }
        // A negative value is clamped to 0, which finishes almost at once and calls the listener.
        CountDownTimer timer = new CountDownTimer(Math.max(seconds, 0) * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (ActivityUtils.isActivityFinish(activity)) {
                    cancel();
                    timers.remove(second);
                    return;
                }
                // Rounds up the same way as setTextTimer.
                showTime((millisUntilFinished + 999) / 1000, hour, minute, second);
            }

            @Override
            public void onFinish() {
                // Removed before the listener runs, so a setTime called from inside the listener
                // starts clean.
                timers.remove(second);
                showTime(0, hour, minute, second);
                listener.onBackListener();
            }
        };
        timers.put(second, timer);
        timer.start();
    }

    private static void showTime(long left, TextView hour, TextView minute, TextView second) {
        // For example, 3725 s shows 01, 02 and 05. Hours above 99 take more than two digits.
        hour.setText(String.format("%02d", left / 3600));
        minute.setText(String.format("%02d", left % 3600 / 60));
        second.setText(String.format("%02d", left % 60));
    }
}
