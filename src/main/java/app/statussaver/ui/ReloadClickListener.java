/*
 * Sends each click on its view to the owning games fragment's openChromeLink method.
 */
package app.statussaver.ui;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final GamesFragment owner;

    public ReloadClickListener(GamesFragment gamesFragment) {
        this.owner = gamesFragment;
    }

    public final void onClick(View view) {
        this.owner.openChromeLink();
    }


}
