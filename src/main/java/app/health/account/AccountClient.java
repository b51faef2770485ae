/*
 * Builds account requests and hands each one to an AccountRequestTask, which posts it in the
 * background and reports back through a RequestCallback tied to this client. The constructor loads
 * the app keys first and picks the endpoint path: ThirdRegApiPath when isUseTkApi is true, ApiPath
 * otherwise. The task reads the listener field when a response arrives.
 */
package app.health.account;

import android.content.Context;
import android.text.TextUtils;

import app.health.request.AccountRequestTask;
import app.health.view.AccountListener;
import app.health.view.AccountView;

import java.util.Objects;
import java.util.TreeMap;

public class AccountClient {
    public Context    context;
    public AccountView  listener;
    public ApiPath   apiPath;

    public AccountClient(Context context, boolean isUseTkApi) {
        this.context = context;
        // Creates and caches the shared AppKeys before any request task needs them.
        Objects.requireNonNull(AppKeys.getInstance(context));
        apiPath = isUseTkApi ? new ThirdRegApiPath() : new ApiPath();
    }

    public synchronized void login(String account, String mobilePhone, String password) {
        account = account.contains("@") ? account.split("@")[0] : account;
        // A null or empty password is replaced with a fixed default.
        password = TextUtils.isEmpty(password) ? "1234" : password;
        TreeMap<String, String> tmp = new TreeMap<>();
        tmp.put("acc", account);
        tmp.put("mp", mobilePhone);
        tmp.put("pwd", password);
        post(apiPath.getPath(), tmp, true);
    }

    public final void post(String path, TreeMap<String, String> tmp, boolean isCipher) {
        AccountRequestTask rt = new AccountRequestTask(context, path, tmp, isCipher, new RequestCallback());
        // AsyncTask runs doInBackground off the main thread and then onPostExecute back on it.
        rt.execute(new String[0]);
    }

    // Gives the request task access to the client's current view when the result arrives
    public class RequestCallback implements AccountListener {
        public AccountClient getClient() {
            return AccountClient.this;
        }
    }
}
