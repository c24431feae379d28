// Stands in for the host app's sticker store: its featured tab, pager adapter and pager.
package com.whatsapp.stickers;

import common.HostActivity;
import common.Pager;
import common.TabPagerAdapter;

public class StickerStoreActivity extends HostActivity {
    public StickerStoreFeaturedTabFragment featuredTabFragment;
    public TabPagerAdapter pagerAdapter;
    public Pager pager = new Pager();
}
