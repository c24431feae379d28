/*
 * Tests of the theme flow across ThemeStoreActivity, DiyThemeMainActivity and ColorPickerActivity,
 * which share state through the DiyThemeSession and ThemeManager singletons. saved() creates
 * themes through the session and dates their folders, and the store lists them newest first with
 * the applied one selected. pick() makes one round trip through the picker: a row tap starts it, a
 * grid tap chooses a colour, and the result is fed back to the editor. The editor's save and apply
 * buttons write the session theme, and the tests then read it back through the store and
 * ThemeManager.
 */
package com.solrovex.theme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.*;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.solrovex.backup.BackupActivity;
import com.solrovex.setting.SettingActivity;
import com.solrovex.theme.color.*;
import com.solrovex.theme.diy.DiyThemeMainActivity;
import com.solrovex.theme.diy.DiyThemeSession;
import com.solrovex.theme.model.Theme;
import com.solrovex.theme.store.ThemeStoreActivity;
import com.solrovex.themes.ThemeManager;
import com.solrovex.util.ResourceUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ThemeFlowTest {

    /** A theme saved through the session into folder name, dated modified. */
    public static Theme saved(String name, long modified) {
        // The session is cleared first so that each theme starts from defaults.
        DiyThemeSession s = DiyThemeSession.getInstance();
        s.clear();
        Theme t = s.getTheme();
        t.setThemePath(new File(ThemeManager.getInstance().getThemesFolder(), name).getPath());
        // After the save the session is cleared again so the next caller starts clean. The
        // returned object stays usable.
        s.save();
        s.clear();
        // The date is set after saving, because writing inside the folder would otherwise replace
        // it with the current time.
        new File(t.getThemePath()).setLastModified(modified);
        return t;
    }

    static <T extends View> T view(Activity a, String id) {
        return a.findViewById(ResourceUtils.getId(id));
    }

    static Theme item(ListView list, int i) {
        return (Theme) list.getItemAtPosition(i);
    }

    /** Taps the page's first row, picks colour page + 2 in the picker, hands it back. */
    static String pick(DiyThemeMainActivity a, int page) {
        // The page's fragment is taken from the pager adapter, and its first row is the one
        // tapped.
        Fragment f = ((FragmentPagerAdapter) a.mViewPager.getAdapter()).getItem(page);
        ViewGroup rows = f.getView().findViewById(ResourceUtils.getId("mods_rows"));
        rows.getChildAt(0).performClick();
        Intent request = shadowOf(a).getNextStartedActivity();
        ColorPickerActivity p = Robolectric.buildActivity(ColorPickerActivity.class, request).setup().get();
        // The colour index is page + 2: page 0 takes item 2 and page 1 takes item 3, so the two
        // pages get different colours.
        shadowOf((GridView) view(p, "mColorsGridView")).performItemClick(page + 2);
        // The picker's own result intent is delivered as the result of the editor's request, as
        // the system would do.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        String color = ColorData.getColorItems().get(page + 2).getColor();
        View swatch = rows.getChildAt(0).findViewById(ResourceUtils.getId("mods_swatch"));
        // The row's swatch must already show the chosen colour.
        assertEquals(Color.parseColor(color), ((ColorDrawable) swatch.getBackground()).getColor());
        return color;
    }

    @Test
    public void storeListsNewestFirstAndItsEditorAppliesTheTheme() {
        Theme newer = saved("b", 2000), older = saved("a", 1000);
        // The text colour is changed before the theme is applied, so the editor's title must show
        // 0xFF112233.
        older.actionBar.textColor = "#FF112233";
        ThemeManager.getInstance().applyTheme(older);
        ThemeStoreActivity s = Robolectric.setupActivity(ThemeStoreActivity.class);
        ListView list = view(s, "mods_theme_list");
        // "b" is dated 2000 and "a" 1000, so "b" comes first. Only the applied "a" is selected.
        assertEquals(newer.getThemePath(), item(list, 0).getThemePath());
        assertFalse(item(list, 0).isThemeSelected);
        assertTrue(item(list, 1).isThemeSelected);
        shadowOf(list).performItemClick(0);
        DiyThemeMainActivity e = Robolectric.buildActivity(DiyThemeMainActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        // An editor opened from the store hides its save button.
        assertEquals(View.GONE, view(e, "mods_save").getVisibility());
        assertEquals(0xFF112233, ((TextView) view(e, "themeStoreTitle")).getCurrentTextColor());
        // Work posted during setup must run before pick() can reach the fragment's rows.
        shadowOf(Looper.getMainLooper()).idle();
        String top = pick(e, 0);
        view(e, "apply").performClick();
        // Apply uses the theme being edited, "b", together with the picked top colour.
        assertEquals(newer.getThemePath(), ThemeManager.getInstance().getCurrentTheme().getThemePath());
        assertEquals(top, ThemeManager.getInstance().getCurrentTheme().actionBar.backgroundMedia);
    }

    @Test
    public void editorPicksColoursOnBothPagesSavesAndApplies() {
        // KEY_TAB_INDEX opens the editor on its second page, and its apply button is teal before
        // this test applies any theme.
        Intent tab = new Intent().putExtra(DiyThemeMainActivity.KEY_TAB_INDEX, 1);
        DiyThemeMainActivity tabbed = Robolectric.buildActivity(DiyThemeMainActivity.class, tab).setup().get();
        assertEquals(1, tabbed.mViewPager.getCurrentItem());
        assertEquals(0xFF009688, ((Button) view(tabbed, "apply")).getCurrentTextColor());
        Theme older = saved("a", 1000);
        ThemeManager.getInstance().applyTheme(older);
        DiyThemeMainActivity a = Robolectric.setupActivity(DiyThemeMainActivity.class);
        assertEquals(0, a.mViewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        Theme t = DiyThemeSession.getInstance().getTheme();
        // The home background is captured before the first pick to show that the top page changes
        // only the action bar.
        String white = t.home.backgroundMedia, top = pick(a, 0);
        assertEquals(top, t.actionBar.backgroundMedia);
        assertEquals(white, t.home.backgroundMedia);
        String home = pick(a, 1);
        assertEquals(top, t.actionBar.backgroundMedia);
        assertEquals(home, t.home.backgroundMedia);
        // An empty colour for the last request (the home background) changes nothing.
        shadowOf(a).receiveResult(new Intent(a, ColorPickerActivity.class), Activity.RESULT_OK, new Intent().putExtra("color", ""));
        assertEquals(home, t.home.backgroundMedia);

        // Saving finishes the editor. The new folder is the most recently modified, so the store
        // lists it before "a".
        view(a, "mods_save").performClick();
        assertTrue(a.isFinishing());
        ThemeStoreActivity s = Robolectric.setupActivity(ThemeStoreActivity.class);
        ListView list = view(s, "mods_theme_list");
        assertEquals(2, list.getCount());
        assertEquals(t.getThemePath(), item(list, 0).getThemePath());
        assertEquals(older.getThemePath(), item(list, 1).getThemePath());

        // The editor keeps its session theme after finishing, so apply still works. The store must
        // finish, and the application starts an intent with CLEAR_TASK.
        view(a, "apply").performClick(); // saves again into the same folder, then applies
        Theme current = ThemeManager.getInstance().getCurrentTheme();
        assertEquals(top, current.actionBar.backgroundMedia);
        assertEquals(home, current.home.backgroundMedia);
        assertTrue(s.isFinishing());
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue((refresh.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void anImageActionBarTintsTheScreensTeal() {
        Theme t = new Theme();
        t.actionBar.backgroundMedia = "bar.png";
        t.actionBar.backgroundType = Theme.MEDIA_TYPE_IMAGE;
        t.home.backgroundMedia = "bg.jpg";
        ThemeManager.getInstance().applyTheme(t);
        Intent store = new Intent().putExtra(DiyThemeMainActivity.KEY_FROM, DiyThemeMainActivity.FROM_LOCAL_THEME_STORE).putExtra(DiyThemeMainActivity.KEY_DATA, t);
        DiyThemeMainActivity a = Robolectric.buildActivity(DiyThemeMainActivity.class, store).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF009688, ((Button) view(a, "apply")).getCurrentTextColor());
        Robolectric.setupActivity(SettingActivity.class);
        Robolectric.setupActivity(BackupActivity.class);
    }

    @Test
    public void pickerReturnsTheTappedColourInTheThemeColours() {
        Theme t = new Theme();
        t.actionBar.textColor = "#FF112233";
        ThemeManager.getInstance().applyTheme(t);
        ColorPickerActivity p = Robolectric.setupActivity(ColorPickerActivity.class);
        // The picker's title takes the applied theme's text colour.
        assertEquals(0xFF112233, ((TextView) view(p, "themeStoreTitle")).getCurrentTextColor());
        shadowOf((GridView) view(p, "mColorsGridView")).performItemClick(4);
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        // The tapped item's colour comes back in the "color" extra with RESULT_OK, and the picker
        // finishes.
        assertEquals(ColorData.getColorItems().get(4).getColor(), shadowOf(p).getResultIntent().getStringExtra("color"));
        assertTrue(p.isFinishing());
    }
}
