/*
 * Handles the choice made in the dialog that UnlockFragment shows after a correct PIN. It swaps
 * the matching private gallery into that fragment's activity: choice 0 opens PrivateImagesFragment
 * with argument param1 set to "image", choice 1 opens PrivateVideosFragment with param1 set to
 * "video", and any other index does nothing.
 */
package app.statussaver.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.igwe.privatestatussaver.R;

public class ActionChoiceListener implements DialogInterface.OnClickListener {
    /**
     * The unlocked screen, used only to reach its activity's fragment manager. It must still be
     * attached when a choice is clicked, or requireActivity throws.
     */
    public final UnlockFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Fragment privateImagesFragment = new PrivateImagesFragment();
                Bundle args = new Bundle();
                args.putString("param1","image");
                args.putString("param2","");
                privateImagesFragment.setArguments(args);
                FragmentManager fragmentActivityManager1 = fragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentActivityManager1.beginTransaction();
                // Replaces whatever is in the unlock0 container with a fade. No back stack entry
                // is added, so Back does not return to the PIN screen through this transaction.
                fragmentTransaction.replace(R.id.unlock0, privateImagesFragment, "");
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.commit();
                break;
            case 1:
                Fragment newVideosFragment = new PrivateVideosFragment();
                Fragment newVideosFragment1 = new PrivateVideosFragment();
                Bundle args2 = new Bundle();
                args2.putString("param1","video");
                args2.putString("param2","");
                // These arguments go on the fragment that is committed below, with param1 set to
                // "video" instead of "image".
                newVideosFragment1.setArguments(args2);
                FragmentManager fragmentActivityManager2 = fragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction1 = fragmentActivityManager2.beginTransaction();
                fragmentTransaction1.replace(R.id.unlock0, newVideosFragment1, "");
                fragmentTransaction1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction1.commit();

                break;
        }
    }

    public ActionChoiceListener(UnlockFragment fragment) {
        this.fragment = fragment;
    }
}
