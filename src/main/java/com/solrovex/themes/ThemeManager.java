package com.solrovex.themes;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solrovex.Mods;
import com.solrovex.theme.model.Theme;
import com.solrovex.util.Logger;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the applied theme. It is stored as its theme-file JSON, which holds only the @Expose
 * fields, beside its folder, so that it outlasts a restart.
 */
public class ThemeManager {

    private static final String TAG = ThemeManager.class.getSimpleName();

    private static final ThemeManager INSTANCE = new ThemeManager();

    /**
     * The file in a saved theme's folder that holds its JSON.
     */
    public static final String THEME_FILE = "theme.json";

    private static final String PREFERENCES_NAME = "mods_theme";
    private static final String KEY_CURRENT_THEME = "current_theme";
    private static final String KEY_CURRENT_THEME_PATH = "current_theme_path";

    private final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null until a theme is applied.
     */
    public Theme getCurrentTheme() {
        SharedPreferences preferences = getPreferences();
        String json = preferences.getString(KEY_CURRENT_THEME, null);
        if (json == null) {
            return null;
        }
        Theme theme = fromJson(json);
        theme.setThemePath(preferences.getString(KEY_CURRENT_THEME_PATH, null));
        return theme;
    }

    public boolean applyTheme(Theme theme) {
        if (theme == null) {
            return false;
        }
        getPreferences().edit()
                .putString(KEY_CURRENT_THEME, toJson(theme))
                .putString(KEY_CURRENT_THEME_PATH, theme.getThemePath())
                .apply();
        return true;
    }

    /**
     * The theme file form: only the fields marked @Expose.
     */
    public String toJson(Theme theme) {
        return gson.toJson(theme);
    }

    public Theme fromJson(String json) {
        return gson.fromJson(json, Theme.class);
    }

    /**
     * Holds one folder per saved theme.
     */
    public File getThemesFolder() {
        return new File(Mods.getAppContext().getFilesDir(), "themes");
    }

    /**
     * The saved themes, newest first, each with its folder as its themePath.
     */
    public List<Theme> getSavedThemes() {
        List<Theme> themes = new ArrayList<>();
        File[] folders = getThemesFolder().listFiles();
        if (folders != null) {
            for (File folder : folders) {
                try (Reader reader = new FileReader(new File(folder, THEME_FILE))) {
                    Theme theme = gson.fromJson(reader, Theme.class);
                    theme.setThemePath(folder.getPath());
                    themes.add(theme);
                } catch (IOException e) {
                    Logger.error(TAG, e);
                }
            }
        }
        Collections.sort(themes);
        return themes;
    }

    private SharedPreferences getPreferences() {
        return Mods.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
