// Stand-in for the vendor cloud sockets' writing loop (app.socket): only its run flag.
package app.socket;

public class SocketWriter {

    public boolean running;

    public void setRunning(boolean running) {
        this.running = running;
    }
}
