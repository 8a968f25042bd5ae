// Stand-in for androidx.fragment.app.FragmentManager: wraps the activity's
// android.app.FragmentManager.
package androidx.fragment.app;

public class FragmentManager {
    public android.app.FragmentManager fragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }
}
