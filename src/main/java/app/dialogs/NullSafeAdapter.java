/*
 * Adapter base that drops null observers on unregistration, so only non-null observers reach
 * BaseAdapter's unregister.
 */
package app.dialogs;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

public abstract class NullSafeAdapter extends BaseAdapter {
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
