/*
 * Shows a fixed guide screen; the back arrow finishing the activity is its only behaviour.
 */
package com.solrovex.backup;

import android.os.Bundle;
import android.view.View;

import com.hiwhatsapp.R;
import com.solrovex.base.BaseActivity;
import com.solrovex.layout.LayoutUtils;

/**
 * Shows the steps to restore a backup. The back arrow closes it.
 */
public class RestoreGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LayoutUtils.getLayout returns the id it is given, so this sets activity_restore_guide.
        setContentView(LayoutUtils.getLayout(R.layout.activity_restore_guide));
        findViewById(R.id.mods_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
