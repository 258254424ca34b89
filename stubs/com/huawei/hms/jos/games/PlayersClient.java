// Stand-in for the Huawei HMS SDK, which no registry here serves.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;

public interface PlayersClient {
    Task<Void> savePlayerInfo(AppPlayerInfo appPlayerInfo);
}
