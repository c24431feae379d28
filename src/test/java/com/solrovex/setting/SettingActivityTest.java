/*
 * Robolectric tests of the SettingActivity menu. Each row's tap must start the screen whose class
 * name is checked, and back must finish the menu. The follow-us row opens a dialog, the restore
 * row opens RestoreGuideActivity carrying a "from" extra and the guide text, and the share row
 * opens a chooser whose text names the app. The icons are tinted teal until a theme is applied and
 * take its action-bar colour after that. Every test starts the menu through launch(), which passes
 * the package's launch intent as the starting intent.
 */
package com.solrovex.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hiwhatsapp.R;
import com.solrovex.backup.RestoreGuideActivity;
import com.solrovex.theme.model.Theme;
import com.solrovex.themes.ThemeManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * These ten icon views must each carry the same tint filter in assertTint.
     */
    private static final int[] ICONS = {R.id.themeStoreIcon, R.id.createThemeIcon, R.id.colorPhoneIcon,
            R.id.followUsIcon, R.id.backupWhatsAppIcon, R.id.restoreBackupWhatsAppIcon,
            R.id.videoCallBackgroundIcon, R.id.shareWhatsAppIcon, R.id.appInfoIcon, R.id.moreFeatureIcon};

    /** The app's start: the launch intent opens the settings menu. */
    private SettingActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /**
     * The started intent is consumed from the shadow's queue, so the next call sees the following
     * start. If the row started nothing, this throws.
     */
    private String next(SettingActivity activity, int row) {
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreensAndBackLeaves() {
        SettingActivity activity = launch();
        assertEquals("com.solrovex.theme.store.ThemeStoreActivity", next(activity, R.id.themeStoreContainer));
        assertEquals("com.solrovex.theme.diy.DiyThemeMainActivity", next(activity, R.id.createThemeContainer));
        assertEquals("com.hiwhatsapp.settings.SettingsChat", next(activity, R.id.backupWhatsAppContainer));
        assertEquals("com.solrovex.bodyseg.VideoCallBackgroundActivity", next(activity, R.id.videoCallBackgroundContainer));
        assertEquals("com.hiwhatsapp.settings.About", next(activity, R.id.appInfoContainer));
        activity.findViewById(R.id.mods_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void followUsAndRestoreGuideShowTheirText() {
        SettingActivity activity = launch();
        activity.findViewById(R.id.followUsContainer).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.mods_follow_us_message), dialog.getMessage().toString());

        activity.findViewById(R.id.restoreBackupWhatsAppContainer).performClick();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        // The guide is told that it was opened from the menu.
        assertEquals("SettingActivity", guide.getStringExtra("from"));
        // The guide screen is built from the intent the menu actually sent, so the check covers
        // what that intent carries.
        RestoreGuideActivity screen = Robolectric.buildActivity(RestoreGuideActivity.class, guide).setup().get();
        ArrayList<View> shown = new ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches views whose text contains the
        // string, ignoring case. A single match is enough.
        screen.getWindow().getDecorView().findViewsWithText(shown,
                activity.getString(R.string.mods_restore_guide_steps), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());
    }

    @Test
    public void shareRowOffersTheAppName() {
        SettingActivity activity = launch();
        activity.findViewById(R.id.shareWhatsAppContainer).performClick();
        // The share row wraps its ACTION_SEND in a chooser, so the send intent is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Solrovex"));
    }

    @Test
    public void iconsAreTealWithoutThemeAndTakeTheAppliedTheme() {
        SettingActivity activity = launch();
        // With no theme applied, every icon is tinted teal.
        assertTint(activity, Color.parseColor("#FF009688"));

        Theme theme = new Theme();
        theme.actionBar.backgroundMedia = "#FF3F51B5";
        theme.actionBar.textColor = "#FFFFEB3B";
        theme.setThemePath("/themes/blue");
        // applyTheme must report success, and the stored current theme keeps both the bar colour
        // and the path.
        assertTrue(ThemeManager.getInstance().applyTheme(theme));
        Theme stored = ThemeManager.getInstance().getCurrentTheme();
        assertEquals("#FF3F51B5", stored.actionBar.backgroundMedia);
        assertEquals("/themes/blue", stored.getThemePath());

        // A new menu is launched so that it reads the applied theme when it is created. The icons
        // then take the bar colour, while the title and back arrow take the text colour.
        activity = launch();
        assertTint(activity, Color.parseColor("#FF3F51B5"));
        assertEquals(Color.parseColor("#FFFFEB3B"), ((TextView) activity.findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(filter(Color.parseColor("#FFFFEB3B")), ((ImageView) activity.findViewById(R.id.mods_back)).getColorFilter());
    }

    private static void assertTint(SettingActivity activity, int color) {
        for (int icon : ICONS) {
            assertEquals(filter(color), ((ImageView) activity.findViewById(icon)).getColorFilter());
        }
    }

    /**
     * assertEquals compares the filters by value, so the expected filter is built with the same
     * colour and SRC_ATOP mode.
     */
    private static PorterDuffColorFilter filter(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
