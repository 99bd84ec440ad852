/*
 * Process-wide singleton that polls a ConditionalRunnable: after initialDelay ms it emits count
 * ticks period ms apart and checks shouldRun on the main thread each time. The first true cancels
 * polling, runs the task, then the callback. configure replaces all settings; start cancels any
 * earlier run first. If shouldRun never returns true, polling ends after count ticks without
 * running anything.
 */
package app.androidx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 在主线程中使用，获取单次任务调度
 */
public final class TaskScheduler
{
    public interface ConditionalRunnable extends Runnable
    {
        boolean shouldRun();
    }

    // Default configs
    private long initialDelay = 100L; // 100ms初始延迟
    /**
     * Defaults give ticks from 100 ms to 100 + 199 × 300 = 59,800 ms, about one minute of polling.
     */
    private int count = 200; // default count
    private long period = 300L; // 轮询间隔

    // 当前状态
    private Disposable subscription; // 当前订阅
    private ConditionalRunnable task; // 任务，带条件判断的可运行对象
    private Runnable callback; // 任务执行后的回调

    private TaskScheduler() {}

    private static final class InstanceHolder
    {
        private static final TaskScheduler INSTANCE = new TaskScheduler();
    }

    public static TaskScheduler getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    public TaskScheduler configure(int delay, int count, long period, ConditionalRunnable task, Runnable callback)
    {
        this.initialDelay = delay;
        this.count = count;
        this.period = period;
        this.task = task;
        this.callback = callback;

        return this;
    }

    public TaskScheduler setTask(ConditionalRunnable task)
    {
        this.task = task;
        return this;
    }

    public void start()
    {
        cancel();

        subscription = Observable.intervalRange(0L, count, initialDelay, period, TimeUnit.MILLISECONDS)
                .take(3000)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Long>) aLong ->
                {
                    if (task != null && task.shouldRun())
                    {
                        // Cancelling before running stops later ticks from running the task again.
                        // The callback is read before the task runs, so the callback configured at
                        // that point still runs even if the task changes it.
                        cancel();
                        Runnable cb = callback;
                        task.run();
                        if (cb != null)
                        {
                            cb.run();
                        }
                    }
                })
                .subscribe();
    }

    public void cancel()
    {
        // Calling cancel when nothing runs, or more than once, does nothing.
        if (subscription != null && !subscription.isDisposed())
        {
            subscription.dispose();
        }
    }

}
