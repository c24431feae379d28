// Stands in for the host app's ChatUtils.
package common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ChatUtils {
    /** The chat's settings with its jid under "jid". */
    public static Bundle buildChatExtras(Object contactManager, Bundle chatSettings, ChatJid chatJid) {
        Bundle extras = new Bundle(chatSettings);
        extras.putString("jid", chatJid.getRawString());
        return extras;
    }

    /** Opens the chat screen with the extras and the entry point. */
    public static void openChat(Activity activity, ChatLauncher chatLauncher, ChatJid chatJid, Bundle extras, View sharedView, int entryPoint, boolean animate) {
        Intent intent = new Intent().setClassName(activity, "com.hiwhatsapp.Conversation").putExtras(extras);
        chatLauncher.launch(activity, intent.putExtra("entry_point", entryPoint));
    }
}
