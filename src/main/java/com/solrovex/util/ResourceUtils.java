package com.solrovex.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.solrovex.Mods;

/**
 * Looks the app's resources up by name, so the mod's code needs no generated ids.
 */
public class ResourceUtils {

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    public static String getString(int resId) {
        return Mods.getAppContext().getString(resId);
    }

    public static String getStringByName(String name) {
        return getString(getIdentifier(name, "string"));
    }

    /**
     * The colour as a "#AARRGGBB" string, the form that Color.parseColor and the theme files take.
     */
    public static String getColor(String name) {
        return String.format("#%08X", ContextCompat.getColor(Mods.getAppContext(), getIdentifier(name, "color")));
    }

    private static int getIdentifier(String name, String type) {
        Context context = Mods.getAppContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
