/*
 * Inflates the how-to-use layout and gives its toolbar a back arrow that hands navigation to the
 * host activity's back handling. It also requests a banner ad for the layout's AdView each time
 * the view is created.
 */
package app.statussaver.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import app.statussaver.R;

import androidx.fragment.app.Fragment;
import com.google.android.gms.ads.AdRequest;

/**
 * Screen that explains how to use the app.
 */
public class HowToUseFragment extends Fragment {
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.how_to_use, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This delegates to the activity instead of removing the fragment itself, so
                // whatever back does in the host also happens here.
                getActivity().onBackPressed();
            }
        });
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A new AdRequest is built on every onCreateView, so recreating the view requests a fresh
        // ad.
        adView.loadAd(adRequest);
        return view;
    }

}
