/*
 * Runs a single file-connection attempt for owner with the static config on whatever thread
 * executes it; the boolean result is dropped and any exception is printed.
 */
package app.sdk;

import app.util.DevLog;

public class FileSocketInitTask implements Runnable{

    public final CssSdk owner;

    public FileSocketInitTask(CssSdk instance) {
        owner = instance;

    }

    @Override
    public void run() {
        try {
            DevLog.log("DevCssSdkCSSApi", "devInitFileSocket");
            CssSdk.initFileLongConnection(owner, CssSdk.config);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
