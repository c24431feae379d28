// Stands in for the host app's featured tab of the sticker store.
package com.whatsapp.stickers;

import common.ActivityUtils;
import common.BaseFragment;
import common.EventLogger;

public class StickerStoreFeaturedTabFragment extends BaseFragment {
    public ActivityUtils activityUtils = new ActivityUtils();
    public EventLogger eventLogger = new EventLogger();
}
