/*
 * Holds a disk, a network and a main-thread executor for callers to fetch by getter; the
 * no-argument constructor builds the default set.
 */
package pelnoza.com.speedtest.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The disk, network and main-thread executors are kept and exposed.
 */
public class AppExecutors {

    private final Executor mainThreadExecutor;
    private final Executor diskExecutor;
    private final Executor networkExecutor;

    AppExecutors(Executor diskExecutor, Executor networkExecutor, Executor mainThreadExecutor,
                 Executor backgroundExecutor) {
        this.diskExecutor = diskExecutor;
        this.networkExecutor = networkExecutor;
        this.mainThreadExecutor = mainThreadExecutor;

    }

    public Executor getDiskExecutor() {
        return diskExecutor;
    }

    public Executor getNetworkExecutor() {
        return networkExecutor;
    }

    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    public AppExecutors() {
        // Disk tasks run one at a time in submission order on a single thread; network tasks run
        // up to three at once.
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),

                new MainThreadExecutor(), Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1));
    }

    /**
     * Posts each command to the main looper, so it runs later on the main thread even when execute
     * is called from that thread.
     */
    private static class MainThreadExecutor implements Executor {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    }


}
