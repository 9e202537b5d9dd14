/*
 * Creates Initializer components once per process and caches their results in a lazily built
 * singleton. discoverAndInitialize collects every metadata key whose value equals the
 * androidx_startup string and whose class implements Initializer, then runs doInitialize on each
 * one. doInitialize builds a component with its no-arg constructor, initializes its dependencies
 * depth-first, then calls create with the application context. The initializing set holds the
 * current chain of components so that cycles are detected, and mInitialized makes repeat requests
 * return the stored result.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.startup.Initializer;
import androidx.startup.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Manages initialization and dependency discovery of components. */
public final class AppInitializer {

  public static volatile @Nullable AppInitializer sInstance;
  public static final Object sLock = new Object();
  public final @NonNull Context mContext;
  public final HashSet<Class<? extends Initializer<?>>> mDiscovered;
  public final @NonNull HashMap<Class<?>, Object> mInitialized;

  public AppInitializer(@NonNull Context context) {
    // Storing the application context rather than the one passed in means the singleton does not
    // keep an Activity alive.
    mContext = context.getApplicationContext();
    mDiscovered = new HashSet<>();
    mInitialized = new HashMap<>();
  }

  /**
   * Retrieves a singleton instance of {@link AppInitializer}.
   *
   * @param context The context for retrieving an instance of {@link AppInitializer}.
   * @return An instance of {@link AppInitializer}.
   */
  public static @NonNull AppInitializer getInstance(@NonNull Context context) {
    // The volatile field lets the unlocked read see a fully built instance. Only the first
    // caller's context is ever used.
    if (sInstance == null) {
      synchronized (sLock) {
        if (sInstance == null) {
          sInstance = new AppInitializer(context);
        }
      }
    }
    return sInstance;
  }

  /** Discovers the initializers listed in the given metadata and initializes them. */
  public final void discoverAndInitialize(@Nullable Bundle metadata) {
    String discovery = mContext.getString(R.string.androidx_startup);
    if (metadata != null) {
      try {
        HashSet<Class<?>> initializing = new HashSet<>();
        Set<String> keys = metadata.keySet();
        for (String key : keys) {
          String value = metadata.getString(key, null);
          if (discovery.equals(value)) {
            Class<?> clazz = Class.forName(key);
            if (Initializer.class.isAssignableFrom(clazz)) {
              mDiscovered.add((Class<? extends Initializer<?>>) clazz);
            }
          }
        }
        // mDiscovered is a field, so a second call also revisits components found earlier, and
        // those simply return their cached results.
        for (Class<? extends Initializer<?>> component : mDiscovered) {
          doInitialize(component, initializing);
        }
      } catch (ClassNotFoundException e) {
        throw new StartupException(e);
      }
    }
  }

  public final @NonNull Object doInitialize(
      @NonNull Class<? extends Initializer<?>> component,
      @NonNull HashSet<Class<?>> initializing) {
    boolean isTracingEnabled = androidx.tracing.Trace.isEnabled();
    try {
      if (isTracingEnabled) {
        Trace.beginSection(component.getSimpleName());
      }

      // Example: A depends on B and B depends on A. Initializing A adds A to the set, recursing
      // into B adds B, and B's request for A finds A in the set and throws. The exception reaches
      // the caller wrapped in StartupException.
      if (initializing.contains(component)) {
        String message = String.format(
            "Cannot initialize %s. Cycle detected.", component.getName()
        );
        throw new IllegalStateException(message);
      }
      Object result;
      if (!mInitialized.containsKey(component)) {
        initializing.add(component);
        try {
          Object instance = component.getDeclaredConstructor().newInstance();
          Initializer<?> initializer = (Initializer<?>) instance;
          List<Class<? extends Initializer<?>>> dependencies =
              initializer.dependencies();
          if (!dependencies.isEmpty()) {
            for (Class<? extends Initializer<?>> clazz : dependencies) {
              if (!mInitialized.containsKey(clazz)) {
                doInitialize(clazz, initializing);
              }
            }
          }
          result = initializer.create(mContext);
          // mInitialized is written only after create returns, so every dependency is stored
          // before the component that needs it.
          initializing.remove(component);
          mInitialized.put(component, result);
        } catch (Throwable throwable) {
          throw new StartupException(throwable);
        }
      } else {
        result = mInitialized.get(component);
      }
      return result;
    } finally {
      Trace.endSection();
    }
  }
}
