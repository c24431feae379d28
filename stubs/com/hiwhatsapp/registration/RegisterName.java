// Stands in for the host app's register name screen; it keeps whether the name was submitted.
package com.hiwhatsapp.registration;

import common.BaseActivity;
import common.Contact;
import common.FunnelLogger;
import common.PhotoPicker;
import common.RegistrationFlow;

public class RegisterName extends BaseActivity {
    public RegistrationFlow registrationFlow = new RegistrationFlow();
    public boolean profilePhotoTapped;
    public FunnelLogger funnelLogger = new FunnelLogger();
    public PhotoPicker photoPicker = new PhotoPicker();
    public Contact profileContact;
    public boolean nameSubmitted;

    public void submitName() {
        nameSubmitted = true;
    }
}
