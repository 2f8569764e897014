/*
 * Runs tasks while swallowing any Exception, optionally running an error callback instead. It can
 * also hand a task to one shared cached thread pool.
 */
package com.torrato.zhi_dao.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RunnableUtils {
    /**
     * A cached pool creates threads on demand and reuses idle ones, with no upper bound on their
     * number.
     */
    private static final ExecutorService executorService = Executors.newCachedThreadPool();

    public static <T> T runWithTryCatch(RtnTask<T> task) {
        return runWithTryCatch(task, null);
    }

    /**
     * Returns null when the task is null or throws. Errors are not caught, because only Exception
     * is.
     */
    public static <T> T runWithTryCatch(RtnTask<T> task, Runnable error) {
        T rtn = null;
        try {
            if (task != null) {
                rtn = task.run();
            }
        } catch (Exception e) {
            if (error != null) {
                error.run();
            }
        }
        return rtn;
    }

    public static void runWithTryCatch(Runnable task) {
        try {
            if (task != null) {
                task.run();
            }
        } catch (Exception e) {
        }
    }

    public static void runWithTryCatch(Runnable task, Runnable error) {
        try {
            if (task != null) {
                task.run();
            }
        } catch (Exception e) {
            if (error != null) {
                error.run();
            }
        }
    }

    /**
     * Only a failure of execute itself is swallowed here. An exception inside the task is thrown
     * later on a pool thread, outside this try.
     */
    public static void runWithExecutor(Runnable task) {
        runWithTryCatch(() -> {
            if (task != null) {
                executorService.execute(task);
            }
        });
    }
}
