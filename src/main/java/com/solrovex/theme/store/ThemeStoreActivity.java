/*
 * Loads the saved themes once in onCreate, flags the applied one through markThemes, and hands
 * that same list to the adapter. The rows therefore show the flags set here, and the tap handler
 * indexes exactly the entries the rows display. A tapped theme is passed on whole to the editor
 * activity.
 */
package com.solrovex.theme.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hiwhatsapp.R;
import com.solrovex.base.BaseActivity;
import com.solrovex.themes.ThemeManager;
import com.solrovex.theme.diy.DiyThemeMainActivity;
import com.solrovex.theme.model.Theme;
import com.solrovex.util.ResourceUtils;

import java.util.List;

/**
 * Lists the saved themes, newest first, with the applied one marked. A tap opens the theme in the
 * editor, where Apply applies it.
 */
public class ThemeStoreActivity extends BaseActivity {

    protected List<Theme> themes;

    protected ThemeStoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_store);
        findViewById(ResourceUtils.getId("mods_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        themes = ThemeManager.getInstance().getSavedThemes();
        // This runs before the adapter is built, so the very first drawing of the list already
        // shows the mark.
        markThemes();
        adapter = new ThemeStoreAdapter(this, themes);
        ListView listView = (ListView) findViewById(ResourceUtils.getId("mods_theme_list"));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onThemeClick(themes.get(position));
            }
        });
    }

    /**
     * Marks the applied theme, the one whose folder is the current theme's.
     */
    protected void markThemes() {
        Theme currentTheme = ThemeManager.getInstance().getCurrentTheme();
        for (Theme theme : themes) {
            // With no theme applied, currentTheme is null and every flag becomes false.
            theme.isThemeSelected = currentTheme != null && theme.getThemePath().equals(currentTheme.getThemePath());
        }
    }

    protected void onThemeClick(Theme theme) {
        Intent intent = new Intent(this, DiyThemeMainActivity.class);
        intent.putExtra(DiyThemeMainActivity.KEY_FROM, DiyThemeMainActivity.FROM_LOCAL_THEME_STORE);
        // The theme travels as an intent extra, and KEY_FROM tells the editor that it came from
        // the local store.
        intent.putExtra(DiyThemeMainActivity.KEY_DATA, theme);
        startActivity(intent);
    }
}
