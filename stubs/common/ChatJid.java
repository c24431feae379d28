// Stands in for the host app's ChatJid: the jid of a chat (a contact or a group).
package common;

import com.whatsapp.jid.Jid;

public class ChatJid extends Jid {
    public ChatJid(String rawString) {
        super(rawString);
    }
}
