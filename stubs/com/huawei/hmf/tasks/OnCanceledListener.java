// Stand-in for com.huawei.hmf.tasks.OnCanceledListener (Huawei HMS tasks, not served).
package com.huawei.hmf.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
