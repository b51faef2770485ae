package app.support.text.util;

import com.privonex.health.hppatient.customview.edittext.FloatingEditText;

/**
 * Lengths of the text in the form fields.
 */
public class EditTextUtils {

    /** The length of the field's text as typed. */
    public static int textLengthRaw(FloatingEditText input) {
        return input.getText().toString().length();
    }

    /** The length of the field's text without the spaces around it. */
    public static int textLength(FloatingEditText input) {
        return input.getText().toString().trim().length();
    }
}
