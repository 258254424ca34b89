// Stand-in for the Huawei HMS SDK, which no registry here serves.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    public final AccountAuthParams accountAuthParams;
    public final AntiAddictionCallback antiAddictionCallback;

    public AppParams(AccountAuthParams accountAuthParams, AntiAddictionCallback antiAddictionCallback) {
        this.accountAuthParams = accountAuthParams;
        this.antiAddictionCallback = antiAddictionCallback;
    }
}
