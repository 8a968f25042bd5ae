// Stand-in for androidx.viewpager.widget.PagerAdapter (obfuscated c.w.a.a): supplies a ViewPager's pages.
// c() = getCount, e = instantiateItem, f = isViewFromObject, a = destroyItem.
package c.w.a;

import android.view.View;
import android.view.ViewGroup;

public abstract class a {
    public abstract int c();

    public Object e(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem was not overridden");
    }

    public abstract boolean f(View view, Object object);

    public void a(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem was not overridden");
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }
}
