/*
 * Delivers one result object to the task's callback when run, and does nothing if the task has no
 * callback.
 */
package com.ec.ke.shen;

/** 在主线程把结果交给回调 */
class ResultPostRunnable implements Runnable {
    private final AdRequestTask task;
    private final Object obj;

    ResultPostRunnable(AdRequestTask task, Object obj) {
        this.task = task;
        this.obj = obj;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onResult(obj);
        }
    }
}
