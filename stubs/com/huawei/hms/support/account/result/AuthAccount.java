// Stand-in for the Huawei HMS SDK, which no registry here serves.
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String displayName;
    private final String openId;

    public AuthAccount(String displayName, String openId) {
        this.displayName = displayName;
        this.openId = openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }
}
