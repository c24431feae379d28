package com.solrovex.theme.diy;

import com.solrovex.themes.ThemeManager;
import com.solrovex.theme.model.Theme;
import com.solrovex.util.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * The theme being edited in DiyThemeMainActivity, kept until clear().
 */
public class DiyThemeSession {

    private static final String TAG = DiyThemeSession.class.getSimpleName();

    private static final DiyThemeSession INSTANCE = new DiyThemeSession();

    private Theme theme;

    public static DiyThemeSession getInstance() {
        return INSTANCE;
    }

    /**
     * Starts from a copy of the current theme, or a new Theme when none is applied. The copy gets
     * its own folder when saved.
     */
    public Theme getTheme() {
        if (theme == null) {
            theme = ThemeManager.getInstance().getCurrentTheme();
            if (theme == null) {
                theme = new Theme();
            }
            theme.setThemePath(null);
        }
        return theme;
    }

    /**
     * Writes the theme's JSON into its own folder under the saved themes folder, the same folder
     * each time within a session.
     */
    public void save() {
        Theme theme = getTheme();
        if (theme.getThemePath() == null) {
            theme.setThemePath(new File(ThemeManager.getInstance().getThemesFolder(), String.valueOf(System.currentTimeMillis())).getPath());
        }
        File folder = new File(theme.getThemePath());
        folder.mkdirs();
        try (Writer writer = new FileWriter(new File(folder, ThemeManager.THEME_FILE))) {
            writer.write(ThemeManager.getInstance().toJson(theme));
        } catch (IOException e) {
            Logger.error(TAG, e);
        }
    }

    public void clear() {
        theme = null;
    }
}
