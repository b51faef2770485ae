// Stand-in for the "Health Monitor" vendor cloud's file socket (app.socket.FileService): there is no vendor socket server here, so connect() always fails with an IOException.
package app.socket;

import app.device.command.DeviceState;
import app.sdk.CssSdk;

import device.command.BaseCallback;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ExecutorService;

public class FileService {

    public static boolean readyPending;

    public final ExecutorService executor;
    public Socket socket;
    public OutputStream outputStream;
    public SocketLock lock = new SocketLock();
    public SocketReader buffer;
    public SocketWriter writer = new SocketWriter();

    public FileService(ExecutorService executor, BaseCallback listener, DeviceState config, CssSdk sdk) {
        this.executor = executor;
    }

    public void connect(String host, int port) throws IOException {
        throw new IOException("No vendor file socket server is reachable");
    }

    public void startSockets(Socket socket, OutputStream output, SocketLock lock) throws IOException {
        throw new IOException("No vendor file socket server is reachable");
    }
}
