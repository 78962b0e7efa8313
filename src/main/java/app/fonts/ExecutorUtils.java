/*
 * Provides the threading helpers behind font loading. One builds a single-worker executor whose
 * threads set their own Android priority, one runs a callable in the background and delivers its
 * result on the Handler from HandlerHolder.get(), and one blocks on a callable with a millisecond
 * timeout. Background results reach callers through a callback object's a method.
 */
package app.fonts;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class ExecutorUtils {
    static ThreadPoolExecutor createThreadPoolExecutor(String name, int priority, int keepAliveTime) {
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory(name, priority);
        // With zero core threads and an unbounded queue, the pool starts a worker only when none
        // is alive and queues everything else. Tasks therefore run one at a time in submission
        // order. allowCoreThreadTimeOut lets the idle worker exit after keepAliveTime
        // milliseconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), priorityThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    static <T> void postCallableResult(Executor execute, Callable<T> executeCallable, z.a_2<T> mainThreadCallback) {
        execute.execute(new CallbackRunnable(HandlerHolder.get(), executeCallable, mainThreadCallback));
    }

    /**
     * Failures inside the callable come back wrapped in RuntimeException, and a timeout is
     * reported as an InterruptedException with the message "timeout". The future is not cancelled,
     * so a timed-out task keeps running on the executor.
     */
    static <T> T callWithTimeout(ExecutorService executor, Callable<T> callable, int timeout) throws InterruptedException {
        Future<T> runningTask = executor.submit(callable);
        Future<T> future = runningTask;
        try {
            return future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e2) {
            throw e2;
        } catch (TimeoutException unused) {
            throw new InterruptedException("timeout");
        }
    }

    private static class CallbackRunnable<T> implements Runnable {
        private Callable<T> callable;
        private z.a_2<T> callback;
        private Handler handler;

        CallbackRunnable(Handler handler, Callable<T> callable, z.a_2<T> callback) {
            this.callable = callable;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            T result = null;
            // Any exception from the callable is dropped and the callback still fires with null,
            // so the callback has to treat null as failure.
            try {
                result = this.callable.call();
            } catch (Exception ignore) {
            }
            final z.a_2<T> callback = this.callback;
            final T value = result;
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.a(value);
                }
            });
        }
    }

    private static class PriorityThreadFactory implements ThreadFactory {
        private String threadName;
        private int threadPriority;

        PriorityThreadFactory(String threadName, int priority) {
            this.threadName = threadName;
            this.threadPriority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, this.threadName, this.threadPriority);
        }

        private static class PriorityThread extends Thread {
            private final int priority;

            PriorityThread(Runnable target, String name, int priority) {
                super(target, name);
                this.priority = priority;
            }

            @Override
            public void run() {
                // This runs on the new thread itself, so the priority applies to the thread that
                // executes the pooled tasks.
                android.os.Process.setThreadPriority(this.priority);
                super.run();
            }
        }
    }
}
