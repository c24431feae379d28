/*
 * Robolectric tests that drive ViewOnClickDispatchListener directly. Each test builds a target,
 * fires the listener for a given mode number, and checks the effect that mode has on the target,
 * such as a started intent, a shown dialog, a stored preference or a changed field. Helpers start
 * an activity through its lifecycle, read the next intent it started, and fetch the first fragment
 * of a dialog host.
 */
package com.facebook.redex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;

import com.hiwhatsapp.R;
import com.hiwhatsapp.RevokeLinkConfirmationDialogFragment;
import com.hiwhatsapp.quickcontact.QuickContactActivity;
import com.hiwhatsapp.registration.*;
import com.hiwhatsapp.report.*;
import com.hiwhatsapp.search.*;
import com.hiwhatsapp.search.views.TokenizedSearchInput;
import com.hiwhatsapp.settings.SettingsPrivacy;
import com.hiwhatsapp.shareinvitelink.ShareInviteLinkActivity;
import com.hiwhatsapp.status.StatusesFragment;
import com.hiwhatsapp.status.playback.MessageReplyActivity;
import com.hiwhatsapp.storage.*;
import com.hiwhatsapp.twofactor.SettingsTwoFactorAuthActivity;
import com.whatsapp.jid.UserJid;
import com.whatsapp.stickers.*;

import common.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ViewOnClickDispatchListenerTest {
    /**
     * setup runs the activity up to resumed, so fields and views made in onCreate exist before any
     * click.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Builds a listener for this target and mode and fires it at once with a null view.
     */
    private static void click(Object target, int mode) {
        new ViewOnClickDispatchListener(target, mode).onClick(null);
    }

    /**
     * Gives the next intent the activity started, or null when none was started.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String nextClass(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    /**
     * Tests that show a dialog fragment expect it to be the first fragment in the manager.
     */
    private static Object dialog(DialogActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void quickContact() {
        var a = start(QuickContactActivity.class);
        a.contact = new Contact();
        a.contact.jid = new UserJid("1@u");
        a.contact.name = "Ann";
        // Without a chat jid equal to the contact's, mode 0 starts nothing and leaves the activity
        // open; once chatJid matches, it starts an intent carrying entry_point 7 and the jid, and
        // finishes.
        click(new QuickContactHolder(a), 0);
        assertNull(next(a));
        assertFalse(a.isFinishing());
        a.chatJid = (UserJid) a.contact.jid;
        click(new QuickContactHolder(a), 0);
        assertEquals(7, next(a).getIntExtra("entry_point", 0));
        assertEquals("1@u", next(a).getStringExtra("jid"));
        assertTrue(a.isFinishing());

        // Mode 1 is checked four ways. Intent coordinates with a group id give a geo query at
        // 1.5,2.5 labelled with the contact's name, and latitude alone starts nothing. A group id
        // alone falls back to the contact's share in that group, whose key finds the point 3,4.
        // Once that share's expiresAt is 0, nothing starts.
        var m = a.liveLocationManager;
        var share = new LiveLocationShare();
        share.expiresAt = Long.MAX_VALUE;
        share.locationKey = "k";
        m.getSharesByGroup().put(new GroupId("g@g"), Collections.singletonMap(a.contact.jid, share));
        m.locationsByKey.put("k", new LocationPoint(3, 4));
        a.setIntent(new Intent().putExtra("gjid", "g@g").putExtra("location_latitude", 1.5).putExtra("location_longitude", 2.5));
        click(a, 1);
        assertEquals("geo:0,0?q=1.5,2.5(Ann)", next(a).getDataString());
        a.setIntent(new Intent().putExtra("location_latitude", 1.5));
        click(a, 1);
        assertNull(next(a));
        a.setIntent(new Intent().putExtra("gjid", "g@g"));
        click(a, 1);
        assertEquals("geo:0,0?q=3.0,4.0(Ann)", next(a).getDataString());
        share.expiresAt = 0;
        click(a, 1);
        assertNull(next(a));
    }

    @Test
    public void registration() {
        var r = start(RegisterName.class);
        // Mode 4 on the holder starts the registration flow with its reason. Modes 5 and 6 tap the
        // photo, which starts a picker for request code 12, and submit the name. Mode 2 opens
        // ChangeNumber and finishes.
        click(new RegisterNameHolder(r), 4);
        assertEquals("regname-init", r.registrationFlow.startReason);
        click(r, 5);
        assertTrue(r.profilePhotoTapped);
        assertEquals(12, shadowOf(r).getNextStartedActivityForResult().requestCode);
        click(r, 6);
        assertTrue(r.nameSubmitted);
        click(r, 2);
        assertEquals("com.hiwhatsapp.registration.ChangeNumber", nextClass(r));
        assertTrue(r.isFinishing());

        var v = start(VerifyPhoneNumber.class);
        // Mode 7 removes dialog 130 and then shows dialog 126.
        v.showDialog(130);
        click(v, 7);
        assertNull(shadowOf(v).getDialogById(130));
        assertEquals(126, (int) shadowOf(v).getLastShownDialogId());
        click(v, 8);
        assertEquals("sms", v.codeRequest);
        var p = v.preferences.sharedPreferences;
        // While flash_call_eligible is 1, mode 9 requests a flash call and marks eligibility as
        // secondary. The next press counts a voice request instead. After the SIM state and the
        // migration flag change, a third press records both, with the attempt count at 2.
        p.edit().putInt("flash_call_eligible", 1).apply();
        click(v, 9);
        assertEquals("flash", v.codeRequest);
        assertEquals("secondary_eligible", p.getString("flash_call_eligibility", null));
        click(v, 9);
        assertEquals(1, v.voiceCodeRequest.attempts);
        assertFalse(v.voiceCodeRequest.simAbsent);
        shadowOf((TelephonyManager) v.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(1);
        p.edit().putBoolean("migrate_from_consumer_app_directly", true).apply();
        click(v, 9);
        assertEquals(2, v.voiceCodeRequest.attempts);
        assertTrue(v.voiceCodeRequest.simAbsent && v.voiceCodeRequest.migrateFromConsumerApp);
        // Mode 10 takes the typed code as verified and hides the error text.
        v.codeInput.setText("123");
        click(v, 10);
        assertEquals("123", v.verifiedCode);
        assertEquals(View.INVISIBLE, v.errorText.getVisibility());
    }

    @Test
    public void appShortcutBox() {
        var a = start(BaseViewActivity.class);
        var box = new CheckBox(a);
        // Mode 3 finds the checkbox by this id in the content view and checks it.
        box.setId(R.id.cbx_app_shortcut);
        a.setContentView(box);
        click(a, 3);
        assertTrue(box.isChecked());
    }

    @Test
    public void reportDeletion() {
        var a = start(ReportActivity.class);
        // Mode 11 shows a delete confirmation whose listener points back at this activity.
        click(a, 11);
        assertSame(a, ((DeleteReportConfirmationDialogFragment) dialog(a)).listener.activity);
    }

    @Test
    public void search() {
        var f = new SearchFragment();
        // Mode 12 turns search on.
        click(f, 12);
        assertTrue(f.searchController.searchActive);
        var in = new TokenizedSearchInput();
        String[] buttons = {"clear", "back", "back", "filter", "token"};
        // Modes 13 to 17 each record a button name on the input, and 14 and 15 both record back.
        for (int mode = 13; mode <= 17; mode++) {
            click(in, mode);
            assertEquals(buttons[mode - 13], in.clickedButton);
        }
        // With a view model set, mode 15 toggles grid view, so two presses return it to off.
        in.viewModel = new SearchViewModel();
        click(in, 15);
        assertTrue(in.viewModel.isGridView());
        click(in, 15);
        assertFalse(in.viewModel.isGridView());
    }

    @Test
    public void privacy() {
        var a = start(SettingsPrivacy.class);
        List<Runnable> tasks = new ArrayList<>();
        // Background tasks are collected rather than run, so the test can inspect what mode 18
        // queued.
        a.backgroundExecutor = tasks::add;
        var p = a.preferences.sharedPreferences;
        var cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        var online = cm.getActiveNetworkInfo();
        // With no active network, mode 18 shows the no-network toast and changes neither the
        // switch nor the preference.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(a, 18);
        assertEquals(a.getString(R.string.coldsync_no_network), ShadowToast.getTextOfLatestToast());
        assertFalse(a.readReceiptsSwitch.isChecked() || p.contains("read_receipts_enabled"));
        shadowOf(cm).setActiveNetworkInfo(online);
        // Once online, the first press sets read receipts to all and queues one DispatchRunnable
        // with mode 12. The second press sets none and queues nothing more.
        click(a, 18);
        assertTrue(a.readReceiptsSwitch.isChecked());
        assertEquals("all", p.getString("read_receipts_enabled", null));
        assertEquals(12, ((DispatchRunnable) tasks.get(0)).mode);
        click(a, 18);
        assertEquals("none", p.getString("read_receipts_enabled", null));
        assertEquals(1, tasks.size());

        // The three arrays line up by index: each mode, the screen it should open once Activity is
        // stripped from the class name, and its request code. Only mode 23 passes entry_point 1.
        int[] modes = {19, 20, 21, 22, 23, 26, 24, 25, 27};
        String[] screens = {"group.GroupAddPrivacy", "status.StatusPrivacy", "blocklist.BlockList", "location.LiveLocationPrivacy",
                "dmsetting.ChangeDMSetting", "authentication.AppAuthSettings", "lastseen.LastSeenPrivacy",
                "profile.ProfilePhotoPrivacy", "status.posting.AboutStatusPrivacy"};
        int[] codes = {1, 0, -1, -1, -1, -1, 3, 4, 5};
        // Flag 808 is enabled for this loop, where modes 24, 25 and 27 open screens; once it is
        // cleared, the same modes show picker dialogs.
        a.featureFlags.enabled.add(808);
        for (int i = 0; i < modes.length; i++) {
            click(a, modes[i]);
            var started = shadowOf(a).getNextStartedActivityForResult();
            assertEquals("com.hiwhatsapp." + screens[i], started.intent.getComponent().getClassName().replace("Activity", ""));
            assertEquals(codes[i], started.requestCode);
            assertEquals(modes[i] == 23 ? 1 : 0, started.intent.getIntExtra("entry_point", 0));
        }
        a.featureFlags.enabled.clear();
        // The profile photo preference is 2, so only the second dialog preselects item 2 and the
        // others preselect 0. Every dialog's third item is Nobody, and pickerType counts 1 to 3.
        p.edit().putInt("privacy_profile_photo", 2).apply();
        int[] titles = {R.string.settings_privacy_last_seen, R.string.settings_privacy_profile_photo, R.string.settings_privacy_info};
        for (int i = 0; i < 3; i++) {
            click(a, modes[i + 6]);
            var d = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(a.getString(titles[i]), shadowOf(d).getTitle().toString());
            assertEquals("Nobody", shadowOf(d).getItems()[2].toString());
            assertEquals(i == 1 ? 2 : 0, d.getListView().getCheckedItemPosition());
            assertEquals(i + 1, a.pickerType);
        }
        var f = new BaseFragment();
        f.activity = a;
        // Mode 31 on a fragment starts the status privacy screen through its activity.
        click(f, 31);
        assertEquals("com.hiwhatsapp.status.StatusPrivacyActivity", nextClass(a));
    }

    @Test
    public void inviteLink() {
        var a = start(ShareInviteLinkActivity.class);
        a.groupJid = new GroupId("g@g");
        // Mode 28 shows a revoke dialog carrying the group jid, and mode 29 opens the group link
        // QR screen with the same jid.
        click(a, 28);
        assertEquals("g@g", ((RevokeLinkConfirmationDialogFragment) dialog(a)).getArguments().getString("jid"));
        click(a, 29);
        var qr = next(a);
        assertEquals("com.hiwhatsapp.qrcode.GroupLinkQrActivity", qr.getComponent().getClassName());
        assertEquals("g@g", qr.getStringExtra("jid"));
    }

    @Test
    public void status() {
        var a = start(DialogActivity.class);
        var f = new StatusesFragment();
        f.activity = a;
        f.preferences = a.preferences;
        f.educationBanner = new View(a);
        // Mode 30 starts image capture for request code 12. Mode 32 sets show_statuses_education
        // to false and hides the banner.
        click(f, 30);
        var camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(12, camera.requestCode);
        click(f, 32);
        assertFalse(a.preferences.sharedPreferences.getBoolean("show_statuses_education", true));
        assertEquals(View.GONE, f.educationBanner.getVisibility());
    }

    @Test
    public void messageReply() {
        var a = start(MessageReplyActivity.class);
        // Mode 34 sets the input mode to 2, or to 5 when voiceMode is on. Modes 33 and 35 each
        // finish the activity, so 35 is tried on a fresh one.
        click(a, 34);
        assertEquals(2, a.inputController.mode);
        a.voiceMode = true;
        click(a, 34);
        assertEquals(5, a.inputController.mode);
        click(a, 33);
        assertTrue(a.isFinishing());
        var b = start(MessageReplyActivity.class);
        click(b, 35);
        assertTrue(b.isFinishing());
        // Mode 36 sets the sheet state to 4.
        var sheet = new SheetController();
        click(sheet, 36);
        assertEquals(4, sheet.sheetBehavior.state);
    }

    @Test
    public void stickerStore() {
        var a = start(StickerStoreActivity.class);
        var f = new StickerStoreFeaturedTabFragment();
        f.activity = a;
        // Mode 37 opens a search aimed at the store app package and logs a StickerStoreEvent.
        click(f, 37);
        var store = next(a);
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("http://play.google.com/store/search?q=WASticker&c=apps", store.getDataString());
        assertTrue(f.eventLogger.events.get(0) instanceof StickerStoreEvent);

        a.featuredTabFragment = f;
        // Mode 38 moves the pager to the featured tab's index: 0 while only another fragment is
        // listed, and 1 once f is second. The presses with no adapter, and from a host that is not
        // the store activity, carry no assertion, so they check only that nothing throws.
        click(f, 38);
        a.pagerAdapter = new TabPagerAdapter();
        a.pagerAdapter.fragments.add(new BaseFragment());
        click(f, 38);
        assertEquals(0, a.pager.currentPage);
        a.pagerAdapter.fragments.add(f);
        click(f, 38);
        assertEquals(1, a.pager.currentPage);
        f.activity = start(HostActivity.class);
        click(f, 38);
    }

    @Test
    public void plainOnes() {
        Activity a = start(HostActivity.class);
        // Modes 39, 41, 42 and 45 finish their activity. Mode 40 requests search, 43 selects a
        // plain view, and 44 runs a Runnable target.
        click(a, 39);
        assertTrue(a.isFinishing());
        var s = start(StorageUsageActivity.class);
        click(s, 40);
        assertTrue(s.searchRequested);
        click(s, 41);
        assertTrue(s.isFinishing());
        a = start(StorageUsageGalleryActivity.class);
        click(a, 42);
        assertTrue(a.isFinishing());
        View v = new View(a);
        click(v, 43);
        assertTrue(v.isSelected());
        boolean[] ran = {false};
        click((Runnable) () -> ran[0] = true, 44);
        assertTrue(ran[0]);
        var f = new BaseFragment();
        f.activity = start(HostActivity.class);
        click(f, 45);
        assertTrue(f.activity.isFinishing());
    }

    @Test
    public void twoStep() {
        var a = start(DialogActivity.class);
        // The loop visits 46, 48 and 49, stepping by 2 only from 46, so pages[1] is never read.
        // Mode 47 is tested afterwards and shows a confirm-disable dialog.
        int[][] pages = {{1, 2}, null, {2}, {1}};
        for (int mode = 46; mode <= 49; mode += mode == 46 ? 2 : 1) {
            click(a, mode);
            assertArrayEquals(pages[mode - 46], next(a).getIntArrayExtra("pages"));
        }
        click(a, 47);
        assertTrue(dialog(a) instanceof SettingsTwoFactorAuthActivity.ConfirmDisableDialog);
    }
}
