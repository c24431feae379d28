// Stands in for the host app's contact name lookup.
package common;

public class ContactNames {
    public String getDisplayName(Contact contact) {
        return contact.name;
    }
}
