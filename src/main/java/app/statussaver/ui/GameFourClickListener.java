/*
 * Sends every click on its view to the owning games fragment's openChromeLink method.
 */
package app.statussaver.ui;

import android.view.View;

public final class GameFourClickListener implements View.OnClickListener {
    public final GamesFragment owner;

    public GameFourClickListener(GamesFragment gamesFragment) {
        this.owner = gamesFragment;
    }

    public final void onClick(View view) {
        this.owner.openChromeLink();
    }


}
