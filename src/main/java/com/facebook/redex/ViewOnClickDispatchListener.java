/*
 * Routes a click to one of the behaviours numbered 0 through 49. The integer mode is fixed at
 * construction, and the target object's expected type depends on that mode. The constructor stores
 * the target and the mode. onClick switches on the mode, casts the target to the type that branch
 * needs and calls into it: it opens screens by class name, drives phone verification and
 * registration, updates search, privacy, status and sticker store screens, or runs a plain
 * Runnable. Most branches finish inside the switch, but the last-seen, profile-photo and status
 * privacy branches can break out to a shared tail that opens a picker dialog. The listener keeps
 * no state beyond its two fields.
 */
package com.facebook.redex;

import common.ActivityUtils;
import common.AppPreferences;
import common.AssertUtil;
import common.BaseFragment;
import common.BaseViewActivity;
import common.ChatJid;
import common.ChatLauncher;
import common.ChatUtils;
import common.DeleteReportListener;
import common.DialogActivity;
import common.GroupId;
import common.HostActivity;
import common.IntentFactory;
import common.LiveLocationManager;
import common.LiveLocationShare;
import common.LocationPoint;
import common.LogAndPrefsHelper;
import common.PrivacyPickerActivity;
import common.QuickContactHolder;
import common.RegisterNameHolder;
import common.SheetController;
import common.StackLogger;
import common.StickerStoreEvent;
import common.TabPagerAdapter;
import common.VoiceCodeRequest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.hiwhatsapp.R;
import com.hiwhatsapp.RevokeLinkConfirmationDialogFragment;
import com.hiwhatsapp.quickcontact.QuickContactActivity;
import com.hiwhatsapp.registration.RegisterName;
import com.hiwhatsapp.registration.VerifyPhoneNumber;
import com.hiwhatsapp.report.DeleteReportConfirmationDialogFragment;
import com.hiwhatsapp.report.ReportActivity;
import com.hiwhatsapp.search.SearchFragment;
import com.hiwhatsapp.search.SearchViewModel;
import com.hiwhatsapp.search.views.TokenizedSearchInput;
import com.hiwhatsapp.settings.SettingsPrivacy;
import com.hiwhatsapp.shareinvitelink.ShareInviteLinkActivity;
import com.hiwhatsapp.status.StatusesFragment;
import com.hiwhatsapp.status.playback.MessageReplyActivity;
import com.hiwhatsapp.storage.StorageUsageActivity;
import com.hiwhatsapp.storage.StorageUsageGalleryActivity;
import com.hiwhatsapp.twofactor.SettingsTwoFactorAuthActivity;
import com.whatsapp.jid.Jid;
import com.whatsapp.jid.UserJid;
import com.whatsapp.stickers.StickerStoreActivity;
import com.whatsapp.stickers.StickerStoreFeaturedTabFragment;
import com.whatsapp.util.Log;

import java.util.Map;

/**
 * Click listener that dispatches to one of many handlers, selected by {@code mode}.
 */
public class ViewOnClickDispatchListener extends EmptyBaseViewOnClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch; any value outside 0 to 49 reaches the default, and the click does
     * nothing.
     */
    public final int mode;
    /**
     * The target of the click; its runtime type must match what the chosen mode casts it to, or
     * onClick throws ClassCastException. Several modes share a type; for example, 13 through 17
     * all expect a TokenizedSearchInput.
     */
    public Object obj;

    /**
     * Nothing here checks that obj suits mode, so a mismatched pair fails only when the view is
     * actually clicked.
     */
    public ViewOnClickDispatchListener(Object obj, int mode) {
        this.mode = mode;
        this.obj = obj;
    }

    /**
     * Every branch returns on its own except 24, 25 and 27, which break out of the switch with
     * privacyActivity and privacyKey set, so the picker code after the switch can use both.
     */
    @Override
    public final void onClick(View view) {
        // Only the privacy branches assign these two locals; Java's definite-assignment rule holds
        // because every other branch returns before the tail reads them.
        PrivacyPickerActivity privacyActivity;
        String privacyKey;
        switch (this.mode) {
            case 0:
                QuickContactActivity quickContactActivity = ((QuickContactHolder) this.obj).activity;
                // A contact with no chat JID makes the click a no-op, and the activity stays open.
                if (quickContactActivity.chatJid != null) {
                    // The chat intent is launched first, then openChat gets extras built for the
                    // same JID, and only after both does the activity close itself with false.
                    quickContactActivity.activityLauncher.launch(quickContactActivity, new IntentFactory().createChatIntent(quickContactActivity, quickContactActivity.contact), quickContactActivity.getClass().getSimpleName());
                    ChatLauncher chatLauncher = quickContactActivity.chatLauncher;
                    ChatJid chatJid = quickContactActivity.chatJid;
                    ChatUtils.openChat(quickContactActivity, chatLauncher, chatJid, ChatUtils.buildChatExtras(quickContactActivity.contactManager, quickContactActivity.chatSettings, chatJid), null, 7, true);
                    quickContactActivity.close(false);
                    return;
                }
                return;
            case 1:
                QuickContactActivity locationContactActivity = (QuickContactActivity) this.obj;
                // 0.0 is the default when an extra is missing, so an intent without a location
                // reads as the pair (0.0, 0.0).
                double latitude = locationContactActivity.getIntent().getDoubleExtra("location_latitude", 0.0d);
                double longitude = locationContactActivity.getIntent().getDoubleExtra("location_longitude", 0.0d);
                // Only the exact pair (0.0, 0.0) triggers the live-location lookup; a passed point
                // such as (0.0, 10.5) skips it.
                if (latitude == 0.0d && longitude == 0.0d) {
                    // No location was passed in; fall back to the contact's active live location in the group
                    LiveLocationManager liveLocationManager = locationContactActivity.liveLocationManager;
                    GroupId groupId = GroupId.fromString(locationContactActivity.getIntent().getStringExtra("gjid"));
                    // Both the group id and the contact's JID are asserted non-null before either
                    // is used as a map key.
                    AssertUtil.checkNotNull(groupId);
                    Jid contactJid = locationContactActivity.contact.getJid(UserJid.class);
                    AssertUtil.checkNotNull(contactJid);
                    LocationPoint location = null;
                    // The share lookup, the clock read and the location lookup all happen under
                    // the manager's lock, so they see one consistent state. location stays null
                    // when the group has no shares, the contact has no share, or the share has
                    // expired.
                    synchronized (liveLocationManager.lock) {
                        Map<Jid, LiveLocationShare> map = liveLocationManager.getSharesByGroup().get(groupId);
                        long now = liveLocationManager.clock.currentTimeMillis();
                        LiveLocationShare share;
                        if (!(map == null || (share = map.get(contactJid)) == null)) {
                            // The expiry is compared with the now read inside the same lock, so a
                            // share that expires during the lookup is not used.
                            if (LiveLocationManager.isActive(share.expiresAt, now)) {
                                location = liveLocationManager.locationsByKey.get(share.locationKey);
                            }
                        }
                    }
                    // Without an active share, both coordinates stay at zero.
                    if (location != null) {
                        latitude = location.latitude;
                        longitude = location.longitude;
                    }
                }
                if (!(latitude == 0.0d || longitude == 0.0d)) {
                    String displayName = locationContactActivity.contactNames.getDisplayName(locationContactActivity.contact);
                    locationContactActivity.mapLauncher.showLocation(locationContactActivity, displayName, null, latitude, longitude);
                }
                // The activity closes whether or not a map was shown.
                locationContactActivity.close(false);
                return;
            case 2:
                Activity changeNumberActivity = (Activity) this.obj;
                Log.i("changenumberoverview/next");
                Intent changeNumberIntent = new Intent();
                // The change-number screen is named by class inside this app's own package.
                changeNumberIntent.setClassName(changeNumberActivity.getPackageName(), "com.hiwhatsapp.registration.ChangeNumber");
                changeNumberActivity.startActivity(changeNumberIntent);
                // Finishing after the start removes this screen from the back stack, so pressing
                // back in the next screen does not return here.
                changeNumberActivity.finish();
                return;
            case 3:
                ((CompoundButton) ((BaseViewActivity) this.obj).findViewById(R.id.cbx_app_shortcut)).toggle();
                return;
            case 4:
                RegisterNameHolder registerNameHolder = (RegisterNameHolder) this.obj;
                Log.i("registername/init/stack ");
                // The call stack is logged before the registration flow starts, which leaves a
                // trace of how initialisation was reached.
                StackLogger.logStack();
                RegisterName initRegisterName = registerNameHolder.registerName;
                initRegisterName.registrationFlow.start(null, initRegisterName, "regname-init", false);
                return;
            case 5:
                RegisterName registerName = (RegisterName) this.obj;
                // The flag and the funnel event are recorded before the picker opens, so both
                // stand even if no photo is chosen.
                registerName.profilePhotoTapped = true;
                registerName.funnelLogger.log("profile_photo", "tapped");
                registerName.photoPicker.pickPhoto(registerName, registerName.profileContact, 12, true);
                return;
            case 6:
                Log.i("registername/clicked");
                ((RegisterName) this.obj).submitName();
                return;
            case 7:
                Activity dialogActivity = (Activity) this.obj;
                if (!ActivityUtils.isFinishingOrDestroyed(dialogActivity)) {
                    // Each dialog call has its own finishing-or-destroyed check, so dialog 130 is
                    // removed and dialog 126 shown only while the activity is still alive.
                    dialogActivity.removeDialog(130);
                }
                if (!ActivityUtils.isFinishingOrDestroyed(dialogActivity)) {
                    dialogActivity.showDialog(126);
                    return;
                }
                return;
            case 8:
                ((VerifyPhoneNumber) this.obj).requestSmsCode(true);
                return;
            case 9:
                VerifyPhoneNumber verifyPhoneNumber = (VerifyPhoneNumber) this.obj;
                // The log line carries the country code and the number before any eligibility
                // check runs.
                LogAndPrefsHelper.logWithSuffix(new StringBuilder("verifyphonenumber/request-call/cc=").append(verifyPhoneNumber.countryCode).append("/number="), verifyPhoneNumber.phoneNumber);
                int sdkInt = Build.VERSION.SDK_INT;
                // Below API 23 the flash-call path is skipped entirely, and the click goes
                // straight to the voice-code request further down.
                if (sdkInt < Build.VERSION_CODES.M) {
                    LogAndPrefsHelper.logWithInt("verifyphonenumber/is-eligible-for-flash-call-as-secondary-registration/api=", sdkInt);
                } else {
                    TelephonyManager telephonyManager = verifyPhoneNumber.systemServices.getTelephonyManager();
                    // A null manager counts as a SIM being present here, so the flash call checks
                    // still run.
                    if (telephonyManager == null || telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
                        // Both preferences fall back to defaults when unset: true for the
                        // first-request flag and 0 for eligibility.
                        boolean isFirstRequest = verifyPhoneNumber.preferences.sharedPreferences.getBoolean("is_first_flash_call_request", true);
                        int flashCallEligible = verifyPhoneNumber.preferences.sharedPreferences.getInt("flash_call_eligible", 0);
                        StringBuilder eligibilityLog = new StringBuilder();
                        eligibilityLog.append("verifyphonenumber/is-eligible-for-flash-call-as-secondary-registration/isFirstSecondaryFlashCallRequest=");
                        eligibilityLog.append(isFirstRequest);
                        eligibilityLog.append("/flashCallEligible=");
                        eligibilityLog.append(flashCallEligible);
                        Log.i(eligibilityLog.toString());
                        // For example, a first request with flashCallEligible 1 keeps the flash
                        // path. Any other combination, such as a first request with 0, forces
                        // false and falls through to the voice request.
                        if (!isFirstRequest || flashCallEligible != 1) {
                            isFirstRequest = false;
                        }
                        // On the flash path the eligibility is recorded and the first-request flag
                        // is cleared before the call is requested. A later click therefore skips
                        // flash and asks for a voice call.
                        if (isFirstRequest) {
                            verifyPhoneNumber.preferences.setFlashCallEligibility("secondary_eligible");
                            verifyPhoneNumber.preferences.sharedPreferences.edit().putBoolean("is_first_flash_call_request", false).apply();
                            verifyPhoneNumber.requestFlashCall(false);
                            return;
                        }
                    } else {
                        Log.i("verifyphonenumber/is-eligible-for-flash-call-as-secondary-registration/sim absent");
                    }
                }
                Log.i("verifyphonenumber/request-voice");
                AppPreferences appPreferences = verifyPhoneNumber.preferences;
                String attemptsKey = "reg_attempts_generate_code";
                // Each voice request made here bumps the counter: a stored 2 becomes 3, is saved,
                // and 3 goes into the request.
                int attempts = appPreferences.sharedPreferences.getInt(attemptsKey, 0) + 1;
                LogAndPrefsHelper.putInt(appPreferences, attemptsKey, attempts);
                VoiceCodeRequest voiceCodeRequest = new VoiceCodeRequest(attempts);
                TelephonyManager voiceTelephonyManager = verifyPhoneNumber.systemServices.getTelephonyManager();
                // simAbsent is true only when a manager exists and reports SIM_STATE_ABSENT; a
                // null manager yields false.
                voiceCodeRequest.simAbsent = !(voiceTelephonyManager == null || voiceTelephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT);
                // The migration flag defaults to false, so the request field is set only when that
                // preference was stored as true.
                if (verifyPhoneNumber.preferences.sharedPreferences.getBoolean("migrate_from_consumer_app_directly", false)) {
                    voiceCodeRequest.migrateFromConsumerApp = true;
                }
                verifyPhoneNumber.requestVoiceCode(voiceCodeRequest, true);
                return;
            case 10:
                VerifyPhoneNumber retryVerifyPhoneNumber = (VerifyPhoneNumber) this.obj;
                Log.i("verifyvoice/retryverify");
                // The entered code is read before the error view is hidden, and verifyCode
                // receives exactly that value.
                String code = retryVerifyPhoneNumber.codeInput.getCode();
                // The old error is hidden but keeps its layout space while the code is checked
                // again.
                retryVerifyPhoneNumber.errorText.setVisibility(View.INVISIBLE);
                retryVerifyPhoneNumber.verifyCode(code);
                return;
            case 11:
                ReportActivity reportActivity = (ReportActivity) this.obj;
                // When the handler reports that dialogs cannot be shown, the click is dropped and
                // nothing is queued.
                if (reportActivity.uiHandler.canShowDialog()) {
                    DeleteReportConfirmationDialogFragment deleteReportConfirmationDialogFragment = new DeleteReportConfirmationDialogFragment();
                    // The listener wraps this activity so the confirmation dialog can call back
                    // into it.
                    deleteReportConfirmationDialogFragment.listener = new DeleteReportListener(reportActivity);
                    reportActivity.showDialogFragment(deleteReportConfirmationDialogFragment, null);
                    return;
                }
                return;
            case 12:
                ((SearchFragment) this.obj).searchController.setSearchActive(true);
                return;
            case 13:
                ((TokenizedSearchInput) this.obj).onClearButtonClicked();
                return;
            case 14:
                ((TokenizedSearchInput) this.obj).onBackButtonClicked();
                return;
            case 15:
                SearchViewModel searchViewModel = ((TokenizedSearchInput) this.obj).viewModel;
                if (searchViewModel != null) {
                    // For example, a current grid view stores false under "user_grid_view_choice".
                    // With no view model yet, the click is ignored.
                    Boolean gridViewChoice = !searchViewModel.isGridView();
                    searchViewModel.stateStore.put("user_grid_view_choice", gridViewChoice);
                    return;
                }
                return;
            case 16:
                ((TokenizedSearchInput) this.obj).onFilterButtonClicked();
                return;
            case 17:
                ((TokenizedSearchInput) this.obj).onTokenClicked();
                return;
            case 18:
                SettingsPrivacy settingsPrivacy = (SettingsPrivacy) this.obj;
                // When offline, a short toast appears and neither the setting nor the switch
                // changes.
                if (!settingsPrivacy.networkState.isConnected()) {
                    settingsPrivacy.uiHandler.showToast(R.string.coldsync_no_network, Toast.LENGTH_SHORT);
                    return;
                }
                // The new value is the opposite of the switch's current state: a checked switch
                // turns receipts off and sends "none", and an unchecked one sends "all".
                boolean enableReadReceipts = !settingsPrivacy.readReceiptsSwitch.isChecked();
                settingsPrivacy.updatePrivacySetting(SettingsPrivacy.getSettingCategory("read_receipts_enabled"), enableReadReceipts ? "all" : "none");
                settingsPrivacy.setReadReceipts(enableReadReceipts);
                if (enableReadReceipts) {
                    // Background follow-up work is queued only when receipts are being turned on;
                    // turning them off ends here.
                    settingsPrivacy.backgroundExecutor.execute(new DispatchRunnable(settingsPrivacy, 12));
                    return;
                }
                return;
            case 19:
                Activity groupAddActivity = (Activity) this.obj;
                Intent groupAddIntent = new Intent();
                groupAddIntent.setClassName(groupAddActivity.getPackageName(), "com.hiwhatsapp.group.GroupAddPrivacyActivity");
                // Group-add privacy is started for a result with code 1, while status privacy
                // below uses 0, so their results arrive with different request codes.
                groupAddActivity.startActivityForResult(groupAddIntent, 1);
                return;
            case 20:
                Activity statusPrivacyActivity = (Activity) this.obj;
                Intent statusPrivacyIntent = new Intent();
                statusPrivacyIntent.setClassName(statusPrivacyActivity.getPackageName(), "com.hiwhatsapp.status.StatusPrivacyActivity");
                statusPrivacyActivity.startActivityForResult(statusPrivacyIntent, 0);
                return;
            case 21:
                // Any Context works for this and the next branches, since only the package name
                // and startActivity are used.
                Context blockListContext = (Context) this.obj;
                Intent blockListIntent = new Intent();
                blockListIntent.setClassName(blockListContext.getPackageName(), "com.hiwhatsapp.blocklist.BlockList");
                blockListContext.startActivity(blockListIntent);
                return;
            case 22:
                Context liveLocationContext = (Context) this.obj;
                Intent liveLocationIntent = new Intent();
                liveLocationIntent.setClassName(liveLocationContext.getPackageName(), "com.hiwhatsapp.location.LiveLocationPrivacyActivity");
                liveLocationContext.startActivity(liveLocationIntent);
                return;
            case 23:
                Context dmSettingContext = (Context) this.obj;
                Intent dmSettingIntent = new Intent();
                dmSettingIntent.setClassName(dmSettingContext.getPackageName(), "com.hiwhatsapp.dmsetting.ChangeDMSettingActivity");
                // The DM setting screen receives entry_point 1 as an int extra.
                dmSettingIntent.putExtra("entry_point", 1);
                dmSettingContext.startActivity(dmSettingIntent);
                return;
            case 24:
                privacyActivity = (PrivacyPickerActivity) this.obj;
                // With feature 808 on, each of the three privacy branches opens its own screen for
                // a result (codes 3, 4 and 5). With it off, the branch records its preference key
                // and leaves the switch for the shared picker.
                if (privacyActivity.featureFlags.isEnabled(808)) {
                    privacyActivity.startActivityForResult(new Intent().setClassName(privacyActivity, "com.hiwhatsapp.lastseen.LastSeenPrivacyActivity"), 3);
                    return;
                }
                privacyKey = "privacy_last_seen";
                break;
            case 25:
                privacyActivity = (PrivacyPickerActivity) this.obj;
                if (privacyActivity.featureFlags.isEnabled(808)) {
                    privacyActivity.startActivityForResult(new Intent().setClassName(privacyActivity, "com.hiwhatsapp.profile.ProfilePhotoPrivacyActivity"), 4);
                    return;
                }
                privacyKey = "privacy_profile_photo";
                break;
            case 26:
                Context appAuthContext = (Context) this.obj;
                Intent appAuthIntent = new Intent();
                appAuthIntent.setClassName(appAuthContext.getPackageName(), "com.hiwhatsapp.authentication.AppAuthSettingsActivity");
                appAuthContext.startActivity(appAuthIntent);
                return;
            case 27:
                privacyActivity = (PrivacyPickerActivity) this.obj;
                if (privacyActivity.featureFlags.isEnabled(808)) {
                    privacyActivity.startActivityForResult(new Intent().setClassName(privacyActivity, "com.hiwhatsapp.status.posting.AboutStatusPrivacyActivity"), 5);
                    return;
                }
                privacyKey = "privacy_status";
                break;
            case 28:
                ShareInviteLinkActivity shareInviteLinkActivity = (ShareInviteLinkActivity) this.obj;
                ChatJid groupJid = shareInviteLinkActivity.groupJid;
                // The group JID is asserted non-null before the revoke confirmation is built from
                // it.
                AssertUtil.checkNotNull(groupJid);
                shareInviteLinkActivity.showDialogFragment(RevokeLinkConfirmationDialogFragment.newInstance(groupJid, false), null);
                return;
            case 29:
                ShareInviteLinkActivity qrShareInviteLinkActivity = (ShareInviteLinkActivity) this.obj;
                Jid jid = qrShareInviteLinkActivity.groupJid;
                Intent linkQrIntent = new Intent().setClassName(qrShareInviteLinkActivity.getPackageName(), "com.hiwhatsapp.qrcode.GroupLinkQrActivity");
                // The group JID travels as its raw string under the "jid" extra.
                linkQrIntent.putExtra("jid", jid.getRawString());
                qrShareInviteLinkActivity.startActivity(linkQrIntent);
                return;
            case 30:
                StatusesFragment statusesFragment = (StatusesFragment) this.obj;
                // The camera is launched from the fragment's host activity, which requireActivity
                // demands be attached.
                statusesFragment.cameraLauncher.launch(statusesFragment.requireActivity(), 12);
                return;
            case 31:
                BaseFragment privacyFragment = (BaseFragment) this.obj;
                Context fragmentContext = privacyFragment.requireContext();
                Intent fragmentPrivacyIntent = new Intent();
                fragmentPrivacyIntent.setClassName(fragmentContext.getPackageName(), "com.hiwhatsapp.status.StatusPrivacyActivity");
                // The context only supplies the package name; the fragment itself starts the
                // status privacy screen.
                privacyFragment.startActivity(fragmentPrivacyIntent);
                return;
            case 32:
                StatusesFragment bannerStatusesFragment = (StatusesFragment) this.obj;
                // The dismissal is saved before the banner is hidden. The banner also gives up its
                // layout space.
                LogAndPrefsHelper.putBoolean(bannerStatusesFragment.preferences, "show_statuses_education", false);
                bannerStatusesFragment.educationBanner.setVisibility(View.GONE);
                return;
            case 33:
            // Modes 33 and 35 both close the reply activity with false.
            case 35:
                ((MessageReplyActivity) this.obj).close(false);
                return;
            case 34:
                MessageReplyActivity messageReplyActivity = (MessageReplyActivity) this.obj;
                // The input mode follows voiceMode: 5 when it is set, 2 otherwise.
                messageReplyActivity.inputController.setMode(messageReplyActivity.voiceMode ? 5 : 2);
                return;
            case 36:
                ((SheetController) this.obj).sheetBehavior.updateState(4);
                return;
            case 37:
                StickerStoreFeaturedTabFragment stickerStoreFeaturedTabFragment = (StickerStoreFeaturedTabFragment) this.obj;
                Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                storeIntent.setData(Uri.parse("http://play.google.com/store/search?q=WASticker&c=apps"));
                // The view intent is pinned to a single store package. It is opened through the
                // fragment's activity helper, and a sticker store event is then logged.
                storeIntent.setPackage("com.android.vending");
                stickerStoreFeaturedTabFragment.activityUtils.startExternalActivity(stickerStoreFeaturedTabFragment.requireContext(), storeIntent);
                StickerStoreEvent storeEvent = new StickerStoreEvent();
                stickerStoreFeaturedTabFragment.eventLogger.logEvent(storeEvent, null, false);
                return;
            case 38:
                // The host is read from the fragment; only a sticker store host leads to a page
                // change.
                HostActivity hostActivity = ((BaseFragment) this.obj).requireActivity();
                if (hostActivity instanceof StickerStoreActivity) {
                    StickerStoreActivity stickerStoreActivity = (StickerStoreActivity) hostActivity;
                    StickerStoreFeaturedTabFragment featuredTabFragment = stickerStoreActivity.featuredTabFragment;
                    TabPagerAdapter pagerAdapter = stickerStoreActivity.pagerAdapter;
                    if (pagerAdapter != null) {
                        // indexOf gives -1 when the featured fragment is not one of the adapter's
                        // pages, and then the pager does not move. A null adapter likewise leaves
                        // the page unchanged.
                        int indexOf = pagerAdapter.fragments.indexOf(featuredTabFragment);
                        if (indexOf != -1) {
                            stickerStoreActivity.pager.setCurrentPage(indexOf, true);
                            return;
                        }
                        return;
                    }
                }
                return;
            case 39:
                ((Activity) this.obj).finish();
                return;
            case 40:
                ((StorageUsageActivity) this.obj).onSearchRequested();
                return;
            case 41:
                ((StorageUsageActivity) this.obj).onBackPressed();
                return;
            case 42:
                ((StorageUsageGalleryActivity) this.obj).onBackPressed();
                return;
            case 43:
                View selectableView = (View) this.obj;
                // Clear the selection first so that selecting again re-triggers the selected state
                if (selectableView.isSelected()) {
                    selectableView.setSelected(false);
                }
                selectableView.setSelected(true);
                return;
            case 44:
                ((Runnable) this.obj).run();
                return;
            case 45:
                ((BaseFragment) this.obj).requireActivity().finish();
                return;
            case 46:
                Context twoFactorContext = (Context) this.obj;
                // The three two-factor branches differ only in the int arguments passed with
                // "DONE": 46 passes 1 and 2, 48 passes 2, and 49 passes 1.
                Intent twoFactorIntent = IntentFactory.createTwoFactorIntent(twoFactorContext, "DONE", 1, 2);
                twoFactorContext.startActivity(twoFactorIntent);
                return;
            case 47:
                ((DialogActivity) this.obj).showDialogFragment(new SettingsTwoFactorAuthActivity.ConfirmDisableDialog(), null);
                return;
            case 48:
                Context twoFactorContext2 = (Context) this.obj;
                Intent twoFactorIntent2 = IntentFactory.createTwoFactorIntent(twoFactorContext2, "DONE", 2);
                twoFactorContext2.startActivity(twoFactorIntent2);
                return;
            case 49:
                Context twoFactorContext3 = (Context) this.obj;
                Intent twoFactorIntent3 = IntentFactory.createTwoFactorIntent(twoFactorContext3, "DONE", 1);
                twoFactorContext3.startActivity(twoFactorIntent3);
                return;
            default:
                return;
        }
        // Privacy picker fallback for cases 24, 25 and 27 when the dedicated screens are disabled
        int pickerType;
        int titleResId;
        // prefKey serves both as the value compared against and as the preference key read for the
        // current selection, so each branch reassigns it before comparing.
        String prefKey = "privacy_last_seen";
        // For example, "privacy_profile_photo" fails the first test and matches the second, giving
        // pickerType 2, the profile-photo title and the int stored under that key.
        if (privacyKey.equals(prefKey)) {
            pickerType = 1;
            titleResId = R.string.settings_privacy_last_seen;
        } else {
            prefKey = "privacy_profile_photo";
            if (privacyKey.equals(prefKey)) {
                pickerType = 2;
                titleResId = R.string.settings_privacy_profile_photo;
            } else {
                prefKey = "privacy_status";
                if (privacyKey.equals(prefKey)) {
                    pickerType = 3;
                    titleResId = R.string.settings_privacy_info;
                } else {
                    // A key outside the three known ones throws instead of showing a picker.
                    throw new IllegalArgumentException("Invalid pref key for privacy picker dialog");
                }
            }
        }
        // The option labels come from SettingsPrivacy.PRIVACY_OPTIONS resolved through the
        // activity's locale, and the selected index is 0 when nothing is stored.
        privacyActivity.showPrivacyPicker(privacyActivity.locale.getStrings(SettingsPrivacy.PRIVACY_OPTIONS), pickerType, titleResId, privacyActivity.preferences.sharedPreferences.getInt(prefKey, 0));
    }
}
