// Stand-in for the vendor cloud sockets' shared state object (app.socket): the connection state the socket threads wait on.
package app.socket;

public class SocketLock {

    public int state;
}
