// Stand-in for the Huawei HMS SDK, which no registry here serves: no account is signed in unless a test set one.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public static final int NOT_SIGNED_IN = 2001;
    public static AuthAccount signedIn;

    public Task<AuthAccount> silentSignIn() {
        return new Task<>(signedIn, signedIn == null ? new ApiException(NOT_SIGNED_IN) : null);
    }

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.SIGN_IN");
    }
}
