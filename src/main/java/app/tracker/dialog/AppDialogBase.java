/*
 * Empty observable base class; subclasses inherit data-binding change notification from
 * BaseObservable.
 */
package app.tracker.dialog;

public class AppDialogBase extends androidx.databinding.BaseObservable
{
}
