// Stand-in for the Huawei HMS SDK, which no registry here serves.
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    private final AccountAuthParams params;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        this.params = params;
    }

    public AccountAuthParams createParams() {
        return params;
    }
}
