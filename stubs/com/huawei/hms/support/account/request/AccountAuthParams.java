// Stand-in for the Huawei HMS SDK, which no registry here serves.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams();
}
