// Stand-in for androidx.fragment.app.Fragment: an android.app.Fragment, whose lifecycle the app's
// fragments override; requireActivity gives the hosting FragmentActivity.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
    public FragmentActivity requireActivity() {
        return (FragmentActivity) getActivity();
    }
}
