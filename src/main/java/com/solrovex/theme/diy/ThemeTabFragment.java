/*
 * Supplies the editor page for the action bar and tab bar. addRows shows the current background
 * and text colour of each as four colour rows, and when a colour comes back, setColor stores it in
 * the matching field of the shared theme, keyed by the request code the row was created with.
 */
package com.solrovex.theme.diy;

import com.hiwhatsapp.R;
import com.solrovex.theme.model.Theme;

/**
 * The editor's first page: the colours of the top of the app, its action bar and tab bar.
 */
public class ThemeTabFragment extends RefreshableFragment {

    /**
     * Codes 1 to 4 differ from the list page's 11 to 13, and setColor's switch relies on each row
     * having its own code.
     */
    private static final int REQUEST_ACTION_BAR_BACKGROUND = 1;
    private static final int REQUEST_ACTION_BAR_TEXT = 2;
    private static final int REQUEST_TAB_BAR_BACKGROUND = 3;
    private static final int REQUEST_TAB_BAR_TEXT = 4;

    @Override
    protected void addRows() {
        addColorRow(R.string.mods_action_bar_background, theme.actionBar.backgroundMedia, REQUEST_ACTION_BAR_BACKGROUND);
        addColorRow(R.string.mods_action_bar_text, theme.actionBar.textColor, REQUEST_ACTION_BAR_TEXT);
        addColorRow(R.string.mods_tab_bar_background, theme.tabBar.backgroundMedia, REQUEST_TAB_BAR_BACKGROUND);
        addColorRow(R.string.mods_tab_bar_text, theme.tabBar.textColor, REQUEST_TAB_BAR_TEXT);
    }

    @Override
    protected boolean setColor(int requestCode, String color) {
        switch (requestCode) {
            case REQUEST_ACTION_BAR_BACKGROUND:
                theme.actionBar.backgroundMedia = color;
                // Background fields also get their type set to colour, while the text fields hold
                // only a colour and need no type.
                theme.actionBar.backgroundType = Theme.MEDIA_TYPE_COLOR;
                return true;
            case REQUEST_ACTION_BAR_TEXT:
                theme.actionBar.textColor = color;
                return true;
            case REQUEST_TAB_BAR_BACKGROUND:
                theme.tabBar.backgroundMedia = color;
                theme.tabBar.backgroundType = Theme.MEDIA_TYPE_COLOR;
                return true;
            case REQUEST_TAB_BAR_TEXT:
                theme.tabBar.textColor = color;
                return true;
            default:
                return false;
        }
    }
}
