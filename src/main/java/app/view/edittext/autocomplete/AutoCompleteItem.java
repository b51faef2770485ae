/*
 * A single candidate entry for the autocomplete list.
 */
package app.view.edittext.autocomplete;

public class AutoCompleteItem {
    /**
     * Raw stored form, which may contain angle brackets.
     */
    public String text;
}
