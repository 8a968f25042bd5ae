/*
 * Builds the settings screen: a toolbar whose back arrow defers to the activity, a banner ad
 * loaded on each view creation, and three clickable text rows. The about row swaps an
 * AboutFragment into the activity's container and keeps the change on the back stack. The privacy
 * row opens the policy page in whatever app handles a web link. The feedback row opens an email
 * chooser with a preset recipient, subject and body.
 */
package app.statussaver.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import com.igwe.privatestatussaver.R;

public class SettingsFragment extends Fragment {
    public AdView adView;
    public TextView aboutText;
    public TextView privacyText;
    public TextView feedbackText;

    public SettingsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.settings, container, false);

        aboutText = rootView.findViewById(R.id.textView3);
        privacyText = rootView.findViewById(R.id.textView34);
        feedbackText = rootView.findViewById(R.id.textView32);

        Toolbar myToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        myToolbar.setNavigationIcon(R.drawable.ic_back_button);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the activity's own back handling, so the arrow behaves like the
                // system back key, including popping the back stack.
                getActivity().onBackPressed();
            }
        });

        adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // A fresh request is built and loaded every time the view is created, including when this
        // screen comes back from the back stack.
        adView.loadAd(adRequest);

        aboutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutFragment aboutFrag = new AboutFragment();
                FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Replaces whatever sits in the activity's swipe_containerf container, not a view
                // inside this fragment; with the back-stack entry below, pressing back restores
                // the settings screen.
                fragmentTransaction.replace(R.id.swipe_containerf, aboutFrag, "");
                fragmentTransaction.addToBackStack(null);
                // fade transition
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.commit();
            }
        });

        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://statussaver.example/privacy-policy";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        feedbackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"feedback@statussaver.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "WhatsApp Status Saver App");
                i.putExtra(Intent.EXTRA_TEXT   , "Add Message here");
                // This second setType replaces text/plain, so the chooser lists apps that accept
                // message/rfc822, typically email clients.
                i.setType("message/rfc822");
                try {
                    startActivity(Intent.createChooser(i, "Send email using..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "No email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return rootView;
    }
}
