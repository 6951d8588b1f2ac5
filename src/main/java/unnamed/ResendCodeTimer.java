/*
 * Counts down in one-second ticks, showing the seconds left on the owner's resend button, then
 * re-enables that button with its plain label when the countdown finishes.
 */
package unnamed;

import android.os.CountDownTimer;

public final class ResendCodeTimer extends CountDownTimer {

    public final LicenseFragment owner;

    public ResendCodeTimer(LicenseFragment owner, long totalMs) {
        super(totalMs, 1000L);
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        owner.resendOtpButton.setEnabled(true);
        owner.resendOtpButton.setText("Gửi lại mã");
    }

    @Override
    public final void onTick(long millis) {
        // Integer division truncates, so 4999 ms left shows 4s.
        owner.resendOtpButton.setText("Gửi lại mã (" + millis / 1000L + "s)");
    }
}
