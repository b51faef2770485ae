/*
 * Holds the app's process-wide services and state, building most of them on first use: one Volley
 * request queue, a Volley image loader on top of it, a signal manager, a test-paper device and a
 * shared Jackson mapper. onCreate stores the instance, sets up the global Universal Image Loader,
 * picks the API base URLs from saved preferences or from resources, builds the Fitness client if
 * it is enabled, and sets up the SDK singleton and log switches. Because it registers itself for
 * activity lifecycle callbacks, it can track the last resumed BaseActivity. onTrimMemory and the
 * static pause and resume hooks record background state and pause times.
 */
package com.privonex.health.hppatient.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import androidx.databinding.ObservableBoolean;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.obrilio.ui.ObriLioActivity;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;

import app.analytics.Analytics;
import app.analytics.AnalyticsProperty;
import app.net.request.ApiClient;
import app.prefs.PreferenceStore;
import core.health.patient.app.common.signal.SignalHandler;
import app.signal.SignalManager;
import core.health.patient.app.common.signal.transport.SignalTransport;
import app.util3.AppUtils;
import app.api.ApiUrls;
import app.device.testpaper.TestPaperDevice;
import core.health.patient.app.service.registration.DeviceRegistration;
import core.health.patient.app.service.registration.DeviceRegistrationListener;
import app.health.HealthDeviceManager;
import core.meter.base.TraceLog;
import app.database.DebugLog;
import core.meter.settings.ConfigInfo;
import app.util.DevLog;
import app.bind.DeviceListLoader;
import vendor.health.sdk.SdkLog;
import vendor.health.sdk.SdkManager;
import vendor.health.sdk.SdkPreferences;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public class AppController extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Default tag that addToRequestQueue puts on requests; cancelPendingRequests(TAG) cancels all
     * requests queued without their own tag.
     */
    public static final String TAG = AppController.class.getSimpleName();

    /**
     * Set in onCreate, so getInstance and getAppContext return null before onCreate has run.
     */
    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    /**
     * Written only by the static activityPaused and activityResumed, not by this class's lifecycle
     * callbacks.
     */
    private static boolean activityVisible;
    public static final boolean isUseCustomBleDevService = false;
    private static long lastPausedOn;
    /**
     * Observable for data binding; onCreate sets it from whether the SDK preference login_tk is
     * non-empty.
     */
    public static final ObservableBoolean isLogin = new ObservableBoolean(false);
    public static final ObservableBoolean isShowUploadButton = new ObservableBoolean(false);
    private TestPaperDevice dnurseManager;
    private SignalManager socket;
    private BaseActivity activity;
    private GoogleApiClient client;
    /**
     * Set when the UI is hidden in onTrimMemory, cleared when any activity is created or
     * destroyed, and cleared again when getWasInBackground reads it.
     */
    private boolean wasInBackground;
    private int wasInForeground = 0;
    private static ObjectMapper objectMapper;


    /**
     * Synchronized, so concurrent first calls still build only one mapper, and all callers then
     * share it.
     */
    public synchronized static ObjectMapper getObjectMapper() {
        if (objectMapper == null) {
            ObjectMapper mapper = new ObjectMapper();
            // Published before it is configured; callers cannot see it half-set because they wait
            // on the same lock.
            objectMapper = mapper;
            // enable ACCEPT_SINGLE_VALUE_AS_ARRAY on the deserialization config
            DeserializationFeature feature = DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY;
            DeserializationConfig config = mapper.getDeserializationConfig();
            int features = config.getDeserializationFeatures();
            // OR-ing the feature's bit into the current set changes the value only if the bit was
            // clear; for example, with the bit clear the values differ and config.with(feature) is
            // installed, while if it is already set the old config is kept. With the feature on, a
            // single JSON value where a list is expected is read as a one-element list.
            int newFeatures = features | feature.getMask();
            mapper.setConfig(newFeatures != features
                    ? config.with(feature)
                    : config);
        }
        return objectMapper;
    }


    /**
     * Configures the global Universal Image Loader singleton; onCreate calls it before any image
     * can be shown.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Priority 3 is below Thread.NORM_PRIORITY (5), so image threads yield to the UI.
        config.threadPriority(3);
        // Keeps one decoded size per image URI in memory instead of one per requested view size.
        config.denyCacheImageMultipleSizesInMemory();
        Md5FileNameGenerator md5FileNameGenerator = new Md5FileNameGenerator();
        config.diskCacheFileNameGenerator(md5FileNameGenerator);
        // 50 * 1024 * 1024 = 52,428,800 bytes, that is 50 MiB of cached files named by MD5 of the
        // URI.
        config.diskCacheSize(50 * 1024 * 1024);

        // LIFO loads the most recently requested image first, so rows just scrolled into view load
        // before ones requested earlier.
        QueueProcessingType processingType = QueueProcessingType.LIFO;
        config.tasksProcessingOrder(processingType);

        com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // fill in defaults for everything left unset
        // If the LRU cache cannot be opened (IOException), the error is logged and an
        // unlimited cache in the same place is used instead, so a disk cache always exists.
        // An eighth of the maximum heap, for example 32 MiB on a 256 MiB heap.
        ImageLoaderConfiguration configuration = config.build();
        imageLoader.init(configuration);
    }

    /**
     * Registers the push token with the server only when the auth token is non-empty, the primary
     * pid equals the user uuid, and the GCM token is non-null and non-empty. The form goes through
     * ApiClient.getForm, and DeviceRegistrationListener, wrapping addDevice, handles the reply.
     */
    public void addDeviceForUserWithUUID() {
        String regId = PreferenceStore.getGcmToken(getAppContext());
        if (!PreferenceStore.getUserAuthToken(getAppContext()).equals("") && PreferenceStore.getPrimaryPid(getAppContext()).equals(PreferenceStore.getUserUuid(getAppContext())) && regId != null && !regId.isEmpty()) {

            if(!PreferenceStore.getUserAuthToken(getAppContext()).equals("")){
                DeviceRegistration addDevice = new DeviceRegistration();
                String pushToken = PreferenceStore.getGcmToken(getAppContext());
                // keys and values are parallel arrays: values[i] is sent under keys[i], and userId
                // goes out empty.
                String[] keys = {"pushToken", "deviceName", "uuid", "userId"};
                String[] values = new String[4];
                values[0] = pushToken;
                String emptyString = ApiUrls.emptyString;
                values[1] = "Android";
                values[2] = AppUtils.getDeviceUniqueId(getAppContext());
                values[3] = "";
                for (int i = 0; i < 4; i++) {
                    String key = keys[i];
                    String value = values[i];
                }
                ApiClient apiClient = new ApiClient(ApiUrls.organizationsCountUrl, false, null);
                apiClient.getForm(getAppContext(), keys, values, new DeviceRegistrationListener(addDevice));
            }

        }
    }

    /**
     * Builds the queue on first use through getRequestQueue.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Tags are compared with ==, so a String equal to the tag but a different object does not
     * match. The null check runs only once a queue exists, so a null tag before then is ignored
     * silently.
     */
    public void cancelPendingRequests(final Object tag) {
        RequestQueue requestQueue = this.mRequestQueue;
        if (requestQueue != null) {
            if (tag == null) {
                throw new IllegalArgumentException("Cannot cancelAll with a null tag");
            }
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return request.getTag() == tag;
                }
            });
        }
    }

    /**
     * Built on first call: a disk cache in the cache directory's volley folder, a HurlStack
     * network, and a queue started before it is stored.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            Context applicationContext = getApplicationContext();
            File cacheDir = new File(applicationContext.getCacheDir(), "volley");
            try {
                String packageName = applicationContext.getPackageName();
                int versionCode = applicationContext.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException unused) {
            }
            BasicNetwork network = new BasicNetwork(new HurlStack());

            RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
            // stop any running dispatchers, then start new ones
            queue.start();
            mRequestQueue = queue;
        }
        return mRequestQueue;
    }

    /**
     * Built on first call with a new transport and handler; later calls return the same manager.
     */
    public SignalManager getSocket() {
        if (socket == null) {
            SignalManager.SignalManagerBuilder builder = new SignalManager.SignalManagerBuilder();
            String socketUrl = ApiUrls.socketUrl;
            builder.transport = new SignalTransport();
            builder.handler = new SignalHandler();
            socket = new SignalManager(builder, null);
        }
        return socket;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, because the URL resolution below calls getAppContext.
        mInstance = this;
        initImageLoader(this);
        // "0" marks the app as foreground at start; onTrimMemory writes "1" when the UI is hidden.
        PreferenceStore.setBackgroundStatus(this, "0");
        setBasePropertiesForAnalytics();
        // After this call, onActivityResumed and the other callbacks run for every activity in the
        // process.
        registerActivityLifecycleCallbacks(this);

        try {
            // A non-empty APP_BASE_URL stored in MELSAVEL overrides the built-in URLs,
            // flagged "1". An empty value, or any exception while reading, falls back to the
            // resource strings, flagged "0".
            if(!getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("APP_BASE_URL", "").equals("")){
                ApiUrls.updateBaseUrls(getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("APP_BASE_URL", ""),
                        getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("APP_CC_URL", ""),
                        getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("APP_OPERATIONS_URL", ""), "1");
            }else {
                ApiUrls.updateBaseUrls(getAppContext().getResources().getString(R.string.BASE_URL),
                        getAppContext().getResources().getString(R.string.BASE_URL_CC_API),
                        getAppContext().getResources().getString(R.string.OPERATIONS_BASE_URL), "0");
            }
        }catch (Exception e){
            ApiUrls.updateBaseUrls(getAppContext().getResources().getString(R.string.BASE_URL),
                    getAppContext().getResources().getString(R.string.BASE_URL_CC_API),
                    getAppContext().getResources().getString(R.string.OPERATIONS_BASE_URL), "0");
        }

        // The Fitness client exists only if this preference was on at start; otherwise
        // getGoogleApiClient returns null.
        if (PreferenceStore.isGoogleFitEnabled(this)) {
            if (client == null) {
                buildGoogleApiClient();
            }
        }

        HealthDeviceManager healthDeviceManager = HealthDeviceManager.instance;
        DebugLog.enabled = true;
        DeviceListLoader.defaultCacheKey = "zydb";
        SdkManager sdkManager = SdkManager.getInstance();
        // Locks the SDK singleton so its context, id, key and preferences are set as one step.
        // Preferences are assigned only when unset, so an earlier value is kept.
        synchronized (sdkManager) {
            sdkManager.context = this;
            ConfigInfo configInfo = ConfigInfo.from(this);
            sdkManager.id = configInfo.id;
            sdkManager.key = configInfo.key;
            Context sdkContext = sdkManager.context;
            if (SdkPreferences.preferences == null) {
                SdkPreferences.preferences = PreferenceManager.getDefaultSharedPreferences(sdkContext.getApplicationContext());
            }
        }
        SdkLog.enabled = true;
        DevLog.enabled = true;
        TraceLog.enabled = true;

        // True exactly when login_tk is stored and non-empty; a missing key reads as "" and gives
        // false.
        isLogin.set(!TextUtils.isEmpty(SdkPreferences.getString("login_tk", "")));

        loadBundle();
        super.onCreate();
    }


    @Override
    public void onTrimMemory(int level) {
        // the user interface has moved to the background
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            PreferenceStore.setBackgroundStatus(this, "1");
            wasInBackground = true;

            PreferenceStore.setAppRemember(true, this);

            // The default time is stamped only when APP_REMEMBER_SESSION is false or absent, which
            // defaults to false.
            if(!getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getBoolean("APP_REMEMBER_SESSION", false)) {
                Locale defaultLocale = AppUtils.defaultLocale;
                PreferenceStore.setDefaultTime(Calendar.getInstance().getTimeInMillis(), this);
            }

        }

        super.onTrimMemory(level);
    }

    /**
     * A null or empty tag falls back to TAG, because TextUtils.isEmpty is true for both.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }


    /**
     * Stores the pause time in milliseconds since the epoch, which getLastPausedOnInMilli returns
     * later.
     */
    public static void activityPaused() {
        activityVisible = false;
        setLastPausedOnInMilli(Calendar.getInstance().getTimeInMillis());
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    /**
     * Only builds the client and never connects it; the connection callbacks do nothing with the
     * connection. The scopes ask for write access to body, location and nutrition fitness data.
     */
    private void buildGoogleApiClient() {
        if (client == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addApi(Fitness.BLE_API);
            builder.addApi(Fitness.SENSORS_API);
            builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"));
            builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.location.write"));
            builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.nutrition.write"));

            builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                @Override
                public void onConnected(Bundle bundle) {
                    String tag = AppController.TAG;
                }

                @Override
                public void onConnectionSuspended(int i) {
                }
            });

            client = builder.build();
        }
    }

    public static Context getAppContext() {
        return mInstance;
    }

    /**
     * Synchronized, yet it only reads the field set in onCreate.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public static long getLastPausedOnInMilli() {
        return lastPausedOn;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    private void setBasePropertiesForAnalytics() {
        Analytics.setBaseProperty(AnalyticsProperty.PROPERTY_SOURCE, "android");
        Analytics.setBaseProperty(AnalyticsProperty.PROPERTY_ANALYTICS_VERSION, "2.0");
    }

    private void setCurrentActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public static void setLastPausedOnInMilli(long timeInMilli) {
        lastPausedOn = timeInMilli;
    }

    @Override
    public void attachBaseContext(Context base) {

        MultiDex.install(getAppContext());
        super.attachBaseContext(base);
    }

    public BaseActivity getCurrentActivity() {
        return activity;
    }

    public TestPaperDevice getDnurseManager() {
        if (dnurseManager == null) {
            dnurseManager = new TestPaperDevice(getAppContext());
        }
        return dnurseManager;
    }

    public GoogleApiClient getGoogleApiClient() {
        return client;
    }

    /**
     * Calls getRequestQueue first so mRequestQueue is non-null when passed to the Volley image
     * loader, which caches bitmaps in an LruBitmapCache.
     */
    public ImageLoader getImageLoader() {
        getRequestQueue();
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(mRequestQueue, new LruBitmapCache());
        }
        return mImageLoader;
    }

    /**
     * Read-once flag: the first call after the UI was hidden returns true and resets it, so a
     * second call returns false until the next hide.
     */
    public boolean getWasInBackground() {
        if (wasInBackground) {
            wasInBackground = false;
            return true;
        }
        return false;
    }

    /**
     * Empty; onCreate calls it as its final step before super.onCreate.
     */
    public void loadBundle() {
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creating an activity means the app is in use again, so the background flag is dropped.
        wasInBackground = false;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        wasInBackground = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only BaseActivity instances are recorded. Others leave the previous value, and nothing
        // clears it on pause or destroy.
        if (activity instanceof BaseActivity) {
            setCurrentActivity((BaseActivity) activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }


    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }


    public void onApplicationEnteringForeground() {
        // If no BaseActivity has been resumed yet, getCurrentActivity is null, and null instanceof
        // is false, so fetchServerSettings receives null.
        if (!(getCurrentActivity() instanceof ObriLioActivity)) {
            AppUtils.fetchServerSettings(getCurrentActivity());
        }
    }

}
