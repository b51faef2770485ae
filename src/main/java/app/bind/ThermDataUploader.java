/*
 * Serialises a batch of ThermometerReading records to a JSON array and posts it under a new file
 * id taken from the current time. It emits the HTTP code together with that id, in the
 * Result<String> shape that HeadFileUpdater consumes.
 */
package app.bind;

import app.common.HttpClient;
import app.common.PayloadUtils;
import app.common.Result;
import app.data.ThermometerReading;
import app.health.model.TypedHolder;

import rx.Observable;
import rx.Subscriber;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * <b>描述</b>：上传体温数据
 */
public class ThermDataUploader implements Observable.OnSubscribe<Result<String>> {

    public final ThermStore store;

    public final List<ThermometerReading> records;

    public final String fileName;

    public ThermDataUploader(ThermStore store, List<ThermometerReading> records, String fileName) {
        this.store = store;
        this.records = records;
        this.fileName = fileName;
    }

    @Override
    public void call(Subscriber<? super Result<String>> e) {
        int size = records.size();
        // Accepts 1 to 100 records; an empty or larger list goes to onError without a request.
        if (size == 0) {
            e.onError(new Throwable("*ThermBean* list is empty."));

        } else if (size > 100) {
            e.onError(new Throwable("Max size of upload list is 100, but now is " + size));

        } else {
            // Keeps the first ten digits of the millisecond clock, so 1234567890123 becomes
            // 1234567890, and two uploads within the same second get the same id.
            String fileId = String.valueOf(System.currentTimeMillis());
            if (fileId.length() > 10) {
                fileId = fileId.substring(0, 10);
            }

            try {
                JSONArray array = PayloadUtils.toJsonArray(records);
                byte[] bytes = PayloadUtils.toBytes(array.toString());

                HttpClient client = HttpClient.getInstance();
                TypedHolder<Integer, byte[]> typedHolder = client.post(store.deviceId,
                        fileId, fileName, bytes, 0);

                e.onNext(new Result<>(typedHolder.first, fileId));
            } catch (JSONException eff) {
                e.onError(eff);
            }
        }
        e.onCompleted();
    }
}
