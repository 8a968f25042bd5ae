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

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.igwe.privatestatussaver.R;

public class PinLockFragment  extends c.l.a.d_2 {
    public static final String TAG = PinLockFragment.class.getSimpleName();

    public PinLockView mPinLockView;
    public IndicatorDots mIndicatorDots;
    public View contentView;

    @Override
    public android.view.View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        contentView = inflater.inflate(R.layout.change_pwd, container, false);
        mPinLockView = (PinLockView) contentView.findViewById(R.id.pin_lock_view);
        mIndicatorDots = (IndicatorDots) contentView.findViewById(R.id.indicator_dots);
        mPinLockView.S0 = mIndicatorDots;
        mPinLockView.setPinLength(4);
        mPinLockView.setPinLockListener(new d.a.a.d_2() {
            @Override
            public void a(String pin) {
                String password = PreferenceManager.getDefaultSharedPreferences(h()).getString("pass1", "pass");

                if (pin.equals(password)){

                        SetPinFragment n = new SetPinFragment();
                        c.l.a.j fragmentManager = (c.l.a.j) d().j();
                        c.l.a.a transaction = new c.l.a.a(fragmentManager);
                        transaction.n(R.id.unlock01, n, "");
                        transaction.e();

                } else {
                    Toast.makeText(h(), "Incorrect Password, try again!", Toast.LENGTH_SHORT).show();
                    Animation shake = AnimationUtils.loadAnimation(h(), R.anim.shake_anim);
                    View view = contentView.findViewById(R.id.indicator_dots);
                    view.startAnimation(shake);
                }

            }

            @Override
            public void b(int pinLength, String intermediatePin) {
                Log.d(TAG, "Pin changed, new length " + pinLength);
            }

            @Override
            public void c() {
                Log.d(TAG, "lock code is empty!");
            }
        });

        return contentView;
    }
   @Override
   public void B(Bundle savedInstanceState) {
       super.B(savedInstanceState);

   }
}
