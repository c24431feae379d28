package com.solrovex.delegate;

import android.content.Context;
import android.content.Intent;

import com.solrovex.Mods;

/**
 * Redraws the app with the current theme by starting its launch screen anew in a cleared task.
 */
public class ModsDelegate {

    private static final ModsDelegate INSTANCE = new ModsDelegate();

    public static ModsDelegate getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        Context context = Mods.getAppContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
