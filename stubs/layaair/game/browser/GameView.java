// Stand-in for the LayaAir engine: the view the game runs in. It draws nothing.
package layaair.game.browser;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class GameView extends View {
    public GameView(Context context) {
        super(context);
        Log.d("LayaAir", "game started");
    }
}
