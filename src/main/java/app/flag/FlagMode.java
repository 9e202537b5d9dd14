/*
 * Touch behaviors for FlagView: stay shown, hide during a gesture, or animate.
 */
package app.flag;

public enum FlagMode {
    ALWAYS,
    LAST,
    FADE
}
