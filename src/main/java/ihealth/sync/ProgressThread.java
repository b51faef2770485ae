/*
 * Runs alongside an IHealthSyncManager sync, updating the progress dialog's percentage on the UI
 * thread about every 100 ms while isSyncing is true. Once the manager reports 100 and the shown
 * value reaches it, the thread ends syncing, waits a second, dismisses the dialog and reports the
 * outcome to the manager's listener.
 */
package ihealth.sync;

import java.util.Random;

// Advances the shown percentage in random steps, slowing down as it nears the real progress
public class ProgressThread extends Thread {
    public final IHealthSyncManager progressTask;
    public final Random random;
    /**
     * Upper bound of each random step; a step adds between 1 and maxStep.
     */
    public int maxStep = 5;
    public int progress = 1;

    public ProgressThread(IHealthSyncManager progressTask, Random random) {
        this.progressTask = progressTask;
        this.random = random;
    }

    @Override
    public void run() {
        while (this.progressTask.isSyncing) {
            if (this.progress < this.progressTask.progress) {
                // Steps only while behind the real progress, so the shown value stops climbing
                // once it has caught up.
                this.progress += this.random.nextInt(maxStep) + 1;
            }

            this.progressTask.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressTask.progress != 100) {
                        // Step size shrinks near the target: with real progress at 60, shown
                        // values below 42 step by up to 5 and those below 57 by up to 2, and above
                        // that the last size is kept; once progress reaches 100, steps grow to up
                        // to 10.
                        if (progress < progressTask.progress * 7 / 10) {
                            maxStep = 5;
                        } else if (progress < progressTask.progress * 19 / 20) {
                            maxStep = 2;
                        }
                    } else {
                        maxStep = 10;
                    }
                    // A value that has overshot a lower target is not shown, and values above 100
                    // are shown as 100.
                    if (progress <= progressTask.progress || progress > 100) {
                        progressTask.progressDialog.progressText.setText((progress < 100 ? progress : 100) + " %");
                    }

                }
            });

            try {
                // Finishing requires the real progress at 100 along with the shown value; clearing
                // isSyncing ends the while loop after this pass.
                if (this.progressTask.progress == 100 && (this.progress >= 100 || this.progress < 0)) {
                    this.progressTask.isSyncing = false;
                    Thread.sleep(1000);
                    this.progressTask.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            progressTask.progressDialog.dismiss();
                            // The dialog reference is cleared after dismissal; syncFailed decides
                            // between onFailure and onSuccess, and both receive progressMessage.
                            progressTask.progressDialog = null;

                            if (progressTask.listener != null) {
                                if (progressTask.syncFailed) {
                                    progressTask.listener.onFailure(progressTask.progressMessage);
                                } else {
                                    progressTask.listener.onSuccess(progressTask.progressMessage);
                                }
                            }
                        }
                    });
                }
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
