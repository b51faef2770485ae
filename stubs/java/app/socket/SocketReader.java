// Stand-in for the vendor cloud sockets' reading loop (app.socket.SocketReader): only its run flag.
package app.socket;

public class SocketReader {

    public boolean running;
}
