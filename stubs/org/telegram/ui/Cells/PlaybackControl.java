// Stand-in for the host's media playback control of message cells: the item a cell plays (the stand-in plays nothing).
package org.telegram.ui.Cells;

public class PlaybackControl {

    public static class PlaybackItem {
    }
}
