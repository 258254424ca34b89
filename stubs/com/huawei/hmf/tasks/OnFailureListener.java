// Stand-in for the Huawei HMS SDK, which no registry here serves.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
