/*
 * Lets the user choose a PIN of length 4 and stores it in the default SharedPreferences, then
 * replaces itself with UnlockFragment so the PIN can be entered. The PinLockView reports input
 * through a PinLockListener; only onComplete changes state, while onEmpty and onPinChange just
 * log.
 */
package app.statussaver.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.igwe.privatestatussaver.R;

public class SetPinFragment extends Fragment {

    public static final String TAG = SetPinFragment.class.getSimpleName();
    public PinLockView pinLockView;
    public IndicatorDots indicatorDots;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the activity_lock layout, which must contain pin_lock_view and indicator_dots.
        View view = inflater.inflate(R.layout.activity_lock, container, false);
        pinLockView = view.findViewById(R.id.pin_lock_view);
        indicatorDots = view.findViewById(R.id.indicator_dots);
        pinLockView.S0 = indicatorDots;
        // With a length of 4, onComplete fires once the fourth entry is made.
        pinLockView.setPinLength(4);

        pinLockView.setPinLockListener(new PinLockListener() {
            // full PIN entered: store it and switch to the unlock screen
            @Override
            public void onComplete(String pin) {


                Toast.makeText(getContext(), "Password Set", Toast.LENGTH_SHORT).show();
                // Two separate editors each save with apply, which writes asynchronously. Key pass
                // is set to true, and pass1 holds the PIN as entered, which UnlockFragment reads
                // back.
                SharedPreferences.Editor pref0 = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                pref0.putBoolean("pass", true);
                pref0.apply();
                SharedPreferences.Editor edit1 = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                edit1.putString("pass1", pin);
                edit1.apply();
                UnlockFragment unlockFragment = new UnlockFragment();
                FragmentManager fragmentActivityManager = requireActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentActivityManager.beginTransaction();
                // Replaces this fragment in the lock container without a back stack entry, so Back
                // does not return to PIN setup.
                fragmentTransaction.replace(R.id.lock, unlockFragment, "");
                fragmentTransaction.commit();
            }

            // PIN cleared
            @Override
            public void onEmpty() {
                Log.d(TAG, "lock code is empty!");
            }

            // PIN length changed
            @Override
            public void onPinChange(int pinLength, String intermediatePin) {
                // Only the length is logged, not intermediatePin.
                Log.d(TAG, "Pin changed, new length " + pinLength);
            }

        });
        return view;
    }
}
