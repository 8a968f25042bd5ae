/*
 * Shows a four-digit PIN pad and compares the entered PIN with the one stored under "pass1" in the
 * default shared preferences. On a match, it replaces the unlock container with the screen for
 * setting a new PIN. A wrong PIN shows a toast and shakes the indicator dots, and the pad stays up
 * for another try. Intermediate changes and an emptied pad are only logged.
 */
package app.statussaver.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.igwe.privatestatussaver.R;

public class PinLockFragment  extends Fragment {
    public static final String TAG = PinLockFragment.class.getSimpleName();

    public PinLockView mPinLockView;
    public IndicatorDots mIndicatorDots;
    public View contentView;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        contentView = inflater.inflate(R.layout.change_pwd, container, false);
        mPinLockView = (PinLockView) contentView.findViewById(R.id.pin_lock_view);
        mIndicatorDots = (IndicatorDots) contentView.findViewById(R.id.indicator_dots);
        mPinLockView.S0 = mIndicatorDots;
        // onComplete fires once four digits are entered, so only a stored value of exactly four
        // characters can ever match.
        mPinLockView.setPinLength(4);
        mPinLockView.setPinLockListener(new PinLockListener() {
            @Override
            public void onComplete(String pin) {
                // The saved PIN is read again on every completion, so a PIN changed elsewhere
                // takes effect without recreating this fragment.
                String password = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("pass1", "pass");

                if (pin.equals(password)){

                        SetPinFragment setPinFragment = new SetPinFragment();
                        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // Replaces whatever fragment fills unlock01. The transaction is not added
                        // to the back stack, so pressing back does not return to this pad.
                        transaction.replace(R.id.unlock01, setPinFragment, "");
                        transaction.commit();

                } else {
                    Toast.makeText(getContext(), "Incorrect Password, try again!", Toast.LENGTH_SHORT).show();
                    Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim);
                    // This finds the same dots view that is held in mIndicatorDots.
                    View view = contentView.findViewById(R.id.indicator_dots);
                    view.startAnimation(shake);
                }

            }

            @Override
            public void onPinChange(int pinLength, String intermediatePin) {
                Log.d(TAG, "Pin changed, new length " + pinLength);
            }

            @Override
            public void onEmpty() {
                Log.d(TAG, "lock code is empty!");
            }
        });

        return contentView;
    }
   @Override
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);

   }
}
