/*
 * Retries the command connection every 10 seconds while the owner is running, returning after the
 * first success.
 */
package app.sdk;

import app.socket.FileService;
import app.socket.SocketService;

public class CmdReconnectTask implements Runnable {

    public final CssSdk owner;

    public CmdReconnectTask(CssSdk instance) {
        owner = instance;
    }

    @Override
    public void run() {
        // The wait comes before each attempt; an interrupted sleep is printed and that attempt
        // goes ahead early.
        while (owner.running) {
            try {
                Thread.sleep(10000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            try {
                SocketService.enabled = true;
                FileService.readyPending = true;
                // Connects through the static CssSdk.instance rather than owner; a failure is
                // reported as "CONNECT" to owner's listener.
                if (CssSdk.initCmdLongConnection(CssSdk.instance, 0, "Reconnect")) {
                    return;
                }
                this.owner.listener.onFileSaved("CONNECT", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
