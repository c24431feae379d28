// Stands in for the host app's code input: the code is the typed text.
package common;

import android.content.Context;
import android.widget.EditText;

public class CodeInput extends EditText {
    public CodeInput(Context context) {
        super(context);
    }

    public String getCode() {
        return getText().toString();
    }
}
