// Stand-in for the Huawei HMS SDK, which no registry here serves.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;

public class Games {
    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClientImpl();
    }
}
