package app.health.text;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class TextUtil {

    /**
     * A device id or device call name: letters, digits and underscores.
     */
    public static final Pattern ID_PATTERN = Pattern.compile("[A-Za-z0-9_]+");

    /**
     * URL-encodes the text as UTF-8.
     */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
