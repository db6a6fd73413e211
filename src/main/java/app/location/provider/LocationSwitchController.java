/*
 * Picks a location provider and falls back from Play Services to the default provider. get() tries
 * Play Services when its configuration exists. If the availability check returns 0, it starts a
 * PlayServicesLocationProvider and arms a delayed timer; otherwise it starts a
 * DefaultLocationProvider. The timer firing, or onFallback, cancels the Play Services attempt and
 * switches to the default provider. The active provider sits in currentTask, and cancel and
 * lifecycle calls go to it and to the timer.
 */
package app.location.provider;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

import listeners.FallbackListener;
import tasks.DelayedTask;

public class LocationSwitchController extends LocationProvider implements DelayedTask.TaskRunner, FallbackListener {
    /**
     * The provider started last and the target of cancel, activity results and lifecycle calls; it
     * is null until get() starts one.
     */
    public LocationProvider currentTask;
    public Dialog dialog;
    /**
     * Built lazily by getTaskHolder(). onDestroy sets it to null, so a later call builds a fresh
     * holder and timer.
     */
    public SwitchTaskHolder taskHolder;

    public void startPlayServiceSwitch(boolean z) {
        SwitchTaskHolder holder = getTaskHolder();
        Context context = contextHolder.context;
        Objects.requireNonNull(holder);
        // -1 remains when there is no context, so only a real check result of 0 picks Play
        // Services.
        int status = -1;
        if (context != null) {
            status = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        }
        if (status == 0) {
            Objects.requireNonNull(getTaskHolder());
            LocationProvider googlePlayServiceSwitchTask = new PlayServicesLocationProvider(this);
            this.currentTask = googlePlayServiceSwitchTask;
            // The child shares the controller's context holder, configuration and listener
            // reference, so its results reach the same listener.
            googlePlayServiceSwitchTask.contextHolder = contextHolder;
            googlePlayServiceSwitchTask.configuration = configuration;
            googlePlayServiceSwitchTask.listenerReference = listenerReference;
            // The timer is armed before get(). When waitPeriod elapses and this provider still
            // reports isWaiting(), runTask switches to the default provider.
            getTaskHolder().googlePlayServiceTask.delayed(configuration.googlePlayServicesConfiguration.waitPeriod);
            this.currentTask.get();
        } else if (z) {
            Objects.requireNonNull(configuration.googlePlayServicesConfiguration);
            startLocationSwitch();
        } else {
            startLocationSwitch();
        }
    }

    public void startLocationSwitch() {
        // With no default configuration there is nothing to switch to, so the listener, if still
        // present, receives failure code 4.
        if (configuration.defaultProviderConfiguration == null) {
            if (getListener() != null) {
                getListener().onLocationFailed(4);
            }
        } else {
            Objects.requireNonNull(getTaskHolder());
            DefaultLocationProvider locationSwitchTask = new DefaultLocationProvider();
            this.currentTask = locationSwitchTask;
            locationSwitchTask.contextHolder = contextHolder;
            locationSwitchTask.configuration = configuration;
            locationSwitchTask.listenerReference = listenerReference;
            locationSwitchTask.get();
        }
    }

    @Override
    public void runTask(String taskId) {
        // Only the timer built by SwitchTaskHolder carries this id; any other id is ignored.
        if (!(taskId.equals("googlePlayServiceSwitchTask"))) {
            return;
        }
        LocationProvider task = this.currentTask;
        if ((task instanceof PlayServicesLocationProvider) && task.isWaiting()) {
            cancel();
            startLocationSwitch();
        }
    }

    @Override
    public void onFallback() {
        // Cancelling first stops the Play Services provider and its timer before the default
        // provider starts.
        cancel();
        startLocationSwitch();
    }

    @Override
    public void cancel() {
        LocationProvider task = this.currentTask;
        if (task != null) {
            task.cancel();
        }
        // getTaskHolder() builds a holder when none exists, so this line never sees a null holder.
        getTaskHolder().googlePlayServiceTask.stop();
    }

    @Override
    public void get() {
        if (configuration.googlePlayServicesConfiguration != null) {
            startPlayServiceSwitch(true);
        } else {
            startLocationSwitch();
        }
    }

    public final SwitchTaskHolder getTaskHolder() {
        if (this.taskHolder == null) {
            this.taskHolder = new SwitchTaskHolder(this);
        }
        return this.taskHolder;
    }

    @Override
    public boolean isWaiting() {
        LocationProvider task = this.currentTask;
        return task != null && task.isWaiting();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Request code 24 re-checks Play Services availability
        if (i == 24) {
            // Passing false skips the configuration null check; if the check still fails, the
            // default provider is started.
            startPlayServiceSwitch(false);
            return;
        }
        LocationProvider task = this.currentTask;
        if (task != null) {
            task.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public void onDestroy() {
        // This reference object is the same one handed to the child provider, so clearing it
        // affects both.
        listenerReference.clear();
        LocationProvider task = this.currentTask;
        if (task != null) {
            task.onDestroy();
        }
        getTaskHolder().googlePlayServiceTask.stop();
        this.taskHolder = null;
        this.dialog = null;
    }

    @Override
    public void onPause() {
        LocationProvider task = this.currentTask;
        if (task != null) {
            task.onPause();
        }
        // The timer is paused here and resumed in onResume, together with the provider.
        getTaskHolder().googlePlayServiceTask.pause();
    }

    @Override
    public void onResume() {
        LocationProvider task = this.currentTask;
        if (task != null) {
            task.onResume();
        }
        getTaskHolder().googlePlayServiceTask.resume();
    }
}
