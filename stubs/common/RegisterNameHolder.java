// Stands in for the host app's holder of the register name screen.
package common;

import com.hiwhatsapp.registration.RegisterName;

public class RegisterNameHolder {
    public final RegisterName registerName;

    public RegisterNameHolder(RegisterName registerName) {
        this.registerName = registerName;
    }
}
