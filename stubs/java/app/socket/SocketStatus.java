// Stand-in for the vendor cloud SDK's file socket states (app.socket.SocketStatus).
package app.socket;

public enum SocketStatus {
    unknown,
    file_socket_alive,
    file_socket_closed
}
