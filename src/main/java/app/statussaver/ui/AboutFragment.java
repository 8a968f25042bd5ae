package app.statussaver.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.igwe.privatestatussaver.R;

import c.l.a.d_2;

/**
 * Screen that tells what the app is, opened from the settings.
 */
public class AboutFragment extends d_2 {

    @Override
    public View D(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about, container, false);
    }
}
