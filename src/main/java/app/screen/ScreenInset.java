package app.screen;

/**
 * The top inset of the screen (status bar or cut-out) in pixels, as the activities measure it.
 */
public class ScreenInset {
    public static int top;
}
