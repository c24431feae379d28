/*
 * Supplies the editor page for the home screen background, the chat list row and the conversation
 * background. addRows builds one colour row per field, each tagged with its own request code, and
 * setColor writes a colour that comes back into the matching field of the shared theme.
 */
package com.solrovex.theme.diy;

import com.hiwhatsapp.R;
import com.solrovex.theme.model.Theme;

/**
 * The editor's second page: the colours of the chat list and the conversation.
 */
public class ThemeListFragment extends RefreshableFragment {

    /**
     * Codes 11 to 13 differ from the first page's 1 to 4, so each code names exactly one field
     * across both pages.
     */
    private static final int REQUEST_HOME_BACKGROUND = 11;
    private static final int REQUEST_CONVERSATIONS_ROW = 12;
    private static final int REQUEST_CONVERSATION_BACKGROUND = 13;

    @Override
    protected void addRows() {
        addColorRow(R.string.mods_home_background, theme.home.backgroundMedia, REQUEST_HOME_BACKGROUND);
        addColorRow(R.string.mods_conversations_row, theme.home.conversationsRowColor, REQUEST_CONVERSATIONS_ROW);
        addColorRow(R.string.mods_conversation_background, theme.conversation.backgroundMedia, REQUEST_CONVERSATION_BACKGROUND);
    }

    @Override
    protected boolean setColor(int requestCode, String color) {
        switch (requestCode) {
            case REQUEST_HOME_BACKGROUND:
                theme.home.backgroundMedia = color;
                // Picking a colour also sets the background type, so the stored value is read as a
                // colour rather than as another media type; the row colour has no type field to
                // set.
                theme.home.backgroundType = Theme.MEDIA_TYPE_COLOR;
                return true;
            case REQUEST_CONVERSATIONS_ROW:
                theme.home.conversationsRowColor = color;
                return true;
            case REQUEST_CONVERSATION_BACKGROUND:
                theme.conversation.backgroundMedia = color;
                theme.conversation.backgroundType = Theme.MEDIA_TYPE_COLOR;
                return true;
            // Any code this page did not issue gives false.
            default:
                return false;
        }
    }
}
