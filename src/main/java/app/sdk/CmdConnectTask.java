/*
 * Background loop that tries to open the owner's command connection, once a minute, until an
 * attempt succeeds.
 */
package app.sdk;

import app.socket.FileService;
import app.socket.SocketService;

public class CmdConnectTask implements Runnable {

    public final CssSdk owner;

    public CmdConnectTask(CssSdk instance) {
        this.owner = instance;
    }

    @Override
    public void run() {
        // Success sets owner.closed and ends the loop; an exception skips the 60-second sleep, so
        // the next attempt follows at once.
        while (!this.owner.closed) {
            try{
                SocketService.enabled = true;
                FileService.readyPending = true;
                if (CssSdk.initCmdLongConnection(owner, 0, "Connect")) {
                    this.owner.closed = true;
                } else {
                    this.owner.listener.onFileSaved("CONNECT", null);
                    Thread.sleep(60000L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
