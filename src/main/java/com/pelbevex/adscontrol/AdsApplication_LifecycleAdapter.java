/*
 * Passes process lifecycle events on to AdsApplication. Only a specific ON_START event reaches
 * onMoveToForeground; the catch-all pass (onAny) does nothing.
 */
package com.pelbevex.adscontrol;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Adapter for AdsApplication.
 */
public class AdsApplication_LifecycleAdapter implements GeneratedAdapter {
  final AdsApplication mReceiver;

  AdsApplication_LifecycleAdapter(AdsApplication receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // When a logger is present, it must approve the call first, so it can hold back a repeated
      // onMoveToForeground for the same event.
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        mReceiver.onMoveToForeground();
      }
    }
  }
}
