package app.billing;

import android.util.Log;

import com.example.whatsapp1.Activity.MainActivity;

import d.b.a.a.j;
import d.b.a.a.l;

public class BillingActivityListener implements j {

    /**
     * The activity argument is not kept; this listener holds no state.
     */
    public BillingActivityListener(MainActivity mainActivity) {
    }

    /**
     * Purchase results arrive here; only a result code of 0 is a purchase.
     */
    @Override
    public void a(l billingResult) {
        Log.i("BillingActivityListener", "purchase result " + billingResult.a);
    }
}
