// Stand-in for the "Health Monitor" vendor cloud's payload encoder (app.common.PayloadUtils): the vendor's own file format isn't known, so a payload is the JSON text's UTF-8 bytes; thermometer readings are listed as {date, temp}, the keys the downloader reads back.
package app.common;

import app.data.DataFile;
import app.data.ThermometerReading;

import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayloadUtils {

    public static byte[] encode(DataFile dataFile, String json, Param[] params) {
        return toBytes(json);
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(Charset.forName("UTF-8"));
    }

    public static JSONArray toJsonArray(List<ThermometerReading> readings) throws JSONException {
        JSONArray array = new JSONArray();
        for (ThermometerReading reading : readings) {
            array.put(new JSONObject().put("date", reading.timestamp).put("temp", reading.temperature));
        }
        return array;
    }
}
