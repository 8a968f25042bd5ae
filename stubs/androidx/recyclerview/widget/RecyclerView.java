// Stand-in for androidx.recyclerview.widget.RecyclerView: a vertically scrolling grid with one
// holder per adapter item (no recycling); item-touch listeners see every touch first.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    private final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    private Adapter adapter;
    private int span = 1;
    private int contentHeight;
    private int slop;
    private float downY, lastY;
    private boolean dragging;
    private OnItemTouchListener catcher;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Only a hint: this grid measures its items on every layout pass anyway.
    }

    public void setLayoutManager(LayoutManager layout) {
        // Any layout manager but GridLayoutManager fails this cast, where the library accepts any;
        // only the span count is used.
        span = ((GridLayoutManager) layout).getSpanCount();
        requestLayout();
    }

    /**
     * A null adapter throws here, while the library takes null to clear the list.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.shown = null;
        }
        this.adapter = adapter;
        adapter.mObservable.shown = this;
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every holder is created with view type 0, since this Adapter has no getItemViewType,
            // and all items get their own view at once.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.add(listener);
    }

    public View findChildViewUnder(float x, float y) {
        Rect hit = new Rect();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            getChildAt(i).getHitRect(hit);
            if (hit.contains((int) x + getScrollX(), (int) y + getScrollY())) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            catcher = null;
        }
        if (catcher != null) {
            catcher.onTouchEvent(this, ev);
        } else {
            for (OnItemTouchListener listener : mOnItemTouchListeners) {
                if (listener.onInterceptTouchEvent(this, ev)) {
                    catcher = listener;
                    break;
                }
            }
            if (catcher == null) {
                return super.dispatchTouchEvent(ev);
            }
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            catcher = null;
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : mOnItemTouchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        drag(ev);
        return true;
    }

    private boolean drag(MotionEvent ev) {
        float y = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = y;
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Scrolling follows the finger only; when it lifts the scroll stops, where the library
            // would fling.
            dragging |= Math.abs(y - downY) > slop;
            if (dragging) {
                scrollTo(0, Math.max(0, Math.min(maxScroll(), getScrollY() + (int) (lastY - y))));
            }
        }
        lastY = y;
        return dragging;
    }

    private int maxScroll() {
        return Math.max(0, computeVerticalScrollRange() - getHeight());
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight + getPaddingTop() + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int cell = (width - getPaddingLeft() - getPaddingRight()) / span;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        int freeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            child.measure(getChildMeasureSpec(cellSpec, lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(freeSpec, lp.topMargin + lp.bottomMargin, lp.height));
        }
        contentHeight = place(cell, false);
        setMeasuredDimension(width, resolveSize(computeVerticalScrollRange(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        contentHeight = place((r - l - getPaddingLeft() - getPaddingRight()) / span, true);
        scrollTo(0, Math.min(getScrollY(), maxScroll()));
    }

    // Walks the items row by row, laying them out when asked; returns the height of all rows.
    private int place(int cell, boolean layout) {
        int top = 0, row = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (i % span == 0) {
                top += row;
                row = 0;
            }
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (layout) {
                int x = getPaddingLeft() + i % span * cell + lp.leftMargin;
                int y = getPaddingTop() + top + lp.topMargin;
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
            row = Math.max(row, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin);
        }
        return top + row;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public static abstract class LayoutManager {
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public static abstract class Adapter {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }

    public static class AdapterDataObservable {
        private RecyclerView shown;

        // The RecyclerView showing the adapter rebuilds all its items.
        public void notifyChanged() {
            if (shown != null) {
                shown.rebuild();
            }
        }
    }
}
