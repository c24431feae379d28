// Stands in for the host app's storage usage screen; it keeps whether search was requested.
package com.hiwhatsapp.storage;

import common.BaseActivity;

public class StorageUsageActivity extends BaseActivity {
    public boolean searchRequested;

    @Override
    public boolean onSearchRequested() {
        searchRequested = true;
        return true;
    }
}
