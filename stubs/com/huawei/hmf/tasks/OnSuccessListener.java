// Stand-in for the Huawei HMS SDK, which no registry here serves.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
