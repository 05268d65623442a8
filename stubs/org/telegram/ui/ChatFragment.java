// Stand-in for the host's chat screen as the input field's delegate names it: only its wallpaper type.
package org.telegram.ui;

public class ChatFragment {

    /** The wallpaper and colours a chat is themed with. */
    public static class ChatWallpaper {
    }
}
