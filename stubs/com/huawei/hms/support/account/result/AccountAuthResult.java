// Stand-in for the Huawei HMS SDK, which no registry here serves: the sign-in screen's result, as JSON of its own shape.
package com.huawei.hms.support.account.result;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAuthResult {
    private Status status;
    private AuthAccount account;

    public AccountAuthResult fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        status = new Status(object.getInt("status"));
        JSONObject accountObject = object.optJSONObject("account");
        account = accountObject == null ? null
                : new AuthAccount(accountObject.getString("displayName"), accountObject.getString("openId"));
        return this;
    }

    public String toJson() throws JSONException {
        JSONObject object = new JSONObject().put("status", status.getStatusCode());
        if (account != null) {
            object.put("account", new JSONObject().put("displayName", account.getDisplayName())
                    .put("openId", account.getOpenId()));
        }
        return object.toString();
    }

    public Status getStatus() {
        return status;
    }

    public AuthAccount getAccount() {
        return account;
    }

    /**
     * HMS returns its own com.huawei.hms.support.api.client.Status here; this nested class only
     * carries the code.
     */
    public static class Status {
        private final int statusCode;

        public Status(int statusCode) {
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }
}
