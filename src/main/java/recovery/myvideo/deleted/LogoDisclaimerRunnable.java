package recovery.myvideo.deleted;

/**
 * When run, passes the disclaimer title, message and button text to
 * Activity_LogoDisclaimer.showDisclaimer for the held activity.
 */
final class LogoDisclaimerRunnable implements Runnable {
    final Activity_LogoDisclaimer disclaimer;

    LogoDisclaimerRunnable(Activity_LogoDisclaimer activity_LogoDisclaimer) {
        this.disclaimer = activity_LogoDisclaimer;
    }

    @Override
    public void run() {
        Activity_LogoDisclaimer.showDisclaimer(this.disclaimer, AppStrings.getInstance().disclaimerTitle, AppStrings.getInstance().disclaimerMessage, AppStrings.getInstance().disclaimerButton);
    }
}
