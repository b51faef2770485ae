/*
 * Encodes the account parameters, posts them in the background, and turns the server's state code
 * into a toast on the account activity. With isCipher set, the constructor encrypts the query with
 * RC4 keyed by the app secret and hex-encodes the result. It also signs the plain query with
 * HMAC-SHA1 under the same secret and sends only k, a, h and v; without isCipher, the parameters
 * go out as given. doInBackground returns an AccountResponse or null, and onPostExecute branches
 * on null, on status 200, and on the activity's step and resetPassword fields.
 */
package app.health.request;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.health.account.AccountClient;
import app.health.account.AppKeys;
import app.health.view.AccountListener;
import app.health.view.AccountView;

import app.crypto.QueryBuilder;
import app.crypto.Rc4Cipher;
import app.text.StringUtils2;
import app.util.AppUtils;

import com.zendatro.API.CSSApi;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.SetAccountActivity;

import java.io.IOException;
import java.util.Locale;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRequestTask extends AsyncTask {
    /**
     * url is this prefix, then the host constant, a slash and the path; for path valid_acc_new it
     * ends in /valid_acc_new.
     */
    public String    baseUrl = "http://";
    public String    url;
    /**
     * The request body is fixed in the constructor, and doInBackground sends it unchanged.
     */
    public byte[]    bytes;
    /**
     * Expected to be an AccountClient.RequestCallback, because onPostExecute casts it to reach the
     * client's view.
     */
    public AccountListener listener;

    public AccountRequestTask(Context context, String path, TreeMap<String, String> tmp, boolean isCipher, AccountListener listener) {
        this.listener = listener;
        this.url = StringUtils2.appendThree(new StringBuilder().append(baseUrl), CSSApi.genTkHost, "/", path);
        AppKeys tkKeys = AppKeys.getInstance(context);
        if (isCipher) {
            String tkKey = tkKeys.appKey;
            // The secret must not be null, because key.toCharArray() below needs a value.
            String key = tkKeys.appSecret;
            String q = QueryBuilder.buildQuery(tmp, false);

            byte[] clk = QueryBuilder.toBytes(key.toCharArray());

            // The loop below works directly on this cipher's sbox and indices instead of calling a
            // method on it.
            Rc4Cipher rc4 = new Rc4Cipher(clk);

            byte[] v = QueryBuilder.toBytes(q.toCharArray());

            // RC4 keystream XOR, continuing from the cipher's current indices
            byte[] encrypted = new byte[v.length];
            // state refers to the cipher's own array, so the swaps below change rc4.sbox in place.
            byte[] state = rc4.sbox;
            int x = rc4.iIndex;
            int y = rc4.jIndex;
            for (int n = 0; n < v.length; n++) {
                // Each step moves x forward, adds S[x] to y, swaps S[x] with S[y], and XORs the
                // input byte with S[(S[x]+S[y]) mod 256]; & 0xff turns signed bytes into 0..255
                // and wraps sums, so 200+100 gives 44.
                x = (x + 1) & 0xff;
                y = (y + (state[x] & 0xff)) & 0xff;
                byte swap = state[x];
                state[x] = state[y];
                state[y] = swap;
                encrypted[n] = (byte) (state[((state[x] & 0xff) + (state[y] & 0xff)) & 0xff] ^ v[n]);
            }
            // Writing the indices back keeps rc4 in step with its changed sbox.
            rc4.iIndex = x;
            rc4.jIndex = y;
            final String a = AppUtils.bytesToHex(encrypted);

            String h = null;
            try {
                byte[] scrBytes2 = key.getBytes("UTF-8");
                // The HMAC is keyed by the secret's UTF-8 bytes and signs the plain query, not the
                // ciphertext.
                SecretKeySpec secretKey = new SecretKeySpec(scrBytes2, "HmacSHA1");
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(secretKey);
                byte[] dataBytes2 = q.getBytes("UTF-8");
                byte[] bytes2 = mac.doFinal(dataBytes2);
                // Any CR LF pairs are removed from the hex text; if anything in the block throws,
                // h stays null and is still added to the map.
                h = AppUtils.bytesToHex(bytes2).replace("\r\n", "");
            } catch (Exception e) {
            }

            // A new map takes the place of the caller's parameters, leaving the caller's object
            // unchanged, so only the key id, the ciphertext, the signature and version 1 are sent.
            tmp = new TreeMap<>();
            tmp.put("k", tkKey);
            tmp.put("a", a);
            tmp.put("h", h);
            tmp.put("v", "1");
        }
        // getBytes with no argument uses the platform default charset.
        bytes = QueryBuilder.buildQuery(tmp, false).getBytes();
    }

    @Override
    public Object doInBackground(Object[] objects) {
        AccountResponse response = null;
        try {
            // An IOException is printed and leaves the result null, which onPostExecute logs as
            // its -2 case.
            response = AppUtils.sendPostRequest(url, bytes);
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        return response;
    }

    @Override
    public void onPostExecute(Object response) {
        super.onPostExecute(response);
        // There is no feedback when the listener is missing or the client has no view set.
        if (listener == null) return;
        AccountView view = ((AccountClient.RequestCallback) listener).getClient().listener;
        if (view == null) return;
        // state stays -1 when the body is not JSON; a JSON object with no state field gives 0 from
        // optInt, so it reads as code 0.
        int state = -1;
        if (response != null) {
            int i = ((AccountResponse) response).state;
            if (i == 200) {
                String string = ((AccountResponse) response).body;

                try {
                    JSONObject jsonObject = new JSONObject(string);
                    state = jsonObject.optInt("state");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The view must be the account activity; any other AccountView implementation
                // makes this cast throw ClassCastException.
                SetAccountActivity activity = (SetAccountActivity) view;
                Log.e("SetAccountActivity", "onAccountResultSuccess  state = " + state);
                // Steps 0 and 1 use different message tables, each split by resetPassword; any
                // other step shows nothing.
                switch (activity.step) {
                    case 1: {
                        // Here state 0 shows success and closes the activity, and an unknown code
                        // such as 7 shows a generic failure that includes 7.
                        if (activity.resetPassword) {
                            switch (state) {
                                case 0:
                                    AppUtils.showToast(activity, "密码重置成功，需要重新登录");
                                    activity.finish();
                                    break;
                                case 1:
                                    AppUtils.showToast(activity, "api_key无需调用该接口（针对直接重置密码的方式）");
                                    break;
                                case 2:
                                    AppUtils.showToast(activity, "解密失败");
                                    break;
                                case 3:
                                    AppUtils.showToast(activity, "重置密码失败，参数缺失");
                                    break;
                                case 4:
                                    AppUtils.showToast(activity, "重置密码失败，验证码不匹配");
                                    break;
                                default:
                                    String str = String.format(Locale.getDefault(), "重置密码失败，错误码：%1$d。", state);
                                    AppUtils.showToast(activity, str);
                                    break;
                            }
                        } else {
                            // Without resetPassword, step 1 knows codes 0 to 5, and 0 again
                            // finishes the activity.
                            switch (state) {
                                case 0:
                                    AppUtils.showToast(activity, "帐号注册成功，需要重新登录");
                                    activity.finish();
                                    break;
                                case 1:
                                    AppUtils.showToast(activity, "开发者key无需验证激活");
                                    break;
                                case 2:
                                    AppUtils.showToast(activity, "帐号注册失败，验证码不匹配");
                                    break;
                                case 3:
                                    AppUtils.showToast(activity, "帐号注册失败，帐号格式不对");
                                    break;
                                case 4:
                                    AppUtils.showToast(activity, "帐号注册失败，解密错误");
                                    break;
                                case 5:
                                    AppUtils.showToast(activity, "帐号注册失败，参数缺失或key错误");
                                    break;
                                default:
                                    String str = String.format(Locale.getDefault(), "帐号注册失败，错误码：%1$d。", state);
                                    AppUtils.showToast(activity, str);
                                    break;
                            }
                        }
                    }
                    break;
                    case 0:
                        // Step 0 never finishes the activity; with resetPassword, states 0 and 2
                        // both report that the code request succeeded.
                        if (activity.resetPassword) {
                            switch (state) {
                                case 1:
                                    AppUtils.showToast(activity, "解密出错");
                                    break;
                                case 2:
                                case 0:
                                    AppUtils.showToast(activity, "验证码请求成功");
                                    break;
                                case 3:
                                    AppUtils.showToast(activity, "验证码请求失败,可能该手机号未注册过");
                                    break;
                                case 4:
                                    AppUtils.showToast(activity, "旧密码错误");
                                    break;
                                case 5:
                                    AppUtils.showToast(activity, "新密码过于简单");
                                    break;
                                case 6:
                                    AppUtils.showToast(activity, "验证码请求失败,请求的帐号属于社会化平台帐号，不需更改密码");
                                    break;
                                default:
                                    String str = String.format(Locale.getDefault(), "验证码请求失败，错误码：%1$d。", state);
                                    AppUtils.showToast(activity, str);
                                    break;
                            }
                        } else {
                            // Without resetPassword, only state 5 reports success; codes 1 to 4
                            // and 6 to 9 show specific errors.
                            switch (state) {
                                case 1:
                                    AppUtils.showToast(activity, "解密出错");
                                    break;
                                case 2:
                                    AppUtils.showToast(activity, "帐号参数缺失");
                                    break;
                                case 3:
                                    AppUtils.showToast(activity, "手机号参数缺失");
                                    break;
                                case 4:
                                    AppUtils.showToast(activity, "密码参数缺失");
                                    break;
                                case 5:
                                    AppUtils.showToast(activity, "验证码请求成功");
                                    break;
                                case 6:
                                    AppUtils.showToast(activity, "请求验证码失败，该手机号被已注册，换别的手机号吧");
                                    break;
                                case 7:
                                    AppUtils.showToast(activity, "请求验证码失败，帐号格式错误");
                                    break;
                                case 8:
                                    AppUtils.showToast(activity, "请求验证码失败，该手机号帐号来源错误，非oem帐号");
                                    break;
                                case 9:
                                    AppUtils.showToast(activity, "请求验证码失败，该手机号帐号格式禁止为email");
                                    break;
                                default:
                                    String str = String.format(Locale.getDefault(), "请求验证码失败，错误码：%1$d。", state);
                                    AppUtils.showToast(activity, str);
                                    break;
                            }
                        }
                        break;
                    default:
                        return;
                }
                return;
            } else {
                SetAccountActivity activity = (SetAccountActivity) view;
                // A status other than 200 is only logged: -1 as a network error and any other
                // value with its number, and no toast is shown.
                if (i == -1) {
                    Log.e("SetAccountActivity", "onAccountNetError");
                } else {
                    Log.e("SetAccountActivity", StringUtils2.appendInt("onAccountResultFail  i = ", i));
                }
            }
        } else {
            SetAccountActivity activity = (SetAccountActivity) view;

            // A null response, which comes from a failed send, is only logged.
            Log.e("SetAccountActivity", "onAccountResultFail  i = -2");
        }

    }
}
