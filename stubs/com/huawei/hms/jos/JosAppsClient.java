package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.standin.HmsCore;
import com.huawei.hms.support.api.client.Status;

// Stand-in for HMS Core's game service start-up: succeeds unless HmsCore.failInitOnce queued a code.
public class JosAppsClient {
    public Task<Void> init(AppParams appParams) {
        Integer code = HmsCore.initFailures.poll();
        return new Task<>(null, code == null ? null : new ApiException(new Status(code, null)));
    }
}
