package app.toolbar;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.models.DropDownModel;

/**
 * The title bar of a screen (layout "layout_toolbar"). It takes the bar from the screen's layout,
 * or puts one on top of the screen's content when the layout has none.
 * <p>
 * The bar has a navigation icon (with a notification count badge), the title (or a drop-down, or a
 * search field), a progress indicator that requests show while they run, and on the right a text
 * action and two icon actions. {@link #setIcons(int, int, int, int)} and its other names take the
 * navigation icon, an icon beside the title, the first and the second action icon (0 hides one).
 * <p>
 * Taps go to the screen's {@link ActivityCallback}, set with any of the set...Listener methods:
 * the navigation icon calls its back methods (onBackClick, onFinish, onClose, close, onNavigationClick
 * ...), the first action icon its action methods (onActionClick, onConnect, onMenuActionClick ...),
 * the second action icon its secondary methods (onSecondaryClick, onSubmit, openHelpPolicy ...), and
 * a submitted search its search methods (onSearch, onSearchSubmitted ...). Each method has an empty
 * default, so a screen writes only the ones it needs. Without a callback the navigation icon goes
 * back. The search icon shows when the callback searches. A second listener
 * ({@link CreditsDialogListener}, in any of the fields callback, titleBarListener, resultsListener
 * ...) hears when the search field opens and closes.
 */
public class ToolbarHelper {

    /** What the title bar tells its screen. Every method has an empty default. */
    public interface ActivityCallback {
        // navigation icon
        default void onBackClick() {}
        default void onBackClicked() {}
        default void onBackPressed() {}
        default void onBack() {}
        default void onNavigationClick() {}
        default void onFinish() {}
        default void onFinished() {}
        default void onFinishRequested() {}
        default void onClose() {}
        default void close() {}
        default void finishEntry() {}

        // first action icon
        default void onActionClick() {}
        default void onPrimaryIconClicked() {}
        default void onMenuActionClick() {}
        default void onMenuClicked() {}
        default void onConnect() {}
        default void onStepComplete() {}
        default void toggleScan() {}
        default void openAddAccount() {}

        // second action icon
        default void onSecondaryClick() {}
        default void onSecondaryIconClicked() {}
        default void onSecondaryMenuActionClick() {}
        default void onSubmit() {}
        default void refreshDevices() {}
        default void openHelpPolicy() {}
        default void shareEncounterLink() {}

        // search field
        default void onSearchOpened() {}
        default void onSearch(String text) {}
        default void onSearchSubmitted(String text) {}
        default void onTextSubmitted(String text) {}
        default void onTextAction(String text) {}
        default void onActionClicked(String text) {}

        // title
        default void onTitleChanged(String title) {}
        default void onTextChanged(String title) {}

        // messages and screen events the bar does not raise itself
        default void onMessage(String message) {}
        default void onError(String message) {}
        default void showError(String message) {}
        default void onStart() {}
        default void onStop() {}
        default void onResume() {}
        default void onPause() {}
        default void onShow() {}
        default void onHide() {}
        default void onIdle() {}
        default void onCancel() {}
        default void onCancelled() {}
        default void onRetry() {}
        default void onDismiss() {}
        default void onDismissed() {}
    }

    /** The screen's own search callback (SelectDoctorMainList). */
    public interface SearchListener extends ActivityCallback {
    }

    /** The screen's own toolbar actions (blood pressure entry). */
    public interface ToolbarActionListener extends ActivityCallback {
    }

    /** Hears the search field open (first group) and close (second group). Empty defaults. */
    public interface CreditsDialogListener {
        // search field opened
        default void onShow() {}
        default void onAccept() {}
        default void onConfirm() {}
        default void onPositiveClick() {}
        default void onPositiveClicked() {}
        default void onSuccess() {}
        default void onDone() {}

        // search field closed
        default void onDismiss() {}
        default void onCancel() {}
        default void onReject() {}
        default void onNegativeClick() {}
        default void onNegativeClicked() {}
        default void onFailure() {}
        default void onSearchClosed() {}

        // search text cleared
        default void onSearchCleared() {}
    }

    /** Hears the search field close and its text cleared (SelectDoctorMainList). */
    public interface SearchCloseListener extends CreditsDialogListener {
    }

    /** Gets the item picked in the title bar's drop-down. */
    public interface OnDropDownSelectListener {
        void onSelect(DropDownModel dropDownModel);
    }

    public final Activity activity;
    public final Context context;

    /** The bar itself (AppBarLayout). */
    public View appBar;
    public View actionBar;

    /** The progress indicator; the screen hands it to its requests. All names are the same view. */
    public RelativeLayout progressView;
    public RelativeLayout progressLayout;
    public RelativeLayout progressViewLayout;
    public RelativeLayout view;
    public RelativeLayout contentView;
    public RelativeLayout toolbarView;
    public RelativeLayout loadingView;

    /** The title. Both names are the same view. */
    public TextView titleView;
    public TextView titleText;

    public ToolbarDropDown dropDown;
    /** Text action on the right, hidden until a screen shows it. */
    public TextView rightActionView;
    public ImageView navigationIcon;
    public ImageView primaryActionIcon;
    public ImageView secondaryActionIcon;
    public ImageView searchIcon;
    public EditText searchField;
    public TextView badgeView;

    /** The screen's callback for taps (see the class comment). */
    public ActivityCallback activityCallback;

    /** Listeners of the search field opening and closing; the first one set is used. */
    public CreditsDialogListener callback;
    public CreditsDialogListener secondaryCallback;
    public CreditsDialogListener titleBarListener;
    public CreditsDialogListener resultsListener;
    public CreditsDialogListener dismissListener;
    public CreditsDialogListener menuClickListener;
    public CreditsDialogListener rightClickListener;
    public CreditsDialogListener rightActionListener;
    public CreditsDialogListener headerActionListener;
    public CreditsDialogListener actionListener;
    public CreditsDialogListener actionClickListener;
    public CreditsDialogListener profileListener;
    public CreditsDialogListener leftButtonListener;
    public CreditsDialogListener backListener;

    public String notificationCount = "0";

    /** Whether the drop-down showed when the search field opened. */
    private boolean dropDownShown;

    public ToolbarHelper(Activity activity) {
        this.activity = activity;
        this.context = activity;

        View bar = findBar(activity);
        if (bar == null) {
            bar = addToScreen(activity);
        }
        appBar = bar;
        actionBar = bar;

        RelativeLayout progress = (RelativeLayout) bar.findViewById(R.id.toolbarProgress);
        progressView = progress;
        progressLayout = progress;
        progressViewLayout = progress;
        view = progress;
        contentView = progress;
        toolbarView = progress;
        loadingView = progress;

        titleView = (TextView) bar.findViewById(R.id.toolbarTitle);
        titleText = titleView;
        dropDown = (ToolbarDropDown) bar.findViewById(R.id.toolbarDropDown);
        rightActionView = (TextView) bar.findViewById(R.id.toolbarRightAction);
        navigationIcon = (ImageView) bar.findViewById(R.id.toolbarNavigation);
        primaryActionIcon = (ImageView) bar.findViewById(R.id.toolbarPrimaryAction);
        secondaryActionIcon = (ImageView) bar.findViewById(R.id.toolbarSecondaryAction);
        searchIcon = (ImageView) bar.findViewById(R.id.toolbarSearch);
        searchField = (EditText) bar.findViewById(R.id.toolbarSearchField);
        badgeView = (TextView) bar.findViewById(R.id.toolbarBadge);

        navigationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigationTapped();
            }
        });
        primaryActionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrimaryActionTapped();
            }
        });
        secondaryActionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSecondaryActionTapped();
            }
        });
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    submitSearch(searchField.getText().toString());
                    return true;
                }
                return false;
            }
        });
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                CreditsDialogListener listener = searchStateListener();
                if (s.length() == 0 && searchField.getVisibility() == View.VISIBLE && listener != null) {
                    listener.onSearchCleared();
                }
            }
        });
    }

    /** The screen's title bar: by its id, or (when an include renamed it) from its title up. */
    private static View findBar(Activity activity) {
        View bar = activity.findViewById(R.id.toolbarAppBar);
        if (bar != null) {
            return bar;
        }
        View view = activity.findViewById(R.id.toolbarTitle);
        while (view != null) {
            if (view instanceof AppBarLayout) {
                return view;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return null;
    }

    /**
     * Puts a title bar above the screen's content: into the content's vertical LinearLayout as its
     * first child, or else in a new vertical LinearLayout around the content.
     */
    private static View addToScreen(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View bar = LayoutInflater.from(activity).inflate(R.layout.layout_toolbar, content, false);
        View screen = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        if (screen instanceof LinearLayout && ((LinearLayout) screen).getOrientation() == LinearLayout.VERTICAL) {
            ((LinearLayout) screen).addView(bar, 0);
            return bar;
        }
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        if (screen != null) {
            content.removeView(screen);
        }
        column.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (screen != null) {
            column.addView(screen, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        content.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return bar;
    }

    // ---------------------------------------------------------------- title

    public void setTitle(int titleRes) {
        setTitle(activity.getString(titleRes));
    }

    public void setTitle(String title) {
        titleView.setText(title);
        if (dropDown.getVisibility() != View.VISIBLE && searchField.getVisibility() != View.VISIBLE) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (activityCallback != null) {
            activityCallback.onTitleChanged(title);
            activityCallback.onTextChanged(title);
        }
    }

    // ---------------------------------------------------------------- icons

    /**
     * Sets the navigation icon, an icon beside the title, the first and the second action icon;
     * 0 hides that one.
     */
    public void setIcons(int navigationRes, int titleIconRes, int primaryActionRes, int secondaryActionRes) {
        showIcon(navigationIcon, navigationRes);
        titleView.setCompoundDrawablesWithIntrinsicBounds(titleIconRes, 0, 0, 0);
        showIcon(primaryActionIcon, primaryActionRes);
        showIcon(secondaryActionIcon, secondaryActionRes);
    }

    public void setIcon(int navigationRes, int titleIconRes, int primaryActionRes, int secondaryActionRes) {
        setIcons(navigationRes, titleIconRes, primaryActionRes, secondaryActionRes);
    }

    public void setDrawables(int navigationRes, int titleIconRes, int primaryActionRes, int secondaryActionRes) {
        setIcons(navigationRes, titleIconRes, primaryActionRes, secondaryActionRes);
    }

    public void setNavigationIcon(int navigationRes, int titleIconRes, int primaryActionRes, int secondaryActionRes) {
        setIcons(navigationRes, titleIconRes, primaryActionRes, secondaryActionRes);
    }

    public void setStartDrawable(int navigationRes, int titleIconRes, int primaryActionRes, int secondaryActionRes) {
        setIcons(navigationRes, titleIconRes, primaryActionRes, secondaryActionRes);
    }

    public void setLeftIcon(int navigationRes, int titleIconRes, int primaryActionRes, int secondaryActionRes) {
        setIcons(navigationRes, titleIconRes, primaryActionRes, secondaryActionRes);
    }

    public void setTitleDrawables(int navigationRes, int titleIconRes, int primaryActionRes, int secondaryActionRes) {
        setIcons(navigationRes, titleIconRes, primaryActionRes, secondaryActionRes);
    }

    private static void showIcon(ImageView icon, int res) {
        if (res == 0) {
            icon.setImageDrawable(null);
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageResource(res);
            icon.setVisibility(View.VISIBLE);
        }
    }

    // ---------------------------------------------------------------- notification count

    /** Shows the count on the navigation icon; "0", empty or not a number hides it. */
    public void setNotificationCount(String count, Activity host) {
        notificationCount = count == null ? "0" : count.trim();
        refresh();
    }

    public void updateBadge(String count, Activity host) {
        setNotificationCount(count, host);
    }

    /** Shows the bar's state again (the notification count). */
    public void refresh() {
        int count;
        try {
            count = Integer.parseInt(notificationCount);
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count > 0) {
            badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    // ---------------------------------------------------------------- the screen's callback

    public void setCallback(ActivityCallback callback) {
        this.activityCallback = callback;
        searchIcon.setVisibility(searches(callback) ? View.VISIBLE : View.GONE);
    }

    public void setOnBackClickListener(ActivityCallback callback) {
        setCallback(callback);
    }

    public void setBackListener(ActivityCallback callback) {
        setCallback(callback);
    }

    public void setBackClickListener(ActivityCallback callback) {
        setCallback(callback);
    }

    public void setNavigationListener(ActivityCallback callback) {
        setCallback(callback);
    }

    public void setNavigationClickListener(ActivityCallback callback) {
        setCallback(callback);
    }

    public void setLeftClickListener(ActivityCallback callback) {
        setCallback(callback);
    }

    public void setLeftActionListener(ActivityCallback callback) {
        setCallback(callback);
    }

    public void setIconClickListener(ActivityCallback callback) {
        setCallback(callback);
    }

    public void setCloseListener(ActivityCallback callback) {
        setCallback(callback);
    }

    public void setListener(ActivityCallback callback) {
        setCallback(callback);
    }

    public void setActionListener(ActivityCallback callback) {
        setCallback(callback);
    }

    public void setOnActionListener(ActivityCallback callback) {
        setCallback(callback);
    }

    public void setOnActionClickListener(ActivityCallback callback) {
        setCallback(callback);
    }

    public void setRightButtonListener(ActivityCallback callback) {
        setCallback(callback);
    }

    public void setOnHeaderClickListener(ActivityCallback callback) {
        setCallback(callback);
    }

    public void setRefreshListener(ActivityCallback callback) {
        setCallback(callback);
    }

    public void setOnRefreshListener(ActivityCallback callback) {
        setCallback(callback);
    }

    public void setSearchQueryListener(SearchListener listener) {
        setCallback(listener);
    }

    /** True for a SearchListener, or a callback with its own onSearch. */
    private static boolean searches(ActivityCallback callback) {
        if (callback == null) {
            return false;
        }
        if (callback instanceof SearchListener) {
            return true;
        }
        try {
            return callback.getClass().getMethod("onSearch", String.class).getDeclaringClass() != ActivityCallback.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- taps

    /** Closes an open search field; else the callback's back methods, or back without one. */
    public void onNavigationTapped() {
        if (searchField.getVisibility() == View.VISIBLE) {
            closeSearch();
            return;
        }
        ActivityCallback cb = activityCallback;
        if (cb == null) {
            activity.onBackPressed();
            return;
        }
        cb.onBackClick();
        cb.onBackClicked();
        cb.onBackPressed();
        cb.onBack();
        cb.onNavigationClick();
        cb.onFinish();
        cb.onFinished();
        cb.onFinishRequested();
        cb.onClose();
        cb.close();
        cb.finishEntry();
    }

    public void onPrimaryActionTapped() {
        ActivityCallback cb = activityCallback;
        if (cb == null) {
            return;
        }
        cb.onActionClick();
        cb.onPrimaryIconClicked();
        cb.onMenuActionClick();
        cb.onMenuClicked();
        cb.onConnect();
        cb.onStepComplete();
        cb.toggleScan();
        cb.openAddAccount();
    }

    public void onSecondaryActionTapped() {
        ActivityCallback cb = activityCallback;
        if (cb == null) {
            return;
        }
        cb.onSecondaryClick();
        cb.onSecondaryIconClicked();
        cb.onSecondaryMenuActionClick();
        cb.onSubmit();
        cb.refreshDevices();
        cb.openHelpPolicy();
        cb.shareEncounterLink();
    }

    // ---------------------------------------------------------------- search

    /** Shows the search field in the title's place. */
    public void openSearch() {
        dropDownShown = dropDown.getVisibility() == View.VISIBLE;
        titleView.setVisibility(View.GONE);
        dropDown.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);
        searchField.setVisibility(View.VISIBLE);
        searchField.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
        }
        if (activityCallback != null) {
            activityCallback.onSearchOpened();
        }
        CreditsDialogListener listener = searchStateListener();
        if (listener != null) {
            listener.onShow();
            listener.onAccept();
            listener.onConfirm();
            listener.onPositiveClick();
            listener.onPositiveClicked();
            listener.onSuccess();
            listener.onDone();
        }
    }

    /** Hides the search field and shows the title, or the drop-down, again. */
    public void closeSearch() {
        searchField.setText("");
        searchField.setVisibility(View.GONE);
        dropDown.setVisibility(dropDownShown ? View.VISIBLE : View.GONE);
        titleView.setVisibility(dropDownShown ? View.GONE : View.VISIBLE);
        searchIcon.setVisibility(searches(activityCallback) ? View.VISIBLE : View.GONE);
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        }
        CreditsDialogListener listener = searchStateListener();
        if (listener != null) {
            listener.onSearchClosed();
            listener.onDismiss();
            listener.onCancel();
            listener.onReject();
            listener.onNegativeClick();
            listener.onNegativeClicked();
            listener.onFailure();
        }
    }

    /** Hands the search text to the callback's search methods. */
    public void submitSearch(String text) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        }
        ActivityCallback cb = activityCallback;
        if (cb == null) {
            return;
        }
        cb.onSearch(text);
        cb.onSearchSubmitted(text);
        cb.onTextSubmitted(text);
        cb.onTextAction(text);
        cb.onActionClicked(text);
    }

    private CreditsDialogListener searchStateListener() {
        CreditsDialogListener[] listeners = {callback, secondaryCallback, titleBarListener, resultsListener,
                dismissListener, menuClickListener, rightClickListener, rightActionListener, headerActionListener,
                actionListener, actionClickListener, profileListener, leftButtonListener, backListener};
        for (CreditsDialogListener listener : listeners) {
            if (listener != null) {
                return listener;
            }
        }
        return null;
    }
}
