// Stand-in for the Huawei HMS SDK, which no registry here serves: the player of the signed-in account, unless a test queued failure codes.
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import java.util.ArrayDeque;
import java.util.Deque;

public class PlayersClientImpl implements PlayersClient {
    public static final Deque<Integer> failCodes = new ArrayDeque<>();
    public static AppPlayerInfo savedPlayerInfo;

    @Override
    public Task<Player> getCurrentPlayer() {
        Integer code = failCodes.poll();
        AuthAccount account = AccountAuthService.signedIn;
        if (code == null && account == null) {
            code = AccountAuthService.NOT_SIGNED_IN;
        }
        if (code != null) {
            return new Task<>(null, new ApiException(code));
        }
        return new Task<>(new Player(account.getDisplayName(), account.getOpenId()), null);
    }

    @Override
    public Task<Void> savePlayerInfo(AppPlayerInfo appPlayerInfo) {
        // HMS sends this info to its game service; this stub only keeps it in a static field and
        // always succeeds.
        savedPlayerInfo = appPlayerInfo;
        return new Task<>(null, null);
    }
}
