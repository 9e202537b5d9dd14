package app.startup;

import androidx.annotation.NonNull;

/**
 * A {@link RuntimeException} thrown when discovering or initializing a component fails.
 */
public class StartupException extends RuntimeException {
  public StartupException(@NonNull String message) {
    super(message);
  }

  /**
   * Keeps the failure as the cause, so it stays reachable through getCause.
   */
  public StartupException(@NonNull Throwable throwable) {
    super(throwable);
  }

  public StartupException(@NonNull String message, @NonNull Throwable throwable) {
    super(message, throwable);
  }
}
