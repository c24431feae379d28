package com.solrovex.bodyseg;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.hiwhatsapp.R;
import com.solrovex.theme.model.Theme;
import com.solrovex.theme.store.ThemeStoreActivity;
import com.solrovex.util.ResourceUtils;

/**
 * Lists the saved themes as the theme store does; a tap chooses that theme as the background for
 * video calls. The choice is kept as the theme's folder.
 */
public class VideoCallBackgroundActivity extends ThemeStoreActivity {

    private static final String PREFERENCES_NAME = "mods_video_call";
    private static final String KEY_THEME_PATH = "theme_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(ResourceUtils.getId("themeStoreTitle"))).setText(R.string.mods_video_call_background);
    }

    @Override
    protected void markThemes() {
        String chosenPath = getPreferences().getString(KEY_THEME_PATH, null);
        for (Theme theme : themes) {
            theme.isVideoCallSelected = theme.getThemePath().equals(chosenPath);
        }
    }

    @Override
    protected void onThemeClick(Theme theme) {
        getPreferences().edit().putString(KEY_THEME_PATH, theme.getThemePath()).apply();
        markThemes();
        adapter.notifyDataSetChanged();
    }

    private SharedPreferences getPreferences() {
        return getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
