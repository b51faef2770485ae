package app.text;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.consultation.dialogs.ConfirmDialog;
import app.consultation.dialogs.DateTimePickerDialog;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import c.f.a.b.i.h.l0;

import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.edittext.NumericEditText;
import com.privonex.health.hppatient.customview.edittext.SquareEditTextExt;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.fragments.NavigationDrawerFragment;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.consultation.model.LogConsultationSummary;
import com.privonex.health.hppatient.modules.brivavio.models.Attachments;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddCholesterolTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddExerciseTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddFoodTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddJointStiffnessEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddMoodTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddOxygenLevelTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddPainTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddPulseTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSkinTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSleepTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddThyroidTrackerAdd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.threeten.bp.temporal.TemporalField;
import org.xmlpull.v1.XmlPullParser;

/**
 * Small shared helpers, mostly for building strings.
 */
public class StringUtils2 {
    /**
     * Utility that returns an {@link StringBuilder} object. Functionality available for lambda expression.
     *
     * @param initialString the initial string to create builder object.
     * @return an {@link StringBuilder} object.
     */
    public static StringBuilder newBuilder(final String initialString) {
        // A null string is appended as the text "null".
        return new StringBuilder().append(initialString);
    }

    public static StringBuilder newBuilderWithInt(final String btnLabel, final int s, final String suffix) {
        // The int is appended as decimal text: "Page", 3, "s" gives "Page3s".
        return new StringBuilder().append(btnLabel).append(s).append(suffix);
    }

    /** Sets the list's empty case to this visibility until its first refresh, and gives the new list its rows will hold. */
    public static <T> java.util.ArrayList<T> setListVisibility(final com.privonex.health.hppatient.customview.listview.VerticalListView list, final int visibility) {
        list.infoLayout.setVisibility(visibility);
        return new java.util.ArrayList<T>();
    }

    /** Gives the dialog's window this background colour (0: transparent, its own layout draws it) and shows the dialog. */
    public static void setWindowBackgroundAlt(final int color, final android.view.Window window, final android.app.Dialog dialog) {
        window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(color));
        dialog.show();
    }

    /** The int as decimal text followed by the string: 3, "" gives "3". */
    public static String concatIntString(final int i, final String s) {
        return new StringBuilder().append(i).append(s).toString();
    }

    public static StringBuilder newBuilderWithCapacity(final int capacity, final String s) {
        // The capacity is only an initial size, not a limit. A negative capacity throws
        // NegativeArraySizeException.
        return new StringBuilder(capacity).append(s);
    }

    // Appends to the given builder and hands back a fresh, empty one.
    public static StringBuilder resetBuilder(final StringBuilder builder, final String first, final String second) {
        builder.append(first);
        builder.append(second);
        builder.toString();

        // The builder that was passed in keeps first and second; it is not cleared.
        return new StringBuilder();
    }

    public static String appendIntTo(
            final StringBuilder builder,
            final int type,
            final String btnLabel) {
        // "id=" in the builder with 7 and "x" gives "id=7x". The caller's builder keeps the
        // appended text.
        builder.append(type);
        builder.append(btnLabel);

        return builder.toString();
    }

    /**
     * Returns a builder holding two words.
     *
     * @param word1 the first word to be concatenated.
     * @param word2 the second word to be concatenated.
     * @return the builder containing the words.
     */
    public static StringBuilder newBuilderPair(final String word1, final String word2) {
        return new StringBuilder().append(word1).append(word2);
    }

    /**
     * Returns a builder holding three words.
     *
     * @param word1 the first word to be concatenated.
     * @param word2 the second word to be concatenated.
     * @param word3 the third word to be concatenated.
     * @return the builder containing concatenated words.
     */
    public static StringBuilder newBuilderTriple(
            final String word1,
            final String word2,
            final String word3) {
        return new StringBuilder().append(word1).append(word2).append(word3);
    }

    /**
     * Appends the {@link Class#getName()} of a class to the builder.
     *
     * @param aClass the class whose name is appended.
     * @param s      the builder to append to.
     * @return the content of the builder.
     */
    public static String appendClassName(
            final Class aClass,
            final StringBuilder s) {
        // The builder is changed in place, so the returned text includes whatever it already held.
        s.append(aClass.getName());

        return s.toString();
    }

    /**
     * Appends the {@link Class#getName()} of a class and a string to the builder.
     *
     * @param aClass the class whose name is appended.
     * @param s1     the builder to append to.
     * @param s2     the string appended after the name.
     * @return the content of the builder.
     */
    public static String appendClassNameWith(
            final Class aClass,
            final StringBuilder s1,
            final String s2) {
        s1.append(aClass.getName());
        s1.append(s2);

        return s1.toString();
    }

    /**
     * Appends the class name of an object and a string to the builder.
     *
     * @param object the object whose class name is appended.
     * @param s1     the builder to append to.
     * @param s2     the string appended after the name.
     * @return the content of the builder.
     */
    public static String appendObjectClassName(
            final Object object,
            final StringBuilder s1,
            final String s2) {
        // A null object throws NullPointerException, because getClass() is called on it.
        s1.append(object.getClass().getName());
        s1.append(s2);

        return s1.toString();
    }

    /**
     * Appends a string and the attachment id of the {@link AttachImageModel} to the builder.
     *
     * @param s    the builder to append to.
     * @param s2   the string appended first.
     * @param item the model whose attachment id is appended.
     * @return the content of the builder.
     */
    public static String appendAttachmentId(
            final StringBuilder s,
            final String s2,
            final AttachImageModel item) {
        s.append(s2);
        s.append(item.getAttachmentId());

        return s.toString();
    }

    public static String appendThree(
            final StringBuilder s,
            final String s1,
            final String item,
            final String humanReadableDay) {
        s.append(s1);
        s.append(item);
        s.append(humanReadableDay);

        return s.toString();
    }

    public static String appendFour(final StringBuilder s, final String s1, final String s2, final String s3, final String s4) {
        s.append(s1).append(s2).append(s3).append(s4);
        return s.toString();
    }

    /** The builder's URL closed with the user's token (the builder ends in "token="). */
    public static String buildUrl(final Activity activity, final StringBuilder s) {
        return s.append(PreferenceStore.getUserAuthToken(activity)).toString();
    }

    public static String appendTwo(final StringBuilder s, final String root, final String marks) {
        s.append(root);
        s.append(marks);

        return s.toString();
    }

    /**
     * Appends the value the {@link PreferenceStore} holds for the {@link Activity} to the builder.
     *
     * @param act the {@link Activity} to look the value up for.
     * @param s   the builder to append to.
     * @return the content of the builder.
     */
    public static String appendAppName(final Activity act, final StringBuilder s) {
        // The appended value comes from getUserAuthToken, so the returned string contains that
        // token.
        s.append(PreferenceStore.getUserAuthToken(act));

        return s.toString();
    }

    /**
     * Appends three strings to the builder and logs its content as a warning.
     */
    public static void logBuilder(
            final StringBuilder s,
            final String s1,
            final String s2,
            final String s3,
            final String tag) {
        s.append(s1);
        s.append(s2);
        s.append(s3);
        // The builder still holds the appended text after the message is logged.
        Log.w(tag, s.toString());
    }

    /**
     * Appends the position of the current XML event and a suffix to the builder.
     *
     * @param parser the xml parser to get the current position.
     * @param s      the builder to append to.
     * @param suffix the string appended after the position.
     * @return the content of the builder.
     */
    public static String appendParserPosition(
            final XmlPullParser parser,
            final StringBuilder s,
            final String suffix) {
        s.append(parser.getPositionDescription());
        s.append(suffix);

        return s.toString();
    }

    /**
     * Appends resource string and a suffix to the provided builder.
     *
     * @param activity the {@link Activity} to fetch string resources.
     * @param id       the id of string.
     * @param s        the builder to append to.
     */
    public static void appendResourceString(
            final Activity activity,
            final int id,
            final StringBuilder s,
            final String humanReadableDay) {
        s.append(activity.getResources().getString(id));
        s.append(humanReadableDay);
    }

    /**
     * Appends a two strings to the input string.
     *
     * @param inputDate     the input date string.
     * @param convertedDate the second string to append.
     * @return The combination of two strings.
     */
    public static String appendString(final String inputDate, final String convertedDate) {
        // A null argument is concatenated as "null", not skipped.
        return inputDate + convertedDate;
    }

    public static String appendEditText(final NumericEditText s, final String convertedDate) {
        return AppUtils.applyFormat(s.getText().toString(), convertedDate);
    }

    public static int numericTextLength(final NumericEditText s) {
        return s.getText().toString().length();
    }

    public static String appendNumericText(final FloatingEditText s, final String convertedDate) {
        return AppUtils.applyFormat(s.getText().toString(), convertedDate);
    }

    public static int textLength(final FloatingEditText s) {
        return s.getText().toString().length();
    }

    public static String trimmedText(final FloatingEditText s) {
        return s.getText().toString().trim();
    }

    // Uses the view's text, not its own string form.
    public static boolean isBlankContent(final FloatingEditText str) {
        return str.getText().toString().trim().isEmpty();
    }

    public static boolean isBlankNumericContent(final NumericEditText inputOxygenLevel) {
        return inputOxygenLevel.getText().toString().trim().isEmpty();
    }

    public static String convertEditText(
            final FloatingEditText inputOxygenLevel,
            final String inputDate,
            final String dateFormat) {
        return AppUtils.convertFormat(inputOxygenLevel.getText().toString(), inputDate, dateFormat);
    }

    /** The edit text's date rewritten into the first pattern from the second; "" when it does not parse. */
    public static String replaceEditText(final FloatingEditText text, final String toFormat, final String fromFormat) {
        return AppUtils.convertDateWithLocale(text.getText().toString(), toFormat, fromFormat);
    }

    /** Appends the prefix, the number and the suffix, as "0" + 9 + ":" for "09:". */
    public static void appendIntSequence(final StringBuilder builder, final String prefix, final int value, final String suffix) {
        builder.append(prefix).append(value).append(suffix);
    }

    /**
     * Shows the recorded date and time of the log entry, joined by a separator, in the edit text.
     */
    public static void appendSingleTimeLogData(
            final IndividualTrackerLogModel dataNoteFromPatient,
            final String dateFormat,
            final StringBuilder stringBuilder,
            final String separator,
            final String timeFormat,
            final NumericEditText text) {
        // The result is date, separator, then time, after anything the builder already held, and
        // all of it is shown in the text field.
        stringBuilder.append(AppUtils.formatDate(dataNoteFromPatient.getRecordedDate(), dateFormat));
        stringBuilder.append(separator);
        stringBuilder.append(AppUtils.formatDate(dataNoteFromPatient.getRecordedTime(), timeFormat));
        text.setText(stringBuilder.toString());
    }

    public static void appendThreeStrings(
            final StringBuilder s,
            final String trackerName,
            final String text,
            final String appName) {
        s.append(trackerName);
        s.append(text);
        s.append(appName);
    }

    public static void appendFourStrings(
            final StringBuilder s,
            final String trackerName,
            final String text,
            final String start,
            final String end) {
        s.append(trackerName);
        s.append(text);
        s.append(start);
        s.append(end);
    }

    /**
     * Appends a field value to the input string.
     *
     * @param str   the input string.
     * @param field the {@link TemporalField} to be appended to the string.
     * @return The combination of two strings.
     */
    public static String appendField(final String str, final TemporalField field) {
        return appendObject(str, field);
    }

    public static String appendObject(final String s, final Object object) {
        // Concatenation uses String.valueOf, so a null object becomes "null".
        return s + object;
    }

    public static String appendLong(final String s, final long object) {
        return s + object;
    }

    public static String appendChar(final String s, final char object) {
        return s + object;
    }

    public static String appendFragment(final String s, final Fragment object, final String s1) {
        // The fragment contributes its toString() form.
        return s + object + s1;
    }

    public static String appendIntAndString(final String s, final int object, final String s1) {
        // Evaluation runs left to right from a string, so the int is appended, not added: "a", 5,
        // "b" gives "a5b".
        return s + object + s1;
    }

    public static String appendInt(final String s, final int object) {
        return s + object;
    }

    public static String concatThree(final String value, final String ignoreDate2, final String as) {
        return value + ignoreDate2 + as;
    }

    public static String concatFive(
            final String value,
            final String ignoreDate2,
            final String as,
            final String currentTime,
            final String prescQty) {
        return value + ignoreDate2 + as + currentTime + prescQty;
    }

    // Drops the first startIndex characters and the last endCount characters.
    public static String cutString(final String s, final int endCount, final int startIndex) {
        // endCount comes before startIndex in the parameters. "abcdef" with endCount 2 and
        // startIndex 1 gives "bcd". If startIndex is negative or greater than length minus
        // endCount, it throws StringIndexOutOfBoundsException.
        return s.substring(startIndex, s.length() - endCount);
    }

    public static int trimmedTextLength(final FloatingEditText text) {
        return text.getText().toString().trim().length();
    }

    public static String appendJsonString(final JSONObject object, final String key, final StringBuilder builder) {
        builder.append(object.optString(key));

        return builder.toString();
    }

    public static ArrayList setActionButtonVisibility(final VerticalListView view, final int visibility) {
        view.getDoActionButtonVList().setVisibility(visibility);

        // The returned list is always new and empty, and is not tied to the view.
        return new ArrayList<>();
    }

    // Computes (value - subtrahend) * factor + offset.
    public static float subtractMultiplyAdd(final float value, final float subtrahend, final float factor,
                                            final float offset) {
        // (10 - 4) * 0.5 + 1 = 4.
        return (value - subtrahend) * factor + offset;
    }

    public static ArrayList showDoctorComment(final IndividualTrackerLogModel model, final SquareEditTextExt ext) {
        ext.setText(model.getDataNoteCommentFromDr());

        return new ArrayList<>();
    }

    // Computes (value + addend) * factor + offset.
    public static int addMultiplyAdd(final int value, final int addend, final int factor, final int offset) {
        // (2 + 3) * 4 + 1 = 21. An overflow wraps silently.
        return (value + addend) * factor + offset;
    }

    public static void showDateTimePickerDialog(final int color, final Window window,
                                                final DateTimePickerDialog dialog) {
        // The background is set before the dialog is shown.
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.show();
    }

    public static void showConfirmDialog(final int color, final Window window, final ConfirmDialog dialog) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.show();
    }

    public static String appendExceptionLabel(final RecyclerView view, final StringBuilder builder) {
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());

        return builder.toString();
    }

    public static DropDownModel newDropDownModel(final String object) {
        DropDownModel model = new DropDownModel();
        model.setObject(object);

        return model;
    }

    public static void putPreference(final Context context, final String name, final int mode, final String key,
                                     final String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, mode).edit();
        editor.putString(key, value);
        // commit() writes synchronously on the calling thread; its boolean result is dropped here.
        editor.commit();
    }

    public static void setResourceText(final BaseActivity activity, final int id, final TextView view) {
        view.setText(activity.getResources().getString(id));
    }

    public static void fillAttachImageModel(final Attachments attachments, final AttachImageModel model,
                                            final String type, final IndividualTrackerLogModel logModel,
                                            final boolean isTempImage) {
        model.setAttachmentId(attachments.getId());
        // The attachment's title is stored as the image file path.
        model.setImageFilePath(attachments.getTitle());
        model.setTYPE(type);
        // The question content id is taken from the log model's tracker id.
        model.setQuestionContentId(logModel.getTrackerId());
        model.setDownloadURL(attachments.getUrl());
        model.setIsTempImage(isTempImage);
    }

    public static String getDrawerString(final NavigationDrawerFragment fragment, final int id) {
        // getActivity() is null while the fragment is detached, so this works only while it is
        // attached.
        return fragment.getActivity().getResources().getString(id);
    }

    public static String appendAttachmentIdThen(final AttachImageModel model, final StringBuilder builder,
                                                final String s) {
        builder.append(model.getAttachmentId());
        builder.append(s);

        return builder.toString();
    }

    public static void appendRecordedDateTimezone(final IndividualTrackerLogModel model,
                                                  final StringBuilder builder, final String s) {
        builder.append(model.getRecordedDateTimezone());
        builder.append(s);
    }

    public static String getCholesterolExtra(final AddCholesterolTrackerEntry entry, final String key) {
        // This and the other get...Extra helpers need the starting intent to carry extras, because
        // getExtras() is null otherwise. getString() returns null for a missing key.
        return entry.getIntent().getExtras().getString(key);
    }

    public static void showRecordedTimeTimezone(final IndividualTrackerLogModel model, final StringBuilder builder,
                                                final String fromFormat, final String toFormat,
                                                final NumericEditText text) {
        builder.append(model.getRecordedTimeTimezone());
        // The builder's whole content is converted, so any earlier text in it changes the result.
        text.setText(AppUtils.convertFormat(builder.toString(), fromFormat, toFormat));
    }

    public static String getExerciseExtra(final AddExerciseTrackerEntry entry, final String key) {
        return entry.getIntent().getExtras().getString(key);
    }

    public static void showThyroidError(final AddThyroidTrackerAdd add, final int id, final NumericEditText text,
                                        final boolean show) {
        text.showError(show, add.getResources().getString(id));
    }

    // Computes (value - subtrahend) / divisor + offset.
    public static int subtractDivideAdd(final int value, final int subtrahend, final int divisor, final int offset) {
        // Integer division truncates toward zero. For example, (7 - 1) / 4 + 2 = 3 and (-7 - 0) /
        // 2 + 0 = -3. A divisor of 0 throws ArithmeticException.
        return (value - subtrahend) / divisor + offset;
    }

    public static void appendStringIntString(final StringBuilder builder, final String s, final int i,
                                             final String s1) {
        builder.append(s);
        builder.append(i);
        builder.append(s1);
    }

    public static String getFoodExtra(final AddFoodTrackerEntry entry, final String key) {
        return entry.getIntent().getExtras().getString(key);
    }

    public static String getJointStiffnessExtra(final AddJointStiffnessEntry entry, final String key) {
        return entry.getIntent().getExtras().getString(key);
    }

    public static String getMoodExtra(final AddMoodTrackerEntry entry, final String key) {
        return entry.getIntent().getExtras().getString(key);
    }

    // Runs the check on the list, then returns the element at the index.
    public static Object checkAndGet(final l0 value, final int i, final List list, final int index) {
        c.f.a.b.c.a_2.N0(value.name(), i, list);

        // index is unrelated to i; an index out of range throws IndexOutOfBoundsException.
        return list.get(index);
    }

    public static String getOxygenLevelExtra(final AddOxygenLevelTrackerEntry entry, final String key) {
        return entry.getIntent().getExtras().getString(key);
    }

    public static String getPainExtra(final AddPainTrackerEntry entry, final String key) {
        return entry.getIntent().getExtras().getString(key);
    }

    public static void setTextResource(final Activity activity, final int id, final TextView view) {
        view.setText(activity.getResources().getString(id));
    }

    public static boolean equalsResourceString(final Activity activity, final int id, final String s) {
        // The comparison ignores case, and s is the receiver, so a null s throws
        // NullPointerException.
        return s.equalsIgnoreCase(activity.getResources().getString(id));
    }

    public static String getPulseExtra(final AddPulseTrackerEntry entry, final String key) {
        return entry.getIntent().getExtras().getString(key);
    }

    public static String getSkinExtra(final AddSkinTrackerEntry entry, final String key) {
        return entry.getIntent().getExtras().getString(key);
    }

    public static boolean isValidText(final FloatingEditText text, final String s) {
        return AppUtils.isValid(text.getText().toString(), s);
    }

    public static String getSleepExtra(final AddSleepTrackerEntry entry, final String key) {
        return entry.getIntent().getExtras().getString(key);
    }

    public static String getThyroidExtra(final AddThyroidTrackerAdd add, final String key) {
        return add.getIntent().getExtras().getString(key);
    }

    public static boolean isValidNumericText(final NumericEditText text, final String s) {
        return AppUtils.isValid(text.getText().toString(), s);
    }

    public static Object getReviewNote(final LogConsultationSummary summary, final int index) {
        return summary.getEncounter().getReviewNotes().get(index);
    }

    public static String prependInt(final int i, final String s) {
        // The int comes first: 3 and "x" give "3x".
        return i + s;
    }

    /** The length of the field's text as typed (not trimmed). */
    public static int textLengthRaw(final FloatingEditText text) {
        return text.getText().toString().length();
    }

    /** True when the field holds a date, read with the pattern, that lies in the future. */
    public static boolean textMatches(final FloatingEditText text, final String pattern) {
        return AppUtils.isDateInFuture(text.getText().toString().trim(), pattern);
    }

    /** The text from start, less its last count characters: "1,2," with 1 and 0 gives "1,2". */
    public static String cropEnd(final String s, final int count, final int start) {
        return s.substring(start, s.length() - count);
    }

    public static StringBuilder builderOf(final String s) {
        return new StringBuilder(s);
    }

    /** The text so far, the separator and the attachment's id: "12", "," and 13 give "12,13". */
    public static String appendJoined(final StringBuilder builder, final String separator, final AttachImageModel attachment) {
        return builder.append(separator).append(attachment.getAttachmentId()).toString();
    }
}
