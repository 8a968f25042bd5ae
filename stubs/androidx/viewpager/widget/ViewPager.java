// Stand-in for androidx.viewpager.widget.ViewPager: keeps the current page and its neighbours
// instantiated through the PagerAdapter, shows only the current one, and changes
// page on a horizontal swipe.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int current;
    private SparseArray<Object> pages = new SparseArray<>();
    private int slop;
    private float downX, downY;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        for (int i = 0; i < pages.size(); i++) {
            this.adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
        }
        pages.clear();
        this.adapter = adapter;
        current = 0;
        populate();
    }

    /**
     * Called before setAdapter this throws, where the library ignores the call while there is no
     * adapter; the page also changes without animation.
     */
    public void setCurrentItem(int item) {
        current = Math.max(0, Math.min(item, adapter.getCount() - 1));
        populate();
    }

    public int getCurrentItem() {
        return current;
    }

    private void populate() {
        int count = adapter.getCount();
        for (int i = pages.size() - 1; i >= 0; i--) {
            int position = pages.keyAt(i);
            if (Math.abs(position - current) > 1 || position >= count) {
                Object page = pages.valueAt(i);
                pages.removeAt(i);
                adapter.destroyItem(this, position, page);
            }
        }
        for (int position : new int[] {current, current - 1, current + 1}) {
            if (position >= 0 && position < count && pages.indexOfKey(position) < 0) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        adapter.setPrimaryItem(this, current, pages.get(current));
        for (int i = 0; i < getChildCount(); i++) {
            show(getChildAt(i));
        }
    }

    /**
     * Only the current page stays visible, instead of the pages lying side by side as in the
     * library.
     */
    private void show(View child) {
        child.setVisibility(adapter.isViewFromObject(child, pages.get(current)) ? VISIBLE : GONE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A page's view added while the current page is still being made waits for populate().
        if (adapter != null && pages.indexOfKey(current) >= 0) {
            show(child);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipe(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        swipe(ev);
        return true;
    }

    private boolean swipe(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        float dx = ev.getX() - downX;
        boolean swiping = Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY);
        if (swiping && ev.getActionMasked() == MotionEvent.ACTION_UP) {
            setCurrentItem(current + (dx < 0 ? 1 : -1));
        }
        return swiping;
    }
}
