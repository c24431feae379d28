// Stands in for the host app's quick contact screen: the contact, its chat and the helpers that
// open the chat or the map.
package com.hiwhatsapp.quickcontact;

import android.os.Bundle;

import common.BaseActivity;
import common.ChatJid;
import common.ChatLauncher;
import common.Contact;
import common.ContactNames;
import common.LiveLocationManager;
import common.MapLauncher;

public class QuickContactActivity extends BaseActivity {
    public Contact contact;
    public ChatJid chatJid;
    public Bundle chatSettings = new Bundle();
    public ChatLauncher chatLauncher = new ChatLauncher();
    public LiveLocationManager liveLocationManager = new LiveLocationManager();
    public ContactNames contactNames = new ContactNames();
    public MapLauncher mapLauncher = new MapLauncher();

    public void close(boolean animate) {
        finish();
    }
}
