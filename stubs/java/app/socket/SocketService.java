// Stand-in for the "Health Monitor" vendor cloud's command socket (app.socket.SocketService): there is no vendor socket server here, so connect() always fails with an IOException.
package app.socket;

import app.device.command.DeviceState;
import app.sdk.CssSdk;

import device.command.BaseCallback;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketService {

    public static SocketService instance;
    public static boolean enabled;
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    public String[] cmdSocketAddresses = new String[0];
    public String[] fileSocketAddresses = new String[0];
    public Socket cmdSocket;
    public OutputStream cmdOutput;
    public SocketLock session = new SocketLock();
    public SocketReader reader = new SocketReader();
    public SocketWriter br = new SocketWriter();

    public SocketService(BaseCallback listener, DeviceState config, CssSdk sdk) {
    }

    public void connect() throws IOException {
        throw new IOException("No vendor command socket server is reachable");
    }

    public void start(Socket socket, OutputStream output, SocketLock session) throws IOException {
        throw new IOException("No vendor command socket server is reachable");
    }
}
