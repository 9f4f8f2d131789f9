package com.huawei.hmf.tasks;

// Stand-in for HMS Core's task listener.
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
