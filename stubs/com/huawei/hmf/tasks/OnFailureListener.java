package com.huawei.hmf.tasks;

// Stand-in for HMS Core's task listener.
public interface OnFailureListener {
    void onFailure(Exception e);
}
