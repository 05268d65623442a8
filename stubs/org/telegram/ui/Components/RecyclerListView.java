// Stand-in for the host's RecyclerListView: a RecyclerView that reports taps and long presses on its rows with their
// adapter positions, asks a SelectionAdapter which rows are enabled, and shows an empty view when it has no rows.
package org.telegram.ui.Components;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListView extends RecyclerView {

    /** A tap on a row, with where it was touched. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, float x, float y);

        default boolean onItemLongPress(View view, int position) {
            return false;
        }

        default void onItemSwipe(View view, int position, float x, float y) {
        }
    }

    /** A tap on a row. */
    public interface OnItemClickListenerSimple {
        void onItemClick(View view, int position);
    }

    /** A long press on a row; true when it was handled. */
    public interface OnItemTouchListener {
        boolean onItemTouch(View view, int position, float x, float y);

        default void onPrepareStart() {
        }

        default void onOffsetChanged(float dx, float dy) {
        }
    }

    /** A long press on a row, without where it was touched; true when it was handled. */
    public interface OnItemLongClickListener {
        boolean onItemClick(View view, int position);
    }

    public abstract static class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public abstract boolean isEnabled(RecyclerView.ViewHolder holder);
    }

    public abstract static class ListAdapter extends SelectionAdapter {
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ListHolder extends Holder {
        public ListHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private OnItemClickListener onItemClickListener;
    private OnItemTouchListener onItemLongClickListener;
    private View emptyView;
    private float touchX;
    private float touchY;
    private int glowColor;
    private int topGlowOffset;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    private boolean touchRefused;

    public RecyclerListView(Context context) {
        super(context);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(RecyclerListView.this::onRowClick);
                view.setOnLongClickListener(RecyclerListView.this::onRowLongClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchRefused = !allowSelectChildAtPosition(touchX, touchY);
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isRowEnabled(View view) {
        RecyclerView.ViewHolder holder = getChildViewHolder(view);
        Adapter<?> adapter = getAdapter();
        return holder != null && holder.getAdapterPosition() != NO_POSITION
                && (!(adapter instanceof SelectionAdapter) || ((SelectionAdapter) adapter).isEnabled(holder));
    }

    /** Whether a touch at this point (in the list) may select a row. */
    public boolean allowSelectChildAtPosition(float x, float y) {
        return true;
    }

    private void onRowClick(View view) {
        if (onItemClickListener != null && !touchRefused && isRowEnabled(view)) {
            onItemClickListener.onItemClick(view, getChildAdapterPosition(view), touchX - view.getX(), touchY - view.getY());
        }
    }

    private boolean onRowLongClick(View view) {
        if (onItemLongClickListener == null || !isRowEnabled(view)) {
            return false;
        }
        return onItemLongClickListener.onItemTouch(view, getChildAdapterPosition(view), touchX - view.getX(), touchY - view.getY());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListenerSimple listener) {
        onItemClickListener = listener == null ? null : (view, position, x, y) -> listener.onItemClick(view, position);
    }

    public void setOnItemLongClickListener(OnItemTouchListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener == null ? null : (view, position, x, y) -> listener.onItemClick(view, position);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter<?> old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView == null || getAdapter() == null) {
            return;
        }
        boolean empty = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? INVISIBLE : VISIBLE);
    }

    /** Binds every row again, so they show current values. */
    public void invalidateViews() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * This stub only stores the color and never draws any glow with it, whereas the host's
     * RecyclerListView uses it to tint the list's over-scroll glow; setTopGlowOffset below is
     * likewise only stored.
     */
    public void setGlowColor(int color) {
        glowColor = color;
    }

    public void setTopGlowOffset(int offset) {
        topGlowOffset = offset;
    }
}
