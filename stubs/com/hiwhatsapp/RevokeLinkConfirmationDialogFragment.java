// Stands in for the host app's dialog that confirms revoking a group's invite link; its
// arguments hold the group's raw jid and the flag.
package com.hiwhatsapp;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import common.ChatJid;

public class RevokeLinkConfirmationDialogFragment extends DialogFragment {
    public static RevokeLinkConfirmationDialogFragment newInstance(ChatJid groupJid, boolean flag) {
        Bundle args = new Bundle();
        args.putString("jid", groupJid.getRawString());
        args.putBoolean("flag", flag);
        RevokeLinkConfirmationDialogFragment fragment = new RevokeLinkConfirmationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
