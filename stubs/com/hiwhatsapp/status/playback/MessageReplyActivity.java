// Stands in for the host app's status reply screen.
package com.hiwhatsapp.status.playback;

import common.BaseActivity;
import common.InputController;

public class MessageReplyActivity extends BaseActivity {
    public boolean voiceMode;
    public final InputController inputController = new InputController();

    public void close(boolean animate) {
        finish();
    }
}
