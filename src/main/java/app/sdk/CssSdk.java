/*
 * Coordinates a device's command and file socket connections and plain HTTP calls. initialize
 * builds or reuses shared singletons, points the static config at them and starts a CmdConnectTask
 * thread that calls initCmdLongConnection until the command socket opens; that call must come
 * before initFileLongConnection, which reads the command service's address lists. closeConnections
 * tears both sockets down and then notifies the listener. httpRequest performs one GET or POST and
 * returns [status, body], and httpRequestWithRetry repeats it up to three times. Much state is
 * static, so config, instance, SocketService.instance and its executor are shared by every CssSdk.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;

import app.device.command.CommandProcessor;
import app.device.command.DeviceState;
import app.device.command.DevFileService;
import app.socket.FileService;
import app.socket.SocketReader;
import app.socket.SocketService;
import app.socket.SocketStatus;
import app.record.RecordManager;
import app.util.DevLog;

import device.command.BaseCallback;
import device.command.ExtendedCallback;
import device.command.FullCallback;

import okhttp3.OkHttpClient;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.ExecutorService;

@SuppressLint("UseSparseArrays")
public final class CssSdk {

    //连接线程
    public Thread connectThread;
    /**
     * Set by initialize to the shared SharedState instance.
     */
    public SharedState sdkHelper;
    /**
     * CmdConnectTask sets this true once the command connection opens, which ends its loop;
     * closeConnections sets it back to false.
     */
    public boolean closed;
    public int retryCount;
    public Context context;
    public String deviceKey;
    public BaseCallback listener;
    public ExtendedCallback fileListener;
    public FullCallback cmdListener;
    /**
     * Starts true; CmdReconnectTask keeps retrying for as long as it stays true.
     */
    public boolean running;

    //命令连接
    public SocketService cmdSocket;
    //文件连接
    public FileService fileSocket;
    //构造器
    public CssSdk(Context context, BaseCallback listener) {
        this.closed = false;
        this.running = true;
        this.context = context;
        this.listener = listener;
        // The narrower callback fields stay null unless listener also implements ExtendedCallback
        // or FullCallback.
        if (listener instanceof ExtendedCallback) {
            this.fileListener = (ExtendedCallback) listener;
        }
        if (listener instanceof FullCallback) {
            this.cmdListener = (FullCallback) listener;
        }
    }

    /**
     * Static DeviceState assigned by initialize; the connect and HTTP-retry methods read it,
     * passing null to new services if initialize has not run.
     */
    public static DeviceState config;
    public static CommandProcessor dataManager;
    /**
     * Static CssSdk handed to new SocketService and FileService objects, which can be a different
     * object from the instance argument the static methods receive.
     */
    @SuppressLint("StaticFieldLeak")
    public static CssSdk instance;
    public static String lastAddress;
    public static String lastTag;
    public static String pid;

    //连接文件 -> 长连接
    public static boolean initFileLongConnection(CssSdk instance, DeviceState config) {
        DevLog.log("DevCssSdkCSSApi", "initFileLongConnection");
        // Needs instance.cmdSocket already set by initCmdLongConnection; fileSocketAddresses must
        // hold at least as many entries as cmdSocketAddresses.
        String[] addresses = instance.cmdSocket.cmdSocketAddresses;
        int count = addresses.length;

        //拷贝地址和端口
        String[] hosts = new String[count];
        String[] ports = new String[addresses.length];
        for (int i = 0; i < count; i++) {
            SocketService service = instance.cmdSocket;
            hosts[i] = service.cmdSocketAddresses[i];
            // Index i pairs command host i with file port i: hosts [A, B] and ports ["9000",
            // "9001"] are tried as A:9000, then B:9001.
            ports[i] = service.fileSocketAddresses[i];
        }
        ExecutorService executor = SocketService.executor;
        // One FileService is created before the loop and reused for each address tried.
        instance.fileSocket = new FileService(executor, instance.listener, config, CssSdk.instance);

        //依次尝试每个地址，直到有一个连接成功
        int retry = 0;
        while (retry <= count - 1) {
            try {
                FileService fileService = instance.fileSocket;
                if (fileService != null) {
                    String host = hosts[retry];
                    // A non-numeric port throws NumberFormatException into the outer catch, which
                    // clears cyclingActive and stops trying further addresses.
                    int port = Integer.parseInt(ports[retry]);
                    DevLog.log("DevCssSdkFileService", "initializeFileLongConn");
                    boolean flag;
                    try {
                        fileService.connect(host, port);
                        fileService.startSockets(fileService.socket, fileService.outputStream, fileService.lock);
                        flag = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        flag = false;
                    }
                    // Only a successful connect followed by startSockets returns true; an
                    // IOException from either moves on to the next address.
                    if (flag) {
                        return true;
                    }
                }
                retry++;
                continue;
            } catch (Exception e) {
                config.cyclingActive = false;
                e.printStackTrace();
            }
            break;
        }

        // Reached when every address failed, the address list was empty, or a non-IO exception
        // broke the loop.
        return false;
    }

    //连接命令 -> 长连接
    public static boolean initCmdLongConnection(CssSdk instance, int retry, String cause) {
        //重试次数大于0时，丢弃旧的命令连接
        if (retry > 0) {
            // A positive retry discards the cached service so a fresh one is built below; with
            // retry 0 an existing service is reused.
            SocketService.instance = null;
        }

        DevLog.log("DevCssSdkCSSApi", "initCmdLongConnection, from " + cause);

        boolean flag;
        BaseCallback listener = instance.listener;
        DeviceState config = CssSdk.config;
        CssSdk sdk = CssSdk.instance;
        if (SocketService.instance == null) {
            // Built with this instance's listener but with the static config and static instance.
            SocketService.instance = new SocketService(listener, config, sdk);
        }
        SocketService cmdService = SocketService.instance;
        // Stored on instance so closeConnections and initFileLongConnection reach this same
        // service.
        instance.cmdSocket = cmdService;

        try {
            cmdService.connect();
            // start runs only after connect succeeds; an IOException from either yields false,
            // while other exceptions reach the caller.
            cmdService.start(cmdService.cmdSocket, cmdService.cmdOutput, cmdService.session);
            flag = true;
        } catch (IOException e) {
            e.printStackTrace();
            flag = false;
        }

        return flag;
    }

    public void closeConnections(){

        if(cmdSocket!=null){
            SocketService sck = cmdSocket;
            DevLog.log("DevCssSdkCmdService", "closeCommandSocket");

            // Both loop flags are cleared and the session state reset to 0 before the output
            // stream and socket close.
            sck.reader.running = false;
            sck.br.setRunning(false);
            //重置
            sck.session.state = 0;
            try {
                //关闭命令流
                sck.cmdOutput.close();
                //关闭Socket
                sck.cmdSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
                DevLog.log("DevCssSdkCmdService", "closeCmdWriteSocket closeCmdWriteSocket fail");
            }
            // notifyAll must run while holding the session's monitor; it wakes any thread waiting
            // on the session once the socket is closed.
            synchronized (sck.session) {
                sck.session.notifyAll();
            }
            //关闭线程池
            SocketService.executor.shutdownNow();
        }
        //关闭文件
        FileService fileService = fileSocket;
        if(fileService!=null){
            DevLog.log("DevCssSdkFileService", "closeFileSocket");
            SocketReader reader = fileService.buffer;
            // File teardown happens only when fileService.buffer is non-null; otherwise the file
            // socket is left as it is.
            if(reader!=null){
                reader.running = false;
                //停止向文件写
                fileService.writer.setRunning(false);
                fileService.lock.state = 0;
                try{
                    //关闭文件流
                    fileService.outputStream.close();
                    //关闭文件Socket
                    fileService.socket.close();
                }catch (IOException e){
                    e.printStackTrace();
                    DevLog.log("DevCssSdkFileService", "closeFileWriteSocket fail");
                }
                // Same monitor rule as for the session: lock is held while its waiters are woken.
                synchronized (fileService.lock){
                    fileService.lock.notifyAll();
                }
                fileService.executor.shutdownNow();
            }
        }


        closed = false;
        // listener must be non-null here; it is notified even when neither socket existed.
        listener.onGnssReady();

    }

    /**
     * {@code @return} {@code String[2]}->{@code [httpStateCode, httpResp]}
     */
    public final String[] httpRequest(String method, String url, byte[] args) {
        // Returns a two-slot array: slot 0 holds the status code once a response arrives and slot
        // 1 holds the body only for status 200, so a 404 GET gives ["404", null].
        String[] parts;
        //使用GET方法
        if("GET".equals(method)){
            DevLog.log("DevCssSdkCSSApi", url);
            parts = new String[2];
            HttpURLConnection connection = null;
            try {
                URL url2 = new URL(url);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                OkHttpClient client = builder.build();
                Proxy proxy = client.proxy();
                String protocol = url2.getProtocol();
                OkHttpClient.Builder proxyBuilder = client.newBuilder();
                proxyBuilder.proxy(proxy);
                OkHttpClient proxyClient = proxyBuilder.build();
                if (protocol.equals("http")) {
                    connection = (HttpURLConnection) url2.openConnection();
                } else {
                    if (!protocol.equals("https")) {
                        throw new IllegalArgumentException("Unexpected protocol: " + protocol);
                    }
                    connection = (HttpURLConnection) url2.openConnection();
                }
                // Connecting and reading each give up after 8 seconds with an IOException, caught
                // below with the array partly filled.
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                connection.setRequestMethod("GET");
                connection.connect();
                int responseCode = connection.getResponseCode();
                DevLog.log("DevCssSdkCSSApi", "dev_HttpGet responseCode:" + responseCode);
                parts[0] = String.valueOf(responseCode);
                if (responseCode == 200) {
                    InputStream inStream = connection.getInputStream();
                    connection.getContentLength();
                    ByteArrayOutputStream outstream = new ByteArrayOutputStream();
                    // Copies the stream in chunks of up to 1024 bytes until read returns -1.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int len = inStream.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        outstream.write(buffer, 0, len);
                    }
                    outstream.close();
                    inStream.close();
                    connection.disconnect();
                    // ISO-8859-1 maps each byte to one char, so byte 0xE9 becomes char 0xE9 and
                    // the raw bytes can be recovered from the string.
                    parts[1] = outstream.toString("ISO-8859-1");
                    return parts;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs after the early return as well.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            //其他请求方式按POST发送
        } else {
            parts = new String[2];
            try {
                HttpURLConnection httpUrl = (HttpURLConnection) new URL(url).openConnection();
                httpUrl.setDoOutput(true);
                httpUrl.setDoInput(true);
                httpUrl.setUseCaches(false);
                //添加POST请求方式
                httpUrl.setRequestMethod("POST");
                // The length comes from args, or "0" when args is null; writing a null args then
                // throws NullPointerException, caught below with both slots still null.
                httpUrl.setRequestProperty("Content-length", args != null ? "" + args.length : "0");
                httpUrl.setRequestProperty("Content-Type", "application/octet-stream");
                httpUrl.setRequestProperty("Connection", "Keep-Alive");
                httpUrl.setRequestProperty("Charset", "UTF-8");

                //所发送的命令
                OutputStream outStream = httpUrl.getOutputStream();
                outStream.write(args);
                outStream.close();

                int responseCode = httpUrl.getResponseCode();
                parts[0] = String.valueOf(responseCode);
                DevLog.log("DevCssSdkCSSApi", "dev_httpPost responseCode:" + responseCode);

                BufferedReader in = null;
                // For other codes only the error stream is opened and slot 1 stays null.
                if (responseCode == 200) {
                    InputStream inStream = httpUrl.getInputStream();
                    in = new BufferedReader((new InputStreamReader(inStream, "UTF-8")));
                    StringBuilder content = new StringBuilder();
                    String tempLine;
                    // readLine drops line breaks, so a body "a\nb" is returned as "ab".
                    while ((tempLine = in.readLine()) != null) {
                        content.append(tempLine);
                    }
                    parts[1] = content.toString();
                } else {
                    in = new BufferedReader(new InputStreamReader(httpUrl.getErrorStream()));
                }

                httpUrl.disconnect();
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A non-200 GET and every POST end here, as does any path whose exception was caught.
        return parts;
    }

    /**
     * {@code @return} {@code String[2]}->{@code [httpStateCode, httpResp]}//
     * 重试机制
     */
    @TargetApi(19)
    public String[] httpRequestWithRetry(String method, String url, byte[] args) {
        // At most three attempts: statuses 500, 500, 200 return the third response, and three
        // failures return null.
        int retryNum = 0;
        while (retryNum < 3) {
            BaseCallback listener = this.listener;
            if (listener != null) {
                // Each attempt with a listener discards the shared SocketService and builds a new
                // one, which the next initCmdLongConnection with retry 0 will reuse.
                SocketService.instance = null;
                DeviceState config = CssSdk.config;
                CssSdk sdk = CssSdk.instance;
                SocketService.instance = new SocketService(listener, config, sdk);
            }

            try {
                String[] resp = httpRequest(method, url, args);
                DevLog.log("DevCssSdkCSSApi", "dev_HttpRequest resp:" + resp[0]);
                // resp[0] is null when no response arrived, which also counts as a failed attempt.
                if ("200".equals(resp[0])) {
                    return resp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            retryNum++;
        }

        return null;
    }

    public boolean initialize() {
        DevLog.log("DevCssSdkCSSApi", "dev_Initialize");
        // Singletons are created only on first use, so a later initialize keeps the first context
        // and listener in CommandProcessor and RecordManager.
        if (DeviceState.instance == null) {
            DeviceState.instance = new DeviceState();
        }
        CssSdk.config = DeviceState.instance;

        //刷新文件缓存
        DevFileService.flush();

        Context context = this.context;
        DeviceState info = CssSdk.config;
        BaseCallback listener = this.listener;
        if (CommandProcessor.instance == null) {
            CommandProcessor.instance = new CommandProcessor(context, info, listener);
        }
        CssSdk.dataManager = CommandProcessor.instance;

        //添加Record
        Context sdkContext = this.context;
        DeviceState sdkInfo = CssSdk.config;
        BaseCallback sdkListener = this.listener;
        if (RecordManager.instance == null) {
            RecordManager.instance = new RecordManager(sdkContext, sdkInfo, sdkListener);
        }

        if (SharedState.instance == null) {
            SharedState.instance = new SharedState();
        }
        this.sdkHelper = SharedState.instance;

        // sosActive is set true just before the check, so each call starts a new CmdConnectTask
        // thread and returns true without waiting for it to connect.
        CssSdk.config.sosActive = true;
        CssSdk.config.cancelRequested = false;
        CssSdk.config.environmentMonitoring = false;

        if (CssSdk.config.sosActive) {
            new Thread(new CmdConnectTask(this)).start();
        } else {
            this.listener.onReset();
        }

        return true;
    }

    public SocketStatus getConnectionState() {
        FileService socketService = this.fileSocket;
        // Unknown when there is no file service or it has no socket yet.
        if(socketService == null){
            return SocketStatus.unknown;
        }
        Socket socket = socketService.socket;
        if(socket!=null)
        {
            // isClosed reports only a local close, so a socket dropped by the peer still reads as
            // alive.
            if(socket.isClosed()){
            return SocketStatus.file_socket_closed;
            }
            if(!socket.isClosed()){
                return SocketStatus.file_socket_alive;
            }
        }

        return SocketStatus.unknown;
    }
}
