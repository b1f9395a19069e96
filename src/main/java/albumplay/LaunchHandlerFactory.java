/*
 * Maps a launch mode number to a player object built from the given context, path bundle and
 * presenter. Modes 8, 9 and 10 each build a different BasePlayer, and the factory keeps no state.
 */
package albumplay;

import android.content.Context;
import android.os.Bundle;

import app.player.ClosurePlayPresenter;

import com.letv.core.utils.LogInfo;

public class LaunchHandlerFactory {

    public static BasePlayer createLaunchHandler(Context context,
                                                 int launchMode, Bundle pathData,
                                                 ClosurePlayPresenter closurePlayPresenter) {
        LogInfo.log("launchlog", "launchMode:" + launchMode);
        // Each branch passes the same fixed 1 as the second constructor argument. Any mode other
        // than 8, 9 or 10 falls through to null, so callers must handle a null handler.
        if (launchMode == 9) {

            return new AlbumFlowController(context,
                    1, pathData, closurePlayPresenter);

        } else if (launchMode == 8) {

            return new AlbumPlayFlow(context, 1, pathData, closurePlayPresenter);

        } else if (launchMode == 10) {

            return new DialogLaunchTask(context, 1, pathData, closurePlayPresenter);

        }
        return null;
    }
}
