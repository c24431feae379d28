// Stands in for the host app's IntentFactory: intents for its chat and two-step verification
// screens.
package common;

import android.content.Context;
import android.content.Intent;

public class IntentFactory {
    public Intent createChatIntent(Context context, Contact contact) {
        return new Intent().setClassName(context, "com.hiwhatsapp.Conversation").putExtra("jid", contact.jid.getRawString());
    }

    public static Intent createTwoFactorIntent(Context context, String action, int... pages) {
        return new Intent().setClassName(context, "com.hiwhatsapp.twofactor.TwoFactorAuthActivity").putExtra("action", action).putExtra("pages", pages);
    }
}
