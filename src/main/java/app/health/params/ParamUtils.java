package app.health.params;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Query strings for the GET requests of AppUtils.sendGetRequest.
 */
public final class ParamUtils {

    /**
     * Joins the parameters as key=value pairs with '&', sorted by key. With encode the values are
     * URL-encoded as UTF-8. Null or empty parameters give "".
     */
    public static String buildSortedQuery(Map<String, String> params, boolean encode) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (encode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(entry.getKey()).append('=').append(value);
        }
        return query.toString();
    }
}
