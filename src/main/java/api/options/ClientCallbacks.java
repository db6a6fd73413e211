package api.options;

import common.ClientState;

import status.FailureStatus;

/**
 * Callbacks a client receives as it gets ready, fails, disconnects or changes state.
 */
public interface ClientCallbacks extends com.google.android.gms.common.api.a_2.f_2 {
  void onReady();

  void onFailure(FailureStatus failure);

  void onDisconnected();

  void onStateChanged(ClientState state, boolean flag);
}
