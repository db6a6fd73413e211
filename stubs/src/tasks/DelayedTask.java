// Stand-in for the location-manager library's ContinuousTask (the library is not served):
// runs runner.runTask(id) on the main thread once the delay is over; can be stopped, paused, resumed.
package tasks;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class DelayedTask implements Runnable {
    public interface TaskRunner {
        void runTask(String taskId);
    }

    private final String taskId;
    private final TaskRunner runner;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long dueAt;
    private long remaining = -1;

    public DelayedTask(String taskId, TaskRunner runner) {
        this.taskId = taskId;
        this.runner = runner;
    }

    public void delayed(long delayMillis) {
        stop();
        dueAt = SystemClock.uptimeMillis() + delayMillis;
        handler.postDelayed(this, delayMillis);
    }

    public void stop() {
        handler.removeCallbacks(this);
        dueAt = 0;
        remaining = -1;
    }

    public void pause() {
        if (dueAt == 0) return;
        handler.removeCallbacks(this);
        remaining = Math.max(0, dueAt - SystemClock.uptimeMillis());
        dueAt = 0;
    }

    public void resume() {
        if (remaining >= 0) delayed(remaining);
    }

    @Override
    public void run() {
        dueAt = 0;
        remaining = -1;
        runner.runTask(taskId);
    }
}
