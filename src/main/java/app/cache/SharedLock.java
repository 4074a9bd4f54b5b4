package app.cache;

import java.util.concurrent.atomic.AtomicInteger;

public class SharedLock {
    // bit dau la write flag; cac bit con lai dem so luong reader
    public AtomicInteger state = new AtomicInteger(0);

    public boolean tryReadLock() {
        int cur;
        do {
            cur = state.get();
            if ((cur & 1) != 0) {
                // dang co writer
                return false;
            }
        } while (!state.compareAndSet(cur, cur + 2));
        return true;
    }

    public void unlockRead() {
        int cur;
        do {
            cur = state.get();
            if ((cur & ~1) == 0) {
                // khong con reader nao, bo qua
                return;
            }
            if ((cur & 1) != 0) {
                // writer dang doi: giam so reader, giu nguyen bit flag, reader cuoi cung danh thuc writer
                if ((state.addAndGet(-2) & ~1) == 0) {
                    synchronized (state) {
                        state.notifyAll();
                    }
                }
                return;
            }
        } while (!state.compareAndSet(cur, cur - 2));
    }

    public void acquireWrite() {
        // yeu cau flag write (block reader moi)
        if (state.compareAndSet(0, 1)) {
            // co the dung luon
            return;
        }
        // co reader hoac writer khac: doi writer kia tra flag, set bit flag roi doi reader cuoi cung.
        // Moi lan kiem tra deu nam trong synchronized, nen notify cua unlockRead/unlockWrite khong bi mat.
        boolean interrupted = false;
        synchronized (state) {
            int cur;
            do {
                cur = state.get();
                while ((cur & 1) != 0) {
                    try {
                        state.wait();
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                    cur = state.get();
                }
            } while (!state.compareAndSet(cur, cur | 1));
            while ((state.get() & ~1) != 0) {
                try {
                    state.wait();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            // giu trang thai interrupt cho caller
            Thread.currentThread().interrupt();
        }
    }

    public void unlockWrite() {
        // xoa bit flag write, danh thuc writer dang doi
        synchronized (state) {
            int cur;
            do {
                cur = state.get();
            } while (!state.compareAndSet(cur, cur & ~1));
            state.notifyAll();
        }
    }
}
