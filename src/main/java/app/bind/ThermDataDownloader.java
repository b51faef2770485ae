/*
 * Downloads every file listed in ThermStore.fileIds and parses each into ThermometerReading
 * objects. When download is true it emits one Result with code 200 and the merged list; when false
 * it emits code 400 with a null list. Files answering with a non-200 code are skipped, while a
 * JSON parse error in any file ends the download through onError.
 */
package app.bind;

import app.common.HttpClient;
import app.common.Logger;
import app.common.Result;
import app.data.ThermometerReading;
import app.health.model.TypedHolder;

import rx.Observable;
import rx.Subscriber;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThermDataDownloader implements Observable.OnSubscribe<Result<List<ThermometerReading>>> {

    public final ThermStore store;

    /**
     * Boxed, so a null value throws NullPointerException when call() unboxes it.
     */
    public final Boolean download;

    public ThermDataDownloader(ThermStore store, Boolean download) {
        this.store = store;
        this.download = download;
    }

    @Override
    public void call(Subscriber<? super Result<List<ThermometerReading>>> e) {
        if (download) {
            List<ThermometerReading> list = new ArrayList<>();
            // Requests run one after another on the subscribing thread in list order, so readings
            // are appended file by file.
            for (String fileId : store.fileIds) {
                HttpClient client = HttpClient.getInstance();
                TypedHolder<Integer, byte[]> typedHolder = client.get(store.deviceId, fileId, null, 0);

                int code = typedHolder.first;
                if (code != 200) {
                    continue;
                }

                byte[] value = typedHolder.second;
                try {
                    String s = new String(value, Charset.forName("UTF-8")).trim();
                    JSONArray array = new JSONArray(s);
                    int length = array.length();

                    Logger.log("downloadThermData", "**fileId:" + fileId + ", has num of data " + length
                            + ", for below:");

                    for (int i = 0; i < length; i++) {
                        JSONObject o = array.getJSONObject(i);

                        // Normalises the date to milliseconds. Ten digits get 000 appended, so
                        // 1234567890 becomes 1234567890000. Thirteen digits keep the first ten
                        // plus 000, so 1234567890123 also becomes 1234567890000. Other lengths
                        // pass through unchanged.
                        String timestampStr = o.optString("date");
                        if (timestampStr.length() == 10) {
                            timestampStr = timestampStr + "000";
                        } else if (timestampStr.length() == 13) {
                            timestampStr = timestampStr.substring(0, 10) + "000";
                        }

                        // A missing or non-numeric date throws NumberFormatException, which the
                        // JSONException handler below does not catch.
                        long timestamp = Long.valueOf(timestampStr);
                        // A missing temp gives NaN.
                        double temperature = o.optDouble("temp");
                        ThermometerReading bean = new ThermometerReading(timestamp, temperature);

                        Logger.log("downloadThermData", bean.toString());
                        list.add(bean);
                    }
                } catch (JSONException eff) {
                    // Emits the parse error and returns, discarding readings already collected
                    // from earlier files.
                    e.onError(eff);
                    e.onCompleted();
                    return;
                }
            }

            e.onNext(new Result<>(200, list));
        } else {
            e.onNext(new Result<>(400, null));
        }

        e.onCompleted();
    }
}
