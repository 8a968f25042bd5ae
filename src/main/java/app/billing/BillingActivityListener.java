package app.billing;

import com.example.whatsapp1.Activity.MainActivity;

import d.b.a.a.j;

public class BillingActivityListener implements j {

    /**
     * The activity argument is not kept; this listener holds no state.
     */
    public BillingActivityListener(MainActivity mainActivity) {
    }
}
