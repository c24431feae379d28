// Stands in for the host app's phone number check screen. It keeps the code it was asked to
// request ("sms" or "flash"), the last voice code request and the code it was asked to verify.
package com.hiwhatsapp.registration;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import common.CodeInput;
import common.DialogActivity;
import common.VoiceCodeRequest;

public class VerifyPhoneNumber extends DialogActivity {
    public String countryCode;
    public String phoneNumber;
    public CodeInput codeInput;
    public TextView errorText;
    public String codeRequest;
    public VoiceCodeRequest voiceCodeRequest;
    public String verifiedCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeInput = new CodeInput(this);
        errorText = new TextView(this);
    }

    /** A plain dialog for every managed dialog id. */
    @Override
    protected Dialog onCreateDialog(int id) {
        return new Dialog(this);
    }

    public void requestSmsCode(boolean retry) {
        codeRequest = "sms";
    }

    public void requestFlashCall(boolean retry) {
        codeRequest = "flash";
    }

    public void requestVoiceCode(VoiceCodeRequest request, boolean retry) {
        voiceCodeRequest = request;
    }

    public void verifyCode(String code) {
        verifiedCode = code;
    }
}
