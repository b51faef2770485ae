/*
 * Keeps one shared upload connection and reports its state. activate() either posts init_ok
 * straight to the handler or runs an activation pipeline on the io scheduler. uploadData() turns
 * one reading into a JSON string and an encoded byte payload off the main thread. SocketHandler
 * runs on the main looper and turns status codes into log lines, upload-button visibility, another
 * activation or a reset. The manager and handler share public fields: running gates uploads,
 * pendingData holds the reading being sent, and reset() clears deviceId and running.
 */
package app.bind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.bind.callback.CssListener;
import app.common.Logger;
import app.common.Param;
import app.common.PayloadUtils;
import app.common.Result;
import app.data.BpReading;
import app.data.CountReading;
import app.data.DataFile;
import app.data.DoubleReading;
import app.data.EcgReading;
import app.data.ProbeReading;
import app.data.Timestamped;
import app.health.HealthDeviceManager;
import app.health.monitor.measure.DeviceOwnerListener;
import app.sdk.CssSdk;
import app.session.SdkSession;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.privonex.health.hppatient.controller.AppController;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>描述</b>：WS连接管理
 */
public class CssSocketManager {

    /**
     * Shared manager, created on the first getInstance() call.
     */
    public static CssSocketManager instance;

    //数据上传处理器
    public SocketHandler handler;

    //CSS dev id
    public String deviceId;

    /**
     * Set true when uploadData() starts sending and set false in its error path.
     */
    public boolean uploading;

    //该连接是否正常
    public boolean running;

    public boolean ready;


    /**
     * Checks for null before and after taking the class lock, so only a thread that still finds it
     * null inside the lock builds the manager. The handler is then created as an inner instance
     * bound to the application controller's main looper.
     */
    public static CssSocketManager getInstance() {
        if (instance == null) {
            synchronized (CssSocketManager.class) {
                if (instance == null) {
                    instance = new CssSocketManager();
                    instance.handler = instance.new SocketHandler(AppController.getInstance());
                }
            }
        }
        return instance;
    }


    /**
     * Wraps an OnSubscribe so its work runs on the RxJava io scheduler; nothing runs until
     * subscribe() is called.
     */
    public static <T> Observable<T> createObservable(Observable.OnSubscribe<T> pub) {
        return Observable.create(pub).subscribeOn(Schedulers.io());
    }


    /**
     * 激活服务
     */
    public synchronized void activate() {
        SdkSession session = SdkSession.getInstance();
        // Throws NullPointerException before any activation check when the session has no
        // uploader.
        Objects.requireNonNull(session.uploader);
        // Server type 2 counts as already activated. Any other value builds an observable from
        // ActiveReviewCallback on the io scheduler, maps it through VirtActivateCallback and hands
        // the result to ActiveReviewErrorCallback on the main thread.
        boolean activated = CssSdk.config.serverType == 2;
        if (Logger.debug) {
            Logger.log(getClass().getSimpleName(), "checkSocketActive：" + (activated ? "模块已激活" : "模块未激活，开始激活"));
        }

        //activate
        if (activated) {
            // Already active, so post init_ok, which the handler turns into showing the upload
            // button.
            this.handler.sendEmptyMessage(SocketHandler.init_ok);

        } else {
            //激活模块
            createObservable(new ActiveReviewCallback(this))
                    .map(new VirtActivateCallback(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActiveReviewErrorCallback(this));
        }
    }


    public final Observable<Result<List<Timestamped>>> queryUsage(DataFile type, Class<? extends Timestamped> clz,
                                                                  long timeline, int maxCount) {
        synchronized (this) {
            synchronized (this) {
                final String usage = type.usage;
                new StringBuilder().append("Type usage:").append(usage).append(", devId:");
                // always fails with a NullPointerException
                throw null;
            }
        }
    }


    /**
     * 上传数据
     */
    public final synchronized void uploadData(final DataFile dataFile, Timestamped reading) {
        // Uploads are refused while running is false, the state reset() leaves behind.
        if (!running) {
            if (Logger.debug) {
                Logger.log(getClass().getSimpleName(), "uploadData - CssSocket is not running ," + "you can not upload any data.");
            }
            return;
        }

        // Parks the reading on the handler so the upload_ok case can log it and upload_fail can
        // clear it.
        uploading = true;
        this.handler.pendingData = reading;

        // Copied to a final local for use inside the anonymous OnSubscribe, which runs on the io
        // thread.
        final Timestamped b = reading;
        createObservable(new Observable.OnSubscribe<byte[]>() {
            @Override
            public void call(Subscriber<? super byte[]> e) {
                String json;
                try {
                    // The JSON always carries ts, and the other keys depend on the DataFile
                    // ordinal. Reordering that enum changes which cast and keys apply, and a
                    // reading of the wrong class throws ClassCastException. For example, ordinal 0
                    // expects a BpReading and adds sp, dp and hr.
                    JSONObject object = new JSONObject();
                    object.putOpt("ts", b.getTimestamp());
                    switch (dataFile.ordinal()) {
                        case 0: {
                            BpReading bp = (BpReading) b;
                            object.putOpt("sp", bp.getSystolic());
                            object.putOpt("dp", bp.getDiastolic());
                            object.putOpt("hr", bp.getPulse());
                            break;
                        }
                        case 1: {
                            double temperature = ((ProbeReading) b).getPercent();
                            object.putOpt("temp", temperature);
                            break;
                        }
                        case 2: {
                            CountReading ox = (CountReading) b;
                            object.putOpt("ox", ox.getValue());
                            object.putOpt("hr", ox.getCount());
                            break;
                        }
                        case 3: {
                            EcgReading ecg = (EcgReading) b;
                            object.putOpt("duration", ecg.getDuration());
                            object.putOpt("hr", ecg.getCount());
                            object.putOpt("rr", ecg.getRespiratoryRate());
                            object.putOpt("hrv", ecg.getHrv());
                            object.putOpt("mood", ecg.getMood());
                            object.putOpt("wave", ecg.getWave());
                            break;
                        }
                        case 4: {
                            double value = ((DoubleReading) b).getValue();
                            object.putOpt("temp", value);
                            break;
                        }
                        default:
                            break;
                    }
                    json = object.toString();
                } catch (JSONException ex) {
                    // A JSON failure is only printed, and the payload is then built from an empty
                    // string instead of aborting the upload.
                    ex.printStackTrace();
                    json = "";
                }

                byte[] bytes;
                // A second switch on the same ordinal adds labelled values with units to the
                // encoded payload. For example, a BpReading with pulse 72 gives Param HR =
                // "72bpm", and an EcgReading's respiratory rate and HRV go in without units.
                switch (dataFile.ordinal()) {
                    case 0: {
                        BpReading bp = (BpReading) b;
                        Param[] params = new Param[3];
                        params[0] = new Param<>("HR", bp.getPulse() + "bpm");
                        params[1] = new Param<>("SBP", bp.getSystolic() + "mmHg");
                        params[2] = new Param<>("DBP", bp.getDiastolic() + "mmHg");
                        bytes = PayloadUtils.encode(dataFile, json, params);
                        break;
                    }
                    case 1: {
                        double temperature = ((ProbeReading) b).getPercent();
                        Param[] params = new Param[1];
                        params[0] = new Param<>("temperature", temperature + "℃");
                        bytes = PayloadUtils.encode(dataFile, json, params);
                        break;
                    }
                    case 2: {
                        CountReading ox = (CountReading) b;
                        Param[] params = new Param[2];
                        params[0] = new Param<>("HR", ox.getCount() + "bpm");
                        params[1] = new Param<>("SpO₂", ox.getValue() + "%");
                        bytes = PayloadUtils.encode(dataFile, json, params);
                        break;
                    }
                    case 3: {
                        EcgReading ecg = (EcgReading) b;
                        Param[] params = new Param[3];
                        params[0] = new Param<>("BR", String.valueOf(ecg.getRespiratoryRate()));
                        params[1] = new Param<>("HR", ecg.getCount() + "bpm");
                        params[2] = new Param<>("HRV", String.valueOf(ecg.getHrv()));
                        bytes = PayloadUtils.encode(dataFile, json, params);
                        break;
                    }
                    case 4: {
                        double value = ((DoubleReading) b).getValue();
                        Param[] params = new Param[1];
                        params[0] = new Param<>("temperature", value + "mmol/L");
                        bytes = PayloadUtils.encode(dataFile, json, params);
                        break;
                    }
                    default:
                        // Ordinals without a case send the JSON text alone, with no labelled
                        // params.
                        bytes = PayloadUtils.toBytes(json);
                        break;
                }
                // Emits exactly one payload, then completes.
                e.onNext(bytes);
                e.onCompleted();
            }
        }).subscribe(new Subscriber<byte[]>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(byte[] bytes) {
                Logger.log("HmLoadDataTool", "uploadData - You forget to set member.Please do *setMember()*");
            }

            @Override
            public void onError(Throwable eff) {
                // Any error while building the payload clears uploading and posts upload_fail,
                // which drops pendingData on the main thread.
                CssSocketManager.this.uploading = false;
                CssSocketManager.this.handler.sendEmptyMessage(SocketHandler.upload_fail);
            }
        });
    }


    /**
     * Releases the shared SdkSession and clears deviceId and running. Later uploadData() calls
     * then return early until running is true again.
     */
    public synchronized void reset() {
        SdkSession.release();
        deviceId = "";
        running = false;
    }


    /**
     * Bound to the main looper, so statuses posted from the io thread through sendStatus or
     * sendEmptyMessage are handled on the UI thread. The constants below are the message codes it
     * switches on.
     */
    @SuppressLint("HandlerLeak")
    public class SocketHandler extends Handler {

        static final int activate_ok = 2;

        static final int init_ok = 3;

        static final int socket_fail = 4;

        static final int unbind_ok = 5;

        static final int upload_ok = 0;

        static final int upload_fail = 1;

        static final int need_bind = 6;

        static final int socket_closed = 7;

        static final int remote_unbind = 8;

        //监听
        public CssListener listener;

        //正在上传的结果数据
        public Timestamped pendingData;

        /**
         * Private, so only getInstance() creates it; the context only supplies its main looper.
         */
        private SocketHandler(Context context) {
            super(context.getMainLooper());
        }

        /**
         * Posts a status code with a string payload. Of the handled cases, only socket_fail and
         * socket_closed read it, as the failure reason.
         */
        void sendStatus(int state, String data) {
            Message message = new Message();
            message.what = state;
            message.obj = data;
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Reads the listener once; with no listener set, every message, failures included, is
            // ignored.
            CssListener listener = this.listener;
            if (listener != null) {
                switch (msg.what) {
                    case upload_ok://上传数据成功
                        // Success keeps pendingData in place; only upload_fail clears it.
                        Timestamped data = pendingData;
                        Log.e("startUpCssDev", "Successful data upload");
                        if (data != null) {
                            Log.e("startUpCssDev", "onDataUploadSuccess:" + data.toString());
                        }
                        break;

                    case upload_fail://上传数据失败
                        pendingData = null;
                        Log.e("startUpCssDev", "Data upload failed...");
                        break;
                    case activate_ok:
                        Log.e("startUpCssDev", "CSS Socket...");
                        // Calls activate() again. That posts init_ok if the server type now reads
                        // as activated, and otherwise starts the activation pipeline again.
                        CssSocketManager.getInstance().activate();
                        break;

                    case init_ok:
                        Log.e("startUpCssDev", "CSS Socket");
                        // init_ok is the only case that shows the upload button; socket_fail hides
                        // it.
                        AppController.isShowUploadButton.set(true);
                        break;

                    case need_bind:
                        // Assumes the listener is a DeviceOwnerListener; any other listener type
                        // makes this case throw ClassCastException.
                        DeviceOwnerListener ownerListener = (DeviceOwnerListener) listener;
                        Log.e("startUpCssDev", "CSS Socket");
                        // Reactivates only while the fragment's device list holds devices.
                        if (ownerListener.owner.deviceAdapter.items.size() > 0) {
                            CssSocketManager.getInstance().activate();
                        } else {
                            Log.e("startUpCssDev", "onInitializeSuccessNeed to bind");
                        }
                        break;

                    case socket_fail://socket fail;
                        // The reason is the Message obj set by sendStatus; a plain
                        // sendEmptyMessage leaves it null, so "null" is logged.
                        String reason = (String) msg.obj;
                        Log.e("startUpCssDev", "CSS Socket，reason:" + reason);
                        AppController.isShowUploadButton.set(false);
                        // Drops the device connection, then resets, so running becomes false and
                        // uploads stop.
                        HealthDeviceManager.getInstance().disconnect();
                        CssSocketManager.getInstance().reset();
                        break;

                    case socket_closed:
                        // Same teardown as socket_fail, but the upload button is left as it was.
                        String reason2 = (String) msg.obj;
                        Log.e("startUpCssDev", "CSS Socket，reason:" + reason2);
                        HealthDeviceManager.getInstance().disconnect();
                        CssSocketManager.getInstance().reset();
                        break;

                    case remote_unbind:
                        Log.e("startUpCssDev", "CSS Socket");
                        break;

                    case unbind_ok:
                        Log.e("startUpCssDev", "CSS Socket");
                        break;
                }
            }
        }
    }

}
