// Stands in for the host app's storage usage gallery screen.
package com.hiwhatsapp.storage;

import common.BaseActivity;

public class StorageUsageGalleryActivity extends BaseActivity {
}
