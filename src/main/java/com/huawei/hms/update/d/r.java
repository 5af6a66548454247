package com.huawei.hms.update.d;

/**
 * Runs the wrapped update's check on the wrapper's handler thread, with the listener wrapped so
 * that its answer comes back on the main thread.
 */
class r implements Runnable {
    final UpdateThreadWrapper wrapper;
    final com.huawei.hms.update.b.a.a listener;

    r(UpdateThreadWrapper wrapper, com.huawei.hms.update.b.a.a listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.wrapper.update.a(UpdateThreadWrapper.wrapListener(this.listener));
    }
}
