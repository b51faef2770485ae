/*
 * Converts char arrays to bytes and turns a sorted map into a query string of key=value pairs
 * joined by '&', optionally URL-encoding each key and value as UTF-8.
 */
package app.crypto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class QueryBuilder {

    /**
     * Keeps only the low 8 bits of each char: 'A' (65) gives 65, while char 0x20AC gives 0xAC,
     * which is -84 as a signed byte.
     */
    public static byte[] toBytes(char[] chars) {
        byte[] result = new byte[chars.length];
        int i = 0;
        for (char ch : chars) {
            result[i++] = (byte) ch;
        }
        return result;
    }

    /**
     * Returns null for a null map or as soon as any value is null, discarding pairs already built;
     * TreeMap iterates keys in sorted order, so {b=2, a=1} gives a=1&b=2.
     */
    public static String buildQuery(TreeMap<String, String> params, boolean encode) {
        if (params == null) {
            return null;
        }

        StringBuffer query = new StringBuffer();
        int count = params.size();
        int index = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                return null;
            }
            if (encode)
                try {
                    query.append(String.format("%s=%s", URLEncoder.encode(entry.getKey(), "UTF-8"), URLEncoder.encode(entry.getValue(), "UTF-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            else {
                query.append(String.format("%s=%s", entry.getKey(), entry.getValue()));
            }
            index++;
            // Breaking at the last entry keeps a trailing '&' off the result.
            if (index == count) {
                break;
            }
            query.append("&");
        }

        return query.toString();
    }
}
