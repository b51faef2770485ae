package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base adapter that supplies pages and tells its observers when the data set changes.
 */
public abstract class PagerAdapter {
    // Observers notified when the data set changes.
    public final DataSetObservable observable = new DataSetObservable();

    /**
     * An extra single observer, read under the adapter's own lock in notifyDataSetChanged().
     */
    public DataSetObserver observer;

    /**
     * Notifies the observer and the observable that the data set has changed.
     */
    public void notifyDataSetChanged() {
        // The lock covers the null check and the callback, so the observer runs while the lock is
        // held. The observable is notified after the lock is released.
        synchronized(this) {
            if(observer != null) {
                observer.onChanged();
            }
        }

        observable.notifyChanged();
    }

    /**
     * Returns the count of pages to be shown by this adapter.
     */
    public abstract int getCount();

    /**
     * Checks whether a {@link View} is associated with the given key object.
     *
     * @param view   the view associated with the item.
     * @param object the key object that associates the item.
     */
    public abstract boolean isViewFromObject(final View view, final Object object);

    /**
     * Creates the page for the given position.
     *
     * @param viewGroup the ViewGroup the page belongs to.
     * @param position  the position of the page.
     */
    public abstract Object instantiateItem(final ViewGroup viewGroup, final int position);

    /**
     * Removes a page for the given position.
     *
     * @param viewGroup the containing View of the page.
     * @param position  the page position to be removed.
     * @param object    the key object of the page.
     */
    public abstract void destroyItem(final ViewGroup viewGroup, final int position, final Object object);

    /**
     * Returns the title of the item at <code>position</code>, null by default.
     *
     * @param position the item position.
     */
    public CharSequence getPageTitle(final int position) {
        // Null unless overridden, so callers have to cope with a page that has no title.
        return null;
    }

    /**
     * Returns the position of the item, -1 by default.
     *
     * @param object the key object which is associated with the item.
     */
    public int getItemPosition(final Object object) {
        // Every object gets -1 unless a subclass overrides this.
        return -1;
    }

    public void startUpdate(final ViewGroup viewGroup) {
        // Do nothing
    }

    public void setPrimaryItem(final ViewGroup viewGroup, final int position, final Object object) {
        // Do nothing
    }

    public void finishUpdate(final ViewGroup viewGroup) {
        // Do nothing
    }

    /**
     * Returns the saved state, null by default.
     */
    public Parcelable saveState() {
        // Null means there is nothing to save; by default restoreState() ignores whatever it is
        // given.
        return null;
    }

    /**
     * Restores the state from saved state.
     *
     * @param state  the current state to restore from.
     * @param loader the class loader.
     */
    public void restoreState(final Parcelable state, final ClassLoader loader) {
        // Do nothing
    }
}
