/*
 * Extends the play-services Api client contract with four callbacks: ready, a failure carrying a
 * zad value, disconnection, and a state change with a flag.
 */
package api.options;

import com.google.android.gms.common.internal.IAccountAccessor;

import com.google.android.gms.signin.internal.zad;

public interface ClientCallbacks extends com.google.android.gms.common.api.Api.Client {
  void onReady();

  void onFailure(zad failure);

  void onDisconnected();

  void onStateChanged(IAccountAccessor state, boolean flag);
}
