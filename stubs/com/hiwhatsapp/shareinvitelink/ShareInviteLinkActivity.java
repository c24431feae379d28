// Stands in for the host app's invite link screen of a group.
package com.hiwhatsapp.shareinvitelink;

import common.ChatJid;
import common.DialogActivity;

public class ShareInviteLinkActivity extends DialogActivity {
    public ChatJid groupJid;
}
