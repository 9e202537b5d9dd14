/*
 * Replaces PagerAdapter's own observer list with a separate observable, so every registration and
 * change notice goes through that one object.
 */
package pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter whose observers are open to subclasses: observable holds the registered ones and
 * tells the pager too; observer is a single extra one.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    public DataSetObserver observer;
    public final DataSetObservable observable = new DataSetObservable() {
        @Override
        public void notifyChanged() {
            super.notifyChanged();
            // This calls PagerAdapter's notifyDataSetChanged, not the override below, so the pager
            // is told without looping back here.
            BasePagerAdapter.super.notifyDataSetChanged();
        }
    };

    /** Removes the page object from the container; the position is not needed. */
    public abstract void destroyItem(ViewGroup container, Object object);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The position is dropped, so subclasses find the page from the object alone.
        destroyItem(container, object);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        observable.registerObserver(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        observable.unregisterObserver(dataSetObserver);
    }

    @Override
    public void notifyDataSetChanged() {
        // Every change notice goes through the observable and reaches the registered observers
        // first, then the pager.
        observable.notifyChanged();
    }
}
