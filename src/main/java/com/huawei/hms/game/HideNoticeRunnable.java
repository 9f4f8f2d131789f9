/*
 * Runnable that, when run, hides the listener's notice view through the listener's manager.
 */
package com.huawei.hms.game;

class HideNoticeRunnable implements Runnable {

    final ShowAnimationListener listener;

    HideNoticeRunnable(ShowAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Fields are read at run time, not at construction.
        listener.manager.hideNotice(listener.context, listener.view);
    }
}
