/*
 * Shows a games layout with four image icons and gives each its own click listener built with this
 * fragment. It also opens a link from shared preferences in a Chrome custom tab. The link opens
 * from setMenuVisibility rather than from a click, so it opens again each time the fragment is
 * made menu-visible while it has a context; onRefresh does nothing.
 */
package app.statussaver.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.statussaver.R;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;

/**
 * Tab with game shortcuts; opens the games link in Chrome when the tab becomes visible.
 */
public class GamesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public ImageView firstGameIcon, secondGameIcon, thirdGameIcon, fourthGameIcon;

    public View rootView;

    public ArrayList<File> files = new ArrayList<>();


    public GamesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_games, container, false);

        // Each icon is bound by its layout id and given a different listener class that receives
        // this fragment.
        firstGameIcon = rootView.findViewById(R.id.imageView10);
        secondGameIcon = rootView.findViewById(R.id.imageView14);
        thirdGameIcon = rootView.findViewById(R.id.imageView7);
        fourthGameIcon  = rootView.findViewById(R.id.imageView9);
        firstGameIcon.setOnClickListener(new RefreshClickListener(this));
        secondGameIcon.setOnClickListener(new ReloadClickListener(this));
        thirdGameIcon.setOnClickListener(new RetryClickListener(this));
        fourthGameIcon.setOnClickListener(new GameFourClickListener(this));


        return rootView;
    }


    @Override
    public void onRefresh() {

    }

    /**
     * Opening needs both visibility and a non-null context, because openChromeLink reads
     * preferences, resources and colors through the context; a hidden or detached fragment opens
     * nothing.
     */
    @Override
    public void  setMenuVisibility(boolean isVisible)
    {
        super.setMenuVisibility(isVisible);
        if (!isVisible)
            if(rootView == null) { }
        if (isVisible
                && getContext()!=null) {
            //open the games link when the tab becomes visible
            openChromeLink();
        }
    }

    public final void openChromeLink(){
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(getContext());
        // The link is read from default shared preferences under a key taken from a string
        // resource, so whatever stores it must use that same key; a built-in default is used when
        // nothing is stored.
        String adsLink = sharedPreferences.getString(getResources().getString(R.string.adsLink),
                "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID");

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        //set toolbar color
        int colorCustomIntent  = ContextCompat.getColor(getContext(),R.color.colorPrimary);
        // OR-ing with 0xff000000 forces the alpha byte to fully opaque, e.g. 0x80336699 becomes
        // 0xff336699, and the result is written into the builder's default color scheme before
        // build() reads it.
        builder.mDefaultColorSchemeBuilder.mToolbarColor = colorCustomIntent |= 0xff000000;
        CustomTabsIntent customTabsIntent = builder.build();
        //set package name in intent to specific chrome browser
        customTabsIntent.intent.setPackage("com.android.chrome");
        //launch the intent using context.startActivity()
        Context context = getContext();
        customTabsIntent.intent.setData(Uri.parse(adsLink));
        // The intent is pinned to the Chrome package, so startActivity throws
        // ActivityNotFoundException when no activity in that package handles it.
        context.startActivity(customTabsIntent.intent, null);
    }
}
