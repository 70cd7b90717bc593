/*
 * Keeps one static list of open screens, which BaseActivity fills and empties. It also offers
 * helpers that start screens with extras. The singleton instance holds no state of its own,
 * because the list is static and shared.
 */
package com.mivalor.shopping.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.ui.video.activity.ShortVideoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open screens (BaseActivity adds and removes itself) and the ways screens are
 * started. Index 0 is the root screen.
 */
public class ActivityUtils {
    /**
     * Created on the first getInstance call.
     */
    private static ActivityUtils instance;
    /**
     * Screens appear in the order they were added, so index 0 is the root only when the root
     * screen registers first.
     */
    private static List<Activity> activityList = new ArrayList<>();

    public static ActivityUtils getInstance() {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Adding the same screen twice gives two entries; remove takes out only the first one.
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Finishes every screen, the root one included.
     */
    public void exit() {
        // The loop runs over a copy, because finishing screens leads them to remove themselves
        // from the list.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        // Clearing at once makes getRootActivity return null immediately, before the screens
        // remove themselves.
        activityList.clear();
    }

    public static List<Activity> getActivityList() {
        // Returns the live list, not a copy.
        return activityList;
    }

    public static Activity getRootActivity() {
        // null when no screen is registered.
        return activityList.isEmpty() ? null : activityList.get(0);
    }

    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityList)) {
            // The class must match exactly; subclasses are not finished.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every screen above the root one, which stays open.
     */
    public static void finishAllActivity() {
        // Walks from the top down and stops before index 0. For example, with 4 screens it
        // finishes 3, 2 and 1. The list itself is not changed here.
        for (int i = activityList.size() - 1; i > 0; i--) {
            activityList.get(i).finish();
        }
    }

    /**
     * True when the activity behind the context is finishing or destroyed.
     */
    public static boolean isActivityFinish(Context context) {
        Activity activity = getActivity(context);
        // A context with no activity behind it, such as the application, gives false.
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivityForBundle(Context context, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startActivityForSerializable(Context context, String key, Serializable value, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    public static void startActivityForIntent(Context context, String key, String value, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Context context, int requestCode, Class<?> cls) {
        // The context must have an activity behind it, and the result is delivered to that
        // activity.
        getActivity(context).startActivityForResult(new Intent(context, cls), requestCode);
    }

    public static void startActivityForResult(Context context, String key, String value, int requestCode, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        getActivity(context).startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the short-video feed at the given goods' video.
     */
    public static void showShortVideo(Context context, String spuCode) {
        startActivityForIntent(context, Constants.intentKey, spuCode, ShortVideoActivity.class);
    }

    private static Activity getActivity(Context context) {
        // Unwraps chained wrappers, such as a themed wrapper around an activity, until it reaches
        // an Activity. The application context ends the chain without finding one and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
