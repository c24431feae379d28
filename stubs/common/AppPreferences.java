// Stands in for the host app's preferences, kept in SharedPreferences.
package common;

import android.content.SharedPreferences;

public class AppPreferences {
    public final SharedPreferences sharedPreferences;

    public AppPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public void setFlashCallEligibility(String eligibility) {
        sharedPreferences.edit().putString("flash_call_eligibility", eligibility).apply();
    }
}
