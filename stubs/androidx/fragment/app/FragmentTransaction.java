// Stand-in for androidx.fragment.app.FragmentTransaction: a transaction begun on the wrapped
// android.app.FragmentManager.
package androidx.fragment.app;

public class FragmentTransaction {
    public static final int TRANSIT_FRAGMENT_FADE = android.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE;

    public android.app.FragmentTransaction transaction;

    public FragmentTransaction(FragmentManager manager) {
        transaction = manager.fragmentManager.beginTransaction();
    }

    /**
     * Returns void, so unlike the library's replace, add and addToBackStack these calls cannot be
     * chained.
     */
    public void replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
    }

    public void add(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
    }

    public void addToBackStack(String name) {
        transaction.addToBackStack(name);
    }

    public void setTransition(int transition) {
        transaction.setTransition(transition);
    }

    public int commit() {
        return transaction.commit();
    }
}
