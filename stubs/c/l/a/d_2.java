// Stand-in for androidx.fragment.app.Fragment (obfuscated c.l.a.d_2): an android.app.Fragment
// whose lifecycle calls the obfuscated hooks (B onCreate, D onCreateView, K onResume, F onDestroy,
// C onCreateOptionsMenu).
package c.l.a;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

public class d_2 extends Fragment {
    public Bundle h;
    public boolean H;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h = getArguments();
        B(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return D(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        K();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        F();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        C(menu, inflater);
    }

    public void B(Bundle savedInstanceState) {
    }

    public void C(Menu menu, MenuInflater inflater) {
    }

    public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void F() {
    }

    public void J(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void K() {
        H = true;
    }

    public void U(Bundle args) {
        h = args;
        setArguments(args);
    }

    public void V(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    // Tab-visibility hint from the pager: shows or hides this fragment's menu items.
    public void b0(boolean visible) {
        setMenuVisibility(visible);
    }

    public void c0(Intent intent) {
        startActivity(intent);
    }

    public FragmentActivity d() {
        return (FragmentActivity) getActivity();
    }

    public Context h() {
        return getContext();
    }

    public Resources p() {
        return getResources();
    }
}
