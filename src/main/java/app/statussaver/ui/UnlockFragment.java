/*
 * Checks an entered PIN against the one SetPinFragment saved under key pass1. On a match it shows
 * a two-item AlertDialog whose clicks go to ActionChoiceListener, which swaps in the private photo
 * or video gallery. On a mismatch it shows a toast and shakes the indicator dots.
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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.igwe.privatestatussaver.R;

public class UnlockFragment extends Fragment {

    public static final String TAG = UnlockFragment.class.getSimpleName();
    public PinLockView pinLockView;
    public IndicatorDots indicatorDots;
    /**
     * Kept as a field so the mismatch branch can find the indicator dots again for the shake
     * animation.
     */
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.unlock_activity,container,false);
        pinLockView = rootView.findViewById(R.id.pin_lock_view);
        indicatorDots = rootView.findViewById(R.id.indicator_dots);
        pinLockView.S0 = indicatorDots;
        // onComplete fires after 4 entries, the same length SetPinFragment uses.
        pinLockView.setPinLength(4);

        pinLockView.setPinLockListener(new PinLockListener() {
            // full PIN entered
            @Override
            public void onComplete(String pin) {
                Log.d(TAG, "lock code entered");
                // With no stored PIN, the fallback string pass is compared instead; equals needs
                // an exact, case-sensitive match.
                String msg = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("pass1","pass");
                if (pin.equals(msg)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    AlertController.AlertParams params = builder.P;
                    params.mTitle = "Select Action";
                    // Item order matters: ActionChoiceListener treats index 0 as photos and index
                    // 1 as videos.
                    params.mItems = new String[]{"open private photos","open private videos"};
                    // The listener gets this fragment so it can reach its activity's fragment
                    // manager.
                    params.mOnClickListener = new ActionChoiceListener(UnlockFragment.this);
                    builder.create().show();

                } else {

                    Toast.makeText(getContext(),"Incorrect Password, try again!",Toast.LENGTH_SHORT).show();
                    // shake_anim plays on the indicator_dots view as feedback for a wrong PIN.
                    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim);
                    rootView.findViewById(R.id.indicator_dots).startAnimation(anim);


                }
            }

            // PIN cleared
            @Override
            public void onEmpty() {
                Log.d(TAG, "lock code is empty!");
            }

            // PIN length changed
            @Override
            public void onPinChange(int pinLength, String intermediatePin) {
                Log.d(TAG, "Pin changed, new length " + pinLength);
            }

        });
        return rootView;

    }
}
