package com.solrovex.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every mod screen. It tints the screen once its views are set, and keeps the open mod
 * screens so that closeModsActivity can close them all.
 */
public class BaseActivity extends FragmentActivity {

    private static final List<BaseActivity> openActivities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openActivities.add(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        updateTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        openActivities.remove(this);
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Applies the current theme's colours to the screen's views. Screens override it.
     */
    public void updateTheme() {
    }

    /**
     * Finishes every open mod screen, so the user lands back in the host app.
     */
    public void closeModsActivity() {
        for (BaseActivity activity : new ArrayList<>(openActivities)) {
            activity.finish();
        }
    }

    public boolean hasPermissionsGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
