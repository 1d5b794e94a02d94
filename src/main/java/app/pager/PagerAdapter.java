/*
 * Abstract base for a paged-view data source. Subclasses supply the page count, create and destroy
 * pages, and match views to page objects. Each ViewGroup overload forwards to its deprecated View
 * overload, which does nothing by default, so a subclass can override either one. Optional hooks
 * such as saveState, getItemPosition and getPageWidth return fixed defaults. The class keeps a
 * DataSetObservable plus one separate observer slot that is written under a lock on the adapter.
 */
package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /**
     * Holds registered DataSetObserver instances.
     */
    public final DataSetObservable mObservable = new DataSetObservable();

    @Deprecated
    public void startUpdate(View container) {
    }

    /**
     * Forwards to the View form, so subclasses that override only the deprecated method are still
     * called.
     */
    public void startUpdate(ViewGroup container) {
        startUpdate((View) container);
    }

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    @Deprecated
    public void setPrimaryItem(View container, int position, Object object) {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        setPrimaryItem((View) container, position, object);
    }

    @Deprecated
    public void finishUpdate(View container) {
    }

    public void finishUpdate(ViewGroup container) {
        finishUpdate((View) container);
    }

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);


    /**
     * Returning null means there is nothing to restore, which matches the empty restoreState
     * below.
     */
    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returns -1 for every object unless a subclass overrides it.
     */
    public int getItemPosition(Object object) {
        return -1;
    }


    /**
     * Every page reports width 1 unless a subclass overrides this.
     */
    public float getPageWidth(int position) {
        return 1.f;
    }

    /**
     * Single observer slot, separate from mObservable. It is written only through
     * setViewPagerObserver.
     */
    public DataSetObserver mViewPagerObserver;


    /**
     * The write is synchronized on the adapter itself, so readers that lock the same monitor see
     * the latest observer.
     */
    public void setViewPagerObserver(DataSetObserver observer) {
        synchronized (this) {
            mViewPagerObserver = observer;
        }
    }

}
