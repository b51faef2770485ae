/*
 * Fills ThermStore.fileIds from the device's remote head file and emits whether a file list is
 * available. If the list already has entries, it emits true without a request. Otherwise it
 * fetches the head file over HTTP, splits its text on commas and adds each non-empty id.
 */
package app.bind;

import android.text.TextUtils;

import app.common.HttpClient;
import app.common.Logger;
import app.health.model.TypedHolder;

import rx.Observable;
import rx.Subscriber;

/**
 * <b>描述</b>：从“头文件”引入文件名
 */
public class HeadFileLoader implements Observable.OnSubscribe<Boolean> {

    public final ThermStore store;

    public HeadFileLoader(ThermStore store) {
        this.store = store;
    }

    @Override
    public void call(Subscriber<? super Boolean> e) {
        boolean exist = false;
        if (store.fileIds.isEmpty()) {
            HttpClient client = HttpClient.getInstance();
            TypedHolder<Integer, byte[]> typedHolder = client.get(store.deviceId, "headfile",
                    null, 0);

            // Only a 200 response with a body counts as existing; any other code or a null body
            // emits false and leaves the list empty.
            if (typedHolder.first == 200) {
                byte[] bytes = typedHolder.second;
                if (bytes != null) {
                    String oldFile = new String(bytes).trim();
                    String value = oldFile;
                    if (TextUtils.isEmpty(oldFile)) {
                        value = "empty";
                    }
                    Logger.log("downloadThermData", "oldFile:" + value);

                    // For example, "a,,b" adds a and b, and an empty file adds nothing yet still
                    // emits true.
                    String[] array = oldFile.split(",");
                    for (String s : array) {
                        if (!TextUtils.isEmpty(s)) {
                            store.fileIds.add(s);
                        }
                    }
                    exist = true;
                }
            }
        } else {
            exist = true;
        }

        e.onNext(exist);
        e.onCompleted();
    }
}
