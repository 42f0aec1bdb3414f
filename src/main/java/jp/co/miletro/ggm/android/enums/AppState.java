package jp.co.miletro.ggm.android.enums;

/**
 * Whether the app process is seen (FOREGROUND), hidden (BACKGROUND) or gone (NONE); GGMApplication
 * keeps it from the process lifecycle.
 */
public enum AppState {
    NONE,
    FOREGROUND,
    BACKGROUND
}
