package app.statussaver.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.igwe.privatestatussaver.R;

public class SetPinFragment extends c.l.a.d_2 {

    public static final String TAG = SetPinFragment.class.getSimpleName();
    public PinLockView pinLockView;
    public IndicatorDots indicatorDots;

    @Override
    public void B(Bundle savedInstanceState) {

        super.B(savedInstanceState);
    }

    @Override
    public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_lock, container, false);
        pinLockView = view.findViewById(R.id.pin_lock_view);
        indicatorDots = view.findViewById(R.id.indicator_dots);
        pinLockView.S0 = indicatorDots;
        pinLockView.setPinLength(4);

        pinLockView.setPinLockListener(new d.a.a.d_2() {
            // full PIN entered: store it and switch to the unlock screen
            @Override
            public void a(String pin) {


                Toast.makeText(h(), "Password Set", Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor pref0 = PreferenceManager.getDefaultSharedPreferences(h()).edit();
                pref0.putBoolean("pass", true);
                pref0.apply();
                SharedPreferences.Editor edit1 = PreferenceManager.getDefaultSharedPreferences(h()).edit();
                edit1.putString("pass1", pin);
                edit1.apply();
                UnlockFragment unlockFragment = new UnlockFragment();
                c.l.a.j fragmentActivityManager = (c.l.a.j) d().j();
                c.l.a.a fragmentTransaction = new c.l.a.a(fragmentActivityManager);
                fragmentTransaction.n(R.id.lock, unlockFragment, "");
                fragmentTransaction.e();
            }

            // PIN cleared
            @Override
            public void c() {
                Log.d(TAG, "lock code is empty!");
            }

            // PIN length changed
            @Override
            public void b(int pinLength, String intermediatePin) {
                Log.d(TAG, "Pin changed, new length " + pinLength);
            }

        });
        return view;
    }
}
