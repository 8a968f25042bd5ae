// Stand-in for androidx.fragment.app.FragmentManagerImpl (obfuscated c.l.a.j): wraps the
// activity's android.app.FragmentManager.
package c.l.a;

import android.app.FragmentManager;

public class j {
    public FragmentManager fragmentManager;

    public j(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
