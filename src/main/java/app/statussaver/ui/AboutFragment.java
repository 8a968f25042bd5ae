package app.statussaver.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.igwe.privatestatussaver.R;

import androidx.fragment.app.Fragment;

/**
 * Screen that tells what the app is, opened from the settings.
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about, container, false);
    }
}
