package app.statussaver.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import com.igwe.privatestatussaver.R;

public class ActionChoiceListener implements DialogInterface.OnClickListener {
    public final UnlockFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                c.l.a.d_2 privateImagesFragment = new PrivateImagesFragment();
                Bundle args = new Bundle();
                args.putString("param1","image");
                args.putString("param2","");
                privateImagesFragment.U(args);
                c.l.a.j fragmentActivityManager1 = (c.l.a.j) fragment.d().j();
                c.l.a.a fragmentTransaction = new c.l.a.a(fragmentActivityManager1);
                fragmentTransaction.n(R.id.unlock0, privateImagesFragment, "");
                fragmentTransaction.g = 4099;
                fragmentTransaction.e();
                break;
            case 1:
                c.l.a.d_2 newVideosFragment = new PrivateVideosFragment();
                c.l.a.d_2 newVideosFragment1 = new PrivateVideosFragment();
                Bundle args2 = new Bundle();
                args2.putString("param1","video");
                args2.putString("param2","");
                newVideosFragment1.U(args2);
                c.l.a.j fragmentActivityManager2 = (c.l.a.j) fragment.d().j();
                c.l.a.a fragmentTransaction1 = new c.l.a.a(fragmentActivityManager2);
                fragmentTransaction1.n(R.id.unlock0, newVideosFragment1, "");
                fragmentTransaction1.g = 4099;
                fragmentTransaction1.e();

                break;
        }
    }

    public ActionChoiceListener(UnlockFragment fragment) {
        this.fragment = fragment;
    }
}
