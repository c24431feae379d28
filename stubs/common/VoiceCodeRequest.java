// Stands in for the host app's voice code request.
package common;

public class VoiceCodeRequest {
    public final int attempts;
    public boolean simAbsent;
    public boolean migrateFromConsumerApp;

    public VoiceCodeRequest(int attempts) {
        this.attempts = attempts;
    }
}
