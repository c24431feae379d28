// Stands in for the host app's contact: its jid and name.
package common;

import com.whatsapp.jid.Jid;

public class Contact {
    public Jid jid;
    public String name;

    public Jid getJid(Class<? extends Jid> type) {
        return type.cast(jid);
    }
}
