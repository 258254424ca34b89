// Stand-in for the Huawei HMS SDK, which no registry here serves: init succeeds unless a test queued failure codes.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

import java.util.ArrayDeque;
import java.util.Deque;

public class JosAppsClient {
    public static final Deque<Integer> failCodes = new ArrayDeque<>();
    public static AppParams appParams;

    public Task<Void> init(AppParams appParams) {
        JosAppsClient.appParams = appParams;
        Integer code = failCodes.poll();
        return new Task<>(null, code == null ? null : new ApiException(code));
    }
}
