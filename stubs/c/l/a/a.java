// Stand-in for androidx.fragment.app.BackStackRecord (obfuscated c.l.a.a): a FragmentTransaction
// begun on the wrapped android.app.FragmentManager.
package c.l.a;

import android.app.FragmentTransaction;

public class a {
    public FragmentTransaction transaction;
    public int g;

    public a(j manager) {
        transaction = manager.fragmentManager.beginTransaction();
    }

    public void n(int containerViewId, d_2 fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
    }

    // opcmd 1 is OP_ADD, the only op the app uses.
    public void g(int containerViewId, d_2 fragment, String tag, int opcmd) {
        if (opcmd == 1) {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    public void c(String name) {
        transaction.addToBackStack(name);
    }

    public int e() {
        if (g != 0) {
            transaction.setTransition(g);
        }
        return transaction.commit();
    }
}
