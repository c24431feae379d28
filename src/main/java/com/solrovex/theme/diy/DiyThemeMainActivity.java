/*
 * Hosts the theme editing screen: a two-page ViewPager holding a tab fragment and a list fragment,
 * plus back, save and apply buttons tinted from the current theme. The KEY_FROM extra picks the
 * mode. A local or online store value loads a Theme from KEY_DATA that can only be applied, while
 * any other value, including none, works on the shared DiyThemeSession, which save and apply
 * persist and onDestroy clears. Activity results are forwarded to both pages.
 */
package com.solrovex.theme.diy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import com.hiwhatsapp.R;
import com.solrovex.base.BaseActivity;
import com.solrovex.delegate.ModsDelegate;
import com.solrovex.layout.LayoutUtils;
import com.solrovex.themes.ThemeManager;
import com.solrovex.util.ResourceUtils;
import com.solrovex.theme.diy.adapter.ThemePagerAdapter;
import com.solrovex.theme.model.Theme;
import com.solrovex.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class DiyThemeMainActivity extends BaseActivity {
    public static final String FROM_LOCAL_THEME_STORE = "local_theme_store";
    public static final String FROM_ONLINE_THEME_STORE = "online_theme_store";
    public static final String KEY_DATA = "data";
    public static final String KEY_FROM = "from";
    public static final String KEY_TAB_INDEX = "tabIndex";
    public static final String mods_fragment_viewPager = "mods_fragment_viewPager";
    /**
     * Page list whose index equals the ViewPager position: 0 is the tab fragment and 1 the list
     * fragment. It is null until initViewPager runs.
     */
    private List<RefreshableFragment> fragments;
    private FragmentPagerAdapter mPagerAdapter;
    public ViewPager mViewPager;
    private ViewPagerIndicator mViewPagerIndicator;
    /**
     * Set only when KEY_FROM names a theme store; the store-mode apply button applies this
     * instance instead of the session theme.
     */
    private Theme theme;

    /**
     * Builds both pages, each given the same intent extras as arguments, then selects the
     * KEY_TAB_INDEX page (0 when absent) in the pager and, separately, in the indicator. The
     * listener is registered before setCurrentItem, so starting on page 1 dispatches
     * onPageSelected(1) and refreshes the list fragment; starting on page 0 dispatches nothing.
     */
    public void initViewPager() {
        this.mViewPager = (ViewPager) findViewById(ResourceUtils.getId(mods_fragment_viewPager));
        this.fragments = new ArrayList<>();
        ThemeTabFragment themeTabFragment = new ThemeTabFragment();
        themeTabFragment.setArguments(getIntent().getExtras());
        ThemeListFragment themeListFragment = new ThemeListFragment();
        themeListFragment.setArguments(getIntent().getExtras());
        this.fragments.add(themeTabFragment);
        this.fragments.add(themeListFragment);
        this.mPagerAdapter = new ThemePagerAdapter(getSupportFragmentManager(), this.fragments);
        this.mViewPager.setAdapter(this.mPagerAdapter);
        int tabIndex = getIntent().getIntExtra(KEY_TAB_INDEX, 0);
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Refreshes a page each time the user switches to it.
            @Override
            public void onPageSelected(int position) {
                if (DiyThemeMainActivity.this.fragments != null && position <= DiyThemeMainActivity.this.fragments.size()) {
                    DiyThemeMainActivity.this.fragments.get(position).refresh();
                }
            }
        });
        this.mViewPager.setCurrentItem(tabIndex, true);
        this.mViewPagerIndicator = (ViewPagerIndicator) findViewById(ResourceUtils.getId("mods_viewpager_indicator"));
        this.mViewPagerIndicator.setViewPager(this.mViewPager);
        this.mViewPagerIndicator.setCurrentPosition(tabIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : this.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutUtils.getLayout(R.layout.activity_diy_theme_main));
        // equalsIgnoreCase returns false for a null argument, so a missing KEY_FROM takes the DIY
        // branch below; a value such as "ONLINE_THEME_STORE" in any letter case still counts as a
        // store.
        if (FROM_LOCAL_THEME_STORE.equalsIgnoreCase(getIntent().getStringExtra(KEY_FROM)) || FROM_ONLINE_THEME_STORE.equalsIgnoreCase(getIntent().getStringExtra(KEY_FROM))) {
            this.theme = (Theme) getIntent().getSerializableExtra(KEY_DATA);
        }
        // This is the exact negation of the test above, so the DIY branch runs exactly when theme
        // was not read from the intent.
        if (!FROM_LOCAL_THEME_STORE.equalsIgnoreCase(getIntent().getStringExtra(KEY_FROM)) && !FROM_ONLINE_THEME_STORE.equalsIgnoreCase(getIntent().getStringExtra(KEY_FROM))) {
            findViewById(ResourceUtils.getId("mods_save")).setVisibility(View.VISIBLE);
            findViewById(ResourceUtils.getId("apply")).setVisibility(View.VISIBLE);
            findViewById(ResourceUtils.getId("apply")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saving comes before applying, so the session's edits are stored even if
                    // applyTheme returns false; closing and refreshing happen only on success.
                    DiyThemeSession.getInstance().save();
                    if (ThemeManager.getInstance().applyTheme(DiyThemeSession.getInstance().getTheme())) {
                        DiyThemeMainActivity.this.closeModsActivity();
                        ModsDelegate.getInstance().refresh();
                    }
                }
            });
            findViewById(ResourceUtils.getId("mods_save")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Persists the session without applying it; the onDestroy that follows finish
                    // then clears the session.
                    DiyThemeSession.getInstance().save();
                    DiyThemeMainActivity.this.finish();
                }
            });
        } else {
            // A store theme can only be applied, not saved.
            findViewById(ResourceUtils.getId("mods_save")).setVisibility(View.GONE);
            findViewById(ResourceUtils.getId("apply")).setVisibility(View.VISIBLE);
            findViewById(ResourceUtils.getId("apply")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Applies the store theme as delivered; nothing is written to the session in
                    // this mode.
                    if (ThemeManager.getInstance().applyTheme(DiyThemeMainActivity.this.theme)) {
                        DiyThemeMainActivity.this.closeModsActivity();
                        ModsDelegate.getInstance().refresh();
                    }
                }
            });
        }
        findViewById(ResourceUtils.getId("mods_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiyThemeMainActivity.this.finish();
            }
        });
        // initViewPager must run first because updateTheme dereferences mViewPagerIndicator, which
        // is assigned there.
        initViewPager();
        updateTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The session is a shared singleton, so edits not saved before this screen is destroyed
        // are dropped.
        DiyThemeSession.getInstance().clear();
    }

    @Override
    public void updateTheme() {
        Theme currentTheme = ThemeManager.getInstance().getCurrentTheme();
        // With no current theme or action bar, only the indicator and the apply text get the teal
        // fallback; the back icon, save text and title keep their layout colours.
        if (currentTheme == null || currentTheme.actionBar == null) {
            this.mViewPagerIndicator.setIndicatorSelectedColor(ResourceUtils.getColor("material_deep_teal_500"));
            ((Button) findViewById(ResourceUtils.getId("apply"))).setTextColor(Color.parseColor(ResourceUtils.getColor("material_deep_teal_500")));
            return;
        }
        ((ImageView) findViewById(ResourceUtils.getId("mods_back"))).setColorFilter(Color.parseColor(currentTheme.actionBar.textColor));
        ((TextView) findViewById(ResourceUtils.getId("mods_save"))).setTextColor(Color.parseColor(currentTheme.actionBar.textColor));
        ((TextView) findViewById(ResourceUtils.getId("themeStoreTitle"))).setTextColor(Color.parseColor(currentTheme.actionBar.textColor));
        // A color action bar's backgroundMedia tints the indicator and apply text. An image
        // action bar leaves them teal.
        this.mViewPagerIndicator.setIndicatorSelectedColor(currentTheme.actionBar.getTintColor());
        ((Button) findViewById(ResourceUtils.getId("apply"))).setTextColor(Color.parseColor(currentTheme.actionBar.getTintColor()));
    }
}
