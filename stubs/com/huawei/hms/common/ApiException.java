// Stand-in for the Huawei HMS SDK, which no registry here serves.
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode) {
        super("status " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
