/*
 * Maps an ApiResult carrying a {host, otp} array into an ApiResult<Boolean> that keeps the
 * original status code and reports whether activation succeeded. When the array is non-null and an
 * uploader is present in the SdkSession, it POSTs to the host's virt_act path with the SDK pid,
 * the otp and the stored login token. A 200 reply updates the global CssSdk.config, and every
 * other path returns false.
 */
package app.bind;

import app.core.ApiResult;
import app.core.BaseResult;
import app.http.HttpUtils;
import app.util.DevLog;
import app.sdk.CssSdk;
import app.sdk.Pair;
import app.session.SdkSession;

import rx.functions.Func1;

import vendor.health.sdk.SdkPreferences;

public class VirtActivateCallback implements Func1 {

    public VirtActivateCallback(CssSocketManager socket) {
    }

    @Override
    public Object call(Object o) {
        BaseResult value = (ApiResult) o;
        boolean result = false;
        String[] hostOtpPair = (String[]) value.data;
        // Null data, as emitted for a non-200 active-review status, skips the request and yields
        // false.
        if (null != hostOtpPair) {
            String host = hostOtpPair[0];
            String otp = hostOtpPair[1];
            String acc = SdkPreferences.getString("login_tk", "");
            if (null != SdkSession.getInstance().uploader) {
                HttpUtils http = HttpUtils.getInstance();
                DevLog.debug("DevCssSdkHttpUtils", "virt_act");
                Pair response = new Pair<>();
                // The POST sends a 100-byte array of zeros as its body.
                byte[] body = new byte[100];
                String url = String.format("http://%s/virt_act?pid=%s&otp=%s&acc=%s", host, CssSdk.pid, otp, acc);
                // the query carries the otp and the login token, so only the address is logged
                DevLog.debug("DevCssSdkHttpUtils", "active url\uff1a" + String.format("http://%s/virt_act", host));
                String[] reply = http.getClient().httpRequestWithRetry("POST", url, body);
                // A null reply means no response, so response is nulled and the status check below
                // fails.
                if (reply == null) {
                    response = null;
                } else {
                    response.first = Integer.valueOf(reply[0]);
                    response.second = reply[1];
                }
                Integer responseCode;
                if (response != null && (responseCode = (Integer) response.first) != null
                        && responseCode == 200) {
                    // reply body is "platAddress,devHost"
                    String[] vals = ((String) response.second).split(",");
                    CssSdk.config.platAddress = vals[0];
                    CssSdk.config.devHost = vals[1];
                    CssSdk.config.activeHost = host;
                    CssSdk.config.serverType = 2;
                    result = true;
                }
            }
        }
        return new ApiResult<>(value.code, result);
    }
}
