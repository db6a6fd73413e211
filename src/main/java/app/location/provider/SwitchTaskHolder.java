/*
 * Holds the single delayed task whose id, googlePlayServiceSwitchTask,
 * LocationSwitchController.runTask checks for.
 */
package app.location.provider;

import tasks.DelayedTask;

public class SwitchTaskHolder {
    public DelayedTask googlePlayServiceTask;

    public SwitchTaskHolder(DelayedTask.TaskRunner callBackName) {
        this.googlePlayServiceTask = new DelayedTask("googlePlayServiceSwitchTask", callBackName);
    }
}
