// Stands in for the host app's UserJid: the jid of a contact, who is also a chat.
package com.whatsapp.jid;

import common.ChatJid;

public class UserJid extends ChatJid {
    public UserJid(String rawString) {
        super(rawString);
    }
}
