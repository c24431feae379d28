package com.solrovex.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.solrovex.util.ResourceUtils;

/**
 * Tells the user where to follow the mod. Its one button closes it.
 */
public class FollowUsDialog extends AlertDialog {

    public FollowUsDialog(Context context) {
        super(context);
        setTitle(ResourceUtils.getStringByName("mods_follow_us"));
        setMessage(ResourceUtils.getStringByName("mods_follow_us_message"));
        setButton(BUTTON_POSITIVE, ResourceUtils.getStringByName("mods_ok"), (DialogInterface.OnClickListener) null);
    }
}
