/*
 * Unit tests of Theme on its own: the background media type worked out from the media string, how
 * the home and conversation media paths are resolved, the ordering given by compareTo, and which
 * fields survive a JSON round trip through ThemeManager.
 */
package com.solrovex.theme;

import static org.junit.Assert.*;

import com.solrovex.theme.model.Theme;
import com.solrovex.themes.ThemeManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    static Theme at(String path) {
        Theme t = new Theme();
        t.setThemePath(path);
        return t;
    }

    @Test
    public void mediaTypeByExtensionThenColourLength() {
        // The extension is checked first, ignoring case, so "#a.PNG" is typed like "b.webp". Of
        // the colours, only the 7- and 9-character forms get type 1. "#F00", the empty string and
        // null all give 0.
        String[] media = {"#a.PNG", "b.webp", "c.gif", "d.mp4", "#FF0000", "#80FF0000", "#F00", "", null};
        int[] types = {2, 2, 3, 4, 1, 1, 0, 0, 0};
        Theme t = new Theme();
        for (int i = 0; i < media.length; i++) {
            t.home.backgroundMedia = media[i];
            t.conversation.backgroundMedia = media[i];
            // The media string is passed as the assertion message so that a failure names its
            // case.
            assertEquals(media[i], types[i], t.getHomeBgMediaType());
            assertEquals(media[i], types[i], t.getConversationBgMediaType());
        }
    }

    @Test
    public void mediaIsEditedWallpaperThenFileUnderThemePathThenColour() {
        // When the theme is not edited, the media name is joined to the theme path, giving
        // "/t/a/bg.png". Once isEdited is set, the home wallpaper file wins, a colour is returned
        // as it is, and a video gives an empty string.
        Theme t = at("/t/a");
        t.home.backgroundMedia = "bg.png";
        t.conversation.backgroundMedia = "bg.gif";
        t.setThemeHomeWallPaperFile("/w.jpg");
        assertEquals("/t/a/bg.png", t.getHomeMedia());
        assertEquals("/t/a/bg.gif", t.getConversationMedia());
        t.isEdited = true;
        assertEquals("/w.jpg", t.getHomeMedia());
        t.conversation.backgroundMedia = "#FF0000";
        assertEquals("#FF0000", t.getConversationMedia());
        t.conversation.backgroundMedia = "v.mp4";
        assertEquals("", t.getConversationMedia());
    }

    @Test
    public void compareToEqualPathsTmpFirstThenNewerFirst() {
        // Real folders with set dates are needed because the order falls back to the folders'
        // modified times.
        File older = new File(RuntimeEnvironment.getApplication().getFilesDir(), "o");
        File newer = new File(RuntimeEnvironment.getApplication().getFilesDir(), "n");
        older.mkdirs();
        newer.mkdirs();
        older.setLastModified(1000);
        newer.setLastModified(2000);
        Theme a = at(older.getPath()), b = at(newer.getPath());
        // Paths that differ only in case compare equal. A theme whose path ends in "tmp" sorts
        // before a dated folder, and otherwise the newer folder, 2000 against 1000, sorts first.
        assertEquals(0, a.compareTo(at(older.getPath().toUpperCase())));
        assertEquals(-1, at("/x/tmp").compareTo(b));
        assertEquals(-1, b.compareTo(a));
        assertEquals(1, a.compareTo(b));
        Theme missing = at("/none/x"), tmp = at("/y/tmp");
        // Even for folders that do not exist, or for two "tmp" paths, swapping the operands must
        // flip the sign.
        assertEquals(-at("/none/y").compareTo(missing), missing.compareTo(at("/none/y")));
        assertEquals(-at("/z/tmp").compareTo(tmp), tmp.compareTo(at("/z/tmp")));
        assertEquals(1, b.compareTo(tmp));
    }

    @Test
    public void jsonRoundTripKeepsOnlyExposeFields() {
        Theme t = at("/p");
        t.name = "n";
        t.actionBar.textColor = "#FF112233";
        t.isThemeSelected = true;
        // Name and text colour survive the round trip, but the path and the selected flag come
        // back unset, so they are not written to the JSON.
        Theme back = ThemeManager.getInstance().fromJson(ThemeManager.getInstance().toJson(t));
        assertEquals("n", back.name);
        assertEquals("#FF112233", back.actionBar.textColor);
        assertNull(back.getThemePath());
        assertFalse(back.isThemeSelected);
    }
}
