// Stands in for the host app's GroupId: the jid of a group.
package common;

public class GroupId extends ChatJid {
    public GroupId(String rawString) {
        super(rawString);
    }

    /** Returns null for a missing string or one without a "user@" part. */
    public static GroupId fromString(String rawString) {
        if (rawString == null || rawString.indexOf('@') < 1) {
            return null;
        }
        return new GroupId(rawString);
    }
}
