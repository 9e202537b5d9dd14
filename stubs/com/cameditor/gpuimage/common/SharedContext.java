// Stand-in for com.cameditor.gpuimage.common.SharedContext (the GL context of a native GPU
// library that no registry serves). No GL: making it current and releasing it do nothing.
package com.cameditor.gpuimage.common;

public class SharedContext {

    public static SharedContext create() {
        return new SharedContext();
    }

    public void makeCurrent() {
    }

    public void release() {
    }
}
