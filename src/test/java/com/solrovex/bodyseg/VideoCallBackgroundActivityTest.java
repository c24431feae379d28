/*
 * Checks that tapping a theme in VideoCallBackgroundActivity marks it as the video-call
 * background, both in its flag and by a visible mark view, and that the choice is still shown
 * after the screen is reopened. Themes come from ThemeFlowTest.saved: "b" is dated 2000 and "a"
 * 1000, so "a" sits at position 1.
 */
package com.solrovex.bodyseg;

import static com.solrovex.theme.ThemeFlowTest.saved;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.solrovex.theme.model.Theme;
import com.solrovex.util.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoCallBackgroundActivityTest {

    static ListView list() {
        ListView list = Robolectric.setupActivity(VideoCallBackgroundActivity.class).findViewById(ResourceUtils.getId("mods_theme_list"));
        // populateItems creates the row views, so getChildAt(i) has a view to search.
        shadowOf(list).populateItems();
        return list;
    }

    static boolean marked(ListView list, int i) {
        // A row counts as marked only when the model flag and the mark view agree.
        return ((Theme) list.getItemAtPosition(i)).isVideoCallSelected && list.getChildAt(i).findViewById(ResourceUtils.getId("mods_mark")).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tapChoosesTheThemeAndTheChoiceLasts() {
        saved("b", 2000);
        Theme older = saved("a", 1000);
        ListView list = list();
        assertFalse(marked(list, 1));
        // The same list is populated again after the tap so that the rebuilt row shows the mark.
        shadowOf(list).performItemClick(1);
        shadowOf(list).populateItems();
        assertTrue(marked(list, 1));
        // A fresh activity must read the choice back, so it is still on "a", and "b" stays
        // unmarked.
        list = list();
        assertEquals(older.getThemePath(), ((Theme) list.getItemAtPosition(1)).getThemePath());
        assertTrue(marked(list, 1));
        assertFalse(marked(list, 0));
    }
}
