/*
 * Shows three tab fragments in a pager and opens every other screen from the options menu by
 * adding a fragment over the tabs. On creation it connects a billing client and posts the device
 * id once. The activity builds the tabs array and owns it. The pager adapter adds each tab at most
 * once and never removes it. Permission results reach the activity, which passes each one on to
 * all three tabs. Only the tab the pager shows has its menu items visible.
 */
package com.example.whatsapp1.Activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.igwe.privatestatussaver.R;

import java.util.Arrays;

import app.billing.BillingActivityListener;
import app.billing.PurchaseFlowListener;
import app.billing.UserRequest;
import app.statussaver.ui.GalleryFragment;
import app.statussaver.ui.GamesFragment;
import app.statussaver.ui.HowToUseFragment;
import app.statussaver.ui.PinLockFragment;
import app.statussaver.ui.SetPinFragment;
import app.statussaver.ui.SettingsFragment;
import app.statussaver.ui.StatusFragment;
import app.statussaver.ui.StatusVideosFragment;
import app.statussaver.ui.UnlockFragment;
import app.statussaver.ui.VideoGalleryFragment;
import d.b.a.a.l;

/**
 * The launcher: the status images, status videos and games tabs in a pager, and a menu that opens
 * every other screen over them.
 */
public class MainActivity extends FragmentActivity {

    public static final String TAG = "MainActivity";

    /**
     * Public and not final, so the client can be replaced after onCreate; the purchase item uses
     * whatever client is here when it is tapped.
     */
    public BillingClient billingClient;
    /**
     * Built once with the activity, and the index order is the pager order: images at 0, videos at
     * 1, games at 2.
     */
    public final Fragment[] tabs = {new StatusFragment(), new StatusVideosFragment(), new GamesFragment()};
    /**
     * The tab whose menu is currently visible; it stays null until the pager first reports a
     * primary item.
     */
    public Fragment shownTab;
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new TabsAdapter());

        billingClient = BillingClient.newBuilder(this).setListener(new BillingActivityListener(this))
                .enablePendingPurchases().build();
        // Setup and disconnection are only logged and no reconnection is attempted here, so a
        // later query can meet a client that is not connected.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(l billingResult) {
                Log.d(TAG, "billing setup " + billingResult.a);
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "billing disconnected");
            }
        });
        // Runs on every creation, so an activity that is recreated posts the id again.
        sendUser();
    }

    /**
     * Posts this device's id to the user server, whose address is the preference "user_url", else
     * R.string.user_url.
     */
    public void sendUser() {
        // A stored "user_url" preference overrides the built-in address; the default is read from
        // resources on each call.
        String url = PreferenceManager.getDefaultSharedPreferences(this).getString("user_url", getString(R.string.user_url));
        String user = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // A new Volley queue is made per call; success and failure are only logged, so the app
        // behaves the same whether or not the post arrives.
        Volley.newRequestQueue(this).add(new UserRequest(this, 1, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "user sent");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w(TAG, "user not sent: " + error);
            }
        }, user));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.gallery_images:
            // Viewing and importing images open the same screen; the same pairing holds for videos
            // below.
            case R.id.import_images:
                show(new GalleryFragment());
                return true;
            case R.id.gallery_videos:
            case R.id.import_videos:
                show(new VideoGalleryFragment());
                return true;
            case R.id.private_folder:
                // Without a stored "pass" flag the default is false, so a first use goes to
                // SetPinFragment and later uses go to UnlockFragment.
                boolean pinSet = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pass", false);
                show(pinSet ? new UnlockFragment() : new SetPinFragment());
                return true;
            case R.id.change_pin:
                show(new PinLockFragment());
                return true;
            case R.id.settings:
                show(new SettingsFragment());
                return true;
            case R.id.how_to_use:
                show(new HowToUseFragment());
                return true;
            case R.id.purchase:
                // Queries the store for the single in-app product id from R.string.sku;
                // PurchaseFlowListener handles the asynchronous reply.
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(Arrays.asList(getString(R.string.sku))).setType("inapp").build();
                billingClient.querySkuDetailsAsync(params, new PurchaseFlowListener(this));
                return true;
            default:
                // Ids not handled here go to the framework's default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Adds a screen over the tabs, with a back-stack entry.
     */
    public void show(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // add, not replace, keeps the tabs underneath, and the back-stack entry lets Back remove
        // just this screen.
        transaction.add(R.id.drawer_layout, fragment, "");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every tab gets every result, so each tab must check the request code itself.
        for (Fragment tab : tabs) {
            tab.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Puts each tab's fragment into the pager and tells the tab left and the tab shown.
     */
    public class TabsAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager may ask again for a page it destroyed earlier; checking isAdded avoids
            // adding the fragment twice, and commitNow creates its view before isViewFromObject is
            // asked.
            if (!tabs[position].isAdded()) {
                getFragmentManager().beginTransaction().add(container.getId(), tabs[position]).commitNow();
            }
            return tabs[position];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return ((Fragment) object).getView() == view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // the tabs stay added; the pager only hides them
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // When the primary page changes, the old tab's menu is hidden and the new one's shown;
            // the same object reported again changes nothing.
            if (object != shownTab) {
                if (shownTab != null) {
                    shownTab.setMenuVisibility(false);
                }
                shownTab = (Fragment) object;
                shownTab.setMenuVisibility(true);
            }
        }
    }
}
