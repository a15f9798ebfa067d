// Stand-in for the SDK's ALKCountDownLatch: a count-down latch whose count can be set again.
package com.elrorio.copilot.util;

import java.util.concurrent.TimeUnit;

public class ALKCountDownLatch {
    private int mCount;

    public ALKCountDownLatch(int count) {
        mCount = count;
    }

    public synchronized void setCount(int count) {
        mCount = count;
        notifyAll();
    }

    public synchronized void countDown() {
        if (mCount > 0) {
            mCount--;
            notifyAll();
        }
    }

    public synchronized boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (mCount > 0) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                return false;
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return true;
    }
}
