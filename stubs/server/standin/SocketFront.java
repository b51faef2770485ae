// Stand-in for the app's backend server: its front door on the port, which answers the app's
// signalling WebSocket (/api/socket) itself and hands every other connection to the HTTP server.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SocketFront {
    static final String SOCKET_PATH = "/api/socket";
    static final String ACCEPT_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    final ServerSocket listener;
    final int httpPort;
    final Consumer<String> received;
    /** The open sockets, and those the server has closed and whose answer it awaits. */
    final Set<OutputStream> open = ConcurrentHashMap.newKeySet();
    final Set<OutputStream> closing = ConcurrentHashMap.newKeySet();

    /** Listens on the port; a request other than the socket's upgrade goes on to httpPort. */
    SocketFront(int port, int httpPort, Consumer<String> received) throws IOException {
        this.listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.httpPort = httpPort;
        this.received = received;
        daemon("stand-in server front", this::acceptAll).start();
    }

    void close() {
        try {
            listener.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** Closes every open socket from the server's side (code 1000); what the app sends on it after that is not kept. */
    void closeSockets() {
        for (OutputStream out : open) {
            closing.add(out);
            send(out, new byte[] {(byte) 0x88, 2, 0x03, (byte) 0xe8});
        }
    }

    static void send(OutputStream out, byte[] frame) {
        synchronized (out) {
            try {
                out.write(frame);
                out.flush();
            } catch (IOException ignored) {
                // the socket is gone
            }
        }
    }

    static Thread daemon(String name, Runnable body) {
        Thread t = new Thread(body, name);
        t.setDaemon(true);
        return t;
    }

    void acceptAll() {
        while (!listener.isClosed()) {
            try {
                Socket client = listener.accept();
                daemon("stand-in server connection", () -> serve(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            byte[] head = readHead(in);
            String text = new String(head, StandardCharsets.ISO_8859_1);
            Matcher key = Pattern.compile("(?im)^Sec-WebSocket-Key:\\s*(\\S+)").matcher(text);
            if (text.startsWith("GET " + SOCKET_PATH + " ") && text.toLowerCase(Locale.ROOT).contains("upgrade: websocket") && key.find()) {
                webSocket(in, c.getOutputStream(), key.group(1));
            } else {
                pass(head, c);
            }
        } catch (Exception ignored) {
            // the connection ended
        }
    }

    /** The request line and headers, up to and with the blank line. */
    static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b, matched = 0;
        while (matched < 4 && (b = in.read()) >= 0) {
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    /** Hands the connection to the HTTP server, both ways, for as long as it lasts. */
    void pass(byte[] head, Socket client) throws IOException {
        try (Socket http = new Socket(InetAddress.getByName("127.0.0.1"), httpPort)) {
            OutputStream toHttp = http.getOutputStream();
            toHttp.write(head);
            toHttp.flush();
            Thread back = daemon("stand-in server reply", () -> copy(http, client));
            back.start();
            copy(client, http);
            try {
                back.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    static void copy(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // one side closed
        }
    }

    /** The WebSocket handshake, then every text frame the app sends is kept; a close is answered. */
    void webSocket(InputStream in, OutputStream out, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest((key + ACCEPT_GUID).getBytes(StandardCharsets.ISO_8859_1));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + Base64.getEncoder().encodeToString(digest) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        open.add(out);
        try {
            frames(in, out);
        } finally {
            open.remove(out);
            closing.remove(out);
        }
    }

    /** Reads the app's frames until its close, or until the connection ends. */
    void frames(InputStream in, OutputStream out) throws Exception {
        while (true) {
            int first = in.read(), second = in.read();
            if (first < 0 || second < 0) {
                return;
            }
            long length = second & 0x7f;
            if (length >= 126) {
                int bytes = length == 126 ? 2 : 8;
                length = 0;
                for (int k = 0; k < bytes; k++) {
                    length = (length << 8) | in.read();
                }
            }
            byte[] mask = (second & 0x80) != 0 ? readFully(in, 4) : new byte[4];
            byte[] payload = readFully(in, (int) length);
            for (int k = 0; k < payload.length; k++) {
                payload[k] ^= mask[k % 4];
            }
            int opcode = first & 0x0f;
            if (opcode == 1 && !closing.contains(out)) {
                received.accept(new String(payload, StandardCharsets.UTF_8));
            } else if (opcode == 8) {
                if (!closing.contains(out)) {
                    send(out, new byte[] {(byte) 0x88, 0});
                }
                return;
            } else if (opcode == 9) {
                send(out, new byte[] {(byte) 0x8a, 0});
            }
        }
    }

    static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        for (int read = 0, n; read < length; read += n) {
            if ((n = in.read(data, read, length - read)) < 0) {
                throw new IOException("the socket closed in a frame");
            }
        }
        return data;
    }
}
