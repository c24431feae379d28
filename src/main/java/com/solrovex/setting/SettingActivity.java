/*
 * Builds a settings menu screen. onCreate inflates the layout through LayoutUtils. initView then
 * looks up each row's container, icon and label by name through ResourceUtils and attaches click
 * handlers that open other activities, show a dialog or share the app. updateTheme finally tints
 * the header and the icons. The view fields are filled only in initView and read in updateTheme,
 * so onCreate must keep that order. The back arrow and the system back key both end in onBack,
 * which finishes the screen.
 */
package com.solrovex.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hiwhatsapp.R;
import com.hiwhatsapp.settings.About;
import com.hiwhatsapp.settings.SettingsChat;
import com.solrovex.base.BaseActivity;
import com.solrovex.backup.RestoreGuideActivity;
import com.solrovex.bodyseg.VideoCallBackgroundActivity;
import com.solrovex.layout.LayoutUtils;
import com.solrovex.launcher.BackupLauncher;
import com.solrovex.launcher.FollowUsDialog;
import com.solrovex.themes.ThemeManager;
import com.solrovex.util.ResourceUtils;
import com.solrovex.theme.diy.DiyThemeMainActivity;
import com.solrovex.theme.model.Theme;
import com.solrovex.theme.store.ThemeStoreActivity;

/**
 * Extends BaseActivity and overrides its updateTheme so the screen's header and icons follow the
 * current theme.
 */
public class SettingActivity extends BaseActivity  {

    /**
     * Resolves to "SettingActivity". Besides tagging, it is the value of the extra passed to
     * RestoreGuideActivity.
     */
    public static final String TAG = SettingActivity.class.getSimpleName();

    /**
     * Header back arrow; its colour filter comes from the action bar text colour in updateTheme.
     */
    private ImageView preferenceBack;

    /**
     * Each row below is a container that takes the click, an icon that updateTheme tints, and a
     * label view.
     */
    private ViewGroup themeStoreContainer;
    private ImageView themeStoreIcon;
    private TextView themeStoreText;

    private ViewGroup createThemeContainer;
    private ImageView createThemeIcon;
    private TextView createThemeText;

    private ViewGroup colorPhoneContainer;
    private ImageView colorPhoneIcon;
    private TextView colorPhoneText;

    private ViewGroup followUsContainer;
    private ImageView followUsIcon;
    private TextView followUsText;

    private ViewGroup backupWhatsAppContainer;
    private ImageView backupWhatsAppIcon;
    private TextView backupWhatsAppText;

    private ViewGroup restoreBackupWhatsAppContainer;
    private ImageView restoreBackupWhatsAppIcon;
    private TextView restoreBackupWhatsAppText;

    private ViewGroup videoCallBackgroundContainer;
    private ImageView videoCallBackgroundIcon;
    private TextView videoCallBackgroundText;

    private ViewGroup shareWhatsAppContainer;
    private ImageView shareWhatsAppIcon;
    private TextView shareWhatsAppText;

    private ViewGroup appInfoContainer;
    private ImageView appInfoIcon;
    private TextView appInfoText;

    private ViewGroup moreFeatureContainer;
    private ImageView moreFeatureIcon;
    private TextView moreFeatureText;

    /**
     * Must run after setContentView, because every lookup uses a name-based id from
     * ResourceUtils.getId rather than R.id. A name missing from the layout makes findViewById
     * return null, and the following setOnClickListener then throws NullPointerException. A view
     * of another type makes the cast throw ClassCastException.
     */
    private void initView() {

        preferenceBack = (ImageView) findViewById(ResourceUtils.getId("mods_back"));
        preferenceBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBack();
            }
        });

        themeStoreContainer = (ViewGroup) findViewById(ResourceUtils.getId("themeStoreContainer"));
        themeStoreIcon = (ImageView) findViewById(ResourceUtils.getId("themeStoreIcon"));
        themeStoreText = (TextView) findViewById(ResourceUtils.getId("themeStoreText"));
        // Starts the store on top of this screen, which stays in the back stack underneath.
        // Returning lands back here.
        themeStoreContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), ThemeStoreActivity.class);
                startActivity(intent);
            }
        });

        createThemeContainer = (ViewGroup) findViewById(ResourceUtils.getId("createThemeContainer"));
        createThemeIcon = (ImageView) findViewById(ResourceUtils.getId("createThemeIcon"));
        createThemeText = (TextView) findViewById(ResourceUtils.getId("createThemeText"));
        createThemeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), DiyThemeMainActivity.class);
                startActivity(intent);
            }
        });

        colorPhoneContainer = (ViewGroup) findViewById(ResourceUtils.getId("colorPhoneContainer"));
        colorPhoneIcon = (ImageView) findViewById(ResourceUtils.getId("colorPhoneIcon"));
        colorPhoneText = (TextView) findViewById(ResourceUtils.getId("colorPhoneText"));
        colorPhoneContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        followUsContainer = (ViewGroup) findViewById(ResourceUtils.getId("followUsContainer"));
        followUsIcon = (ImageView) findViewById(ResourceUtils.getId("followUsIcon"));
        followUsText = (TextView) findViewById(ResourceUtils.getId("followUsText"));
        followUsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is created with this activity as its window context. show is skipped
                // while the activity is finishing, since showing a dialog for a dying window can
                // throw a BadTokenException.
                AlertDialog dialog = new FollowUsDialog(SettingActivity.this);
                if (!isFinishing()) {
                    dialog.show();
                }
            }
        });

        backupWhatsAppContainer = (ViewGroup) findViewById(ResourceUtils.getId("backupWhatsAppContainer"));
        backupWhatsAppIcon = (ImageView) findViewById(ResourceUtils.getId("backupWhatsAppIcon"));
        backupWhatsAppText = (TextView) findViewById(ResourceUtils.getId("backupWhatsAppText"));
        backupWhatsAppContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, SettingsChat.class);
                startActivity(intent);
            }
        });

        restoreBackupWhatsAppContainer = (ViewGroup) findViewById(ResourceUtils.getId("restoreBackupWhatsAppContainer"));
        restoreBackupWhatsAppIcon = (ImageView) findViewById(ResourceUtils.getId("restoreBackupWhatsAppIcon"));
        restoreBackupWhatsAppText = (TextView) findViewById(ResourceUtils.getId("restoreBackupWhatsAppText"));
        restoreBackupWhatsAppContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, RestoreGuideActivity.class);
                // The extra's key is itself a string resource looked up by name, and its value is
                // TAG. The restore guide thus receives this screen's class name under that key.
                intent.putExtra(ResourceUtils.getStringByName("mods_from_key"), TAG);
                startActivity(intent);
            }
        });

        videoCallBackgroundContainer = (ViewGroup) findViewById(ResourceUtils.getId("videoCallBackgroundContainer"));
        videoCallBackgroundIcon = (ImageView) findViewById(ResourceUtils.getId("videoCallBackgroundIcon"));
        videoCallBackgroundText = (TextView) findViewById(ResourceUtils.getId("videoCallBackgroundText"));
        videoCallBackgroundContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VideoCallBackgroundActivity.class);
                startActivity(intent);
            }
        });

        shareWhatsAppContainer = (ViewGroup) findViewById(ResourceUtils.getId("shareWhatsAppContainer"));
        shareWhatsAppIcon = (ImageView) findViewById(ResourceUtils.getId("shareWhatsAppIcon"));
        shareWhatsAppText = (TextView) findViewById(ResourceUtils.getId("shareWhatsAppText"));
        shareWhatsAppContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing is delegated entirely to BackupLauncher.shareApp, which gets this
                // activity as the context to launch from.
                BackupLauncher.shareApp(SettingActivity.this);
            }
        });

        appInfoContainer = (ViewGroup) findViewById(ResourceUtils.getId("appInfoContainer"));
        appInfoIcon = (ImageView) findViewById(ResourceUtils.getId("appInfoIcon"));
        appInfoText = (TextView) findViewById(ResourceUtils.getId("appInfoText"));
        appInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), About.class);
                startActivity(intent);
            }
        });

        moreFeatureContainer = (ViewGroup) findViewById(ResourceUtils.getId("moreFeatureContainer"));
        moreFeatureIcon = (ImageView) findViewById(ResourceUtils.getId("moreFeatureIcon"));
        moreFeatureText = (TextView) findViewById(ResourceUtils.getId("moreFeatureText"));
    }

    /**
     * Single exit path for both back routes. It finishes without setting a result, so a caller
     * waiting on a result gets RESULT_CANCELED.
     */
    private void onBack() {
        finish();
    }

    /**
     * Routes the system back key through onBack so that it behaves exactly like the header arrow.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is passed through LayoutUtils.getLayout rather than used directly. Every
        // findViewById in initView relies on this content view being set first.
        setContentView(LayoutUtils.getLayout(R.layout.activity_setting));
        initView();
        // Runs after initView because it dereferences the icon fields, which are still null before
        // the lookups.
        updateTheme();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * With a current theme that has an action bar, the back arrow and title take textColor and all
     * ten icons take its tint colour: backgroundMedia, or teal for an image bar. Color.parseColor
     * accepts strings such as "#FF0000" or "#80FF0000" and throws on a null or malformed string, so
     * a bad theme value crashes this screen.
     */
    @Override
    public void updateTheme() {
        // A null theme, or a theme without an action bar, drops through to the default tint below.
        Theme theme = ThemeManager.getInstance().getCurrentTheme();
        if (theme != null) {
            Theme.ActionBar actionBar = theme.actionBar;
            if (actionBar != null) {
                preferenceBack.setColorFilter(Color.parseColor(actionBar.textColor));
                // The title is looked up here on each call instead of being cached in a field like
                // the other views.
                TextView tv = (TextView) findViewById(ResourceUtils.getId("tv_title"));
                tv.setTextColor(Color.parseColor(theme.actionBar.textColor));

                // getTintColor is called and parsed once per icon. All ten icons therefore get the
                // same colour as long as it returns the same string each time.
                themeStoreIcon.setColorFilter(Color.parseColor(theme.actionBar.getTintColor()));
                createThemeIcon.setColorFilter(Color.parseColor(theme.actionBar.getTintColor()));
                videoCallBackgroundIcon.setColorFilter(Color.parseColor(theme.actionBar.getTintColor()));
                colorPhoneIcon.setColorFilter(Color.parseColor(theme.actionBar.getTintColor()));
                followUsIcon.setColorFilter(Color.parseColor(theme.actionBar.getTintColor()));
                backupWhatsAppIcon.setColorFilter(Color.parseColor(theme.actionBar.getTintColor()));
                restoreBackupWhatsAppIcon.setColorFilter(Color.parseColor(theme.actionBar.getTintColor()));
                shareWhatsAppIcon.setColorFilter(Color.parseColor(theme.actionBar.getTintColor()));
                appInfoIcon.setColorFilter(Color.parseColor(theme.actionBar.getTintColor()));
                moreFeatureIcon.setColorFilter(Color.parseColor(theme.actionBar.getTintColor()));
                // Leaves early so the default teal block below does not overwrite the theme
                // colours just applied.
                return;
            }
        }

        // Fallback path: the named colour is fetched as a string via ResourceUtils.getColor and
        // parsed for each icon. The back arrow and title are not touched here, so they keep
        // whatever colour the layout gave them.
        themeStoreIcon.setColorFilter(Color.parseColor(ResourceUtils.getColor("material_deep_teal_500")));
        createThemeIcon.setColorFilter(Color.parseColor(ResourceUtils.getColor("material_deep_teal_500")));
        videoCallBackgroundIcon.setColorFilter(Color.parseColor(ResourceUtils.getColor("material_deep_teal_500")));
        colorPhoneIcon.setColorFilter(Color.parseColor(ResourceUtils.getColor("material_deep_teal_500")));
        followUsIcon.setColorFilter(Color.parseColor(ResourceUtils.getColor("material_deep_teal_500")));
        backupWhatsAppIcon.setColorFilter(Color.parseColor(ResourceUtils.getColor("material_deep_teal_500")));
        restoreBackupWhatsAppIcon.setColorFilter(Color.parseColor(ResourceUtils.getColor("material_deep_teal_500")));
        shareWhatsAppIcon.setColorFilter(Color.parseColor(ResourceUtils.getColor("material_deep_teal_500")));
        appInfoIcon.setColorFilter(Color.parseColor(ResourceUtils.getColor("material_deep_teal_500")));
        moreFeatureIcon.setColorFilter(Color.parseColor(ResourceUtils.getColor("material_deep_teal_500")));
    }
}
