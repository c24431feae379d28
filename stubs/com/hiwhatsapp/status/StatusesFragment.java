// Stands in for the host app's status list fragment.
package com.hiwhatsapp.status;

import android.view.View;

import common.AppPreferences;
import common.BaseFragment;
import common.CameraLauncher;

public class StatusesFragment extends BaseFragment {
    public CameraLauncher cameraLauncher = new CameraLauncher();
    public AppPreferences preferences;
    public View educationBanner;
}
