// Stand-in for androidx.fragment.app.FragmentActivity: an android.app.Activity whose
// getSupportFragmentManager wraps the framework FragmentManager. Back pops that manager's back
// stack first, as Activity.onBackPressed does on a device; Robolectric's shadow of
// Activity.onBackPressed only finishes the activity, so the pop is done here.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    @Override
    public void onBackPressed() {
        android.app.FragmentManager fm = getFragmentManager();
        if (fm.isStateSaved() || !fm.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
