// Stand-in for the host's ImageReceiver: the image a message cell draws, as the cell's delegate is handed it (the
// stand-in loads no images).
package org.telegram.messenger;

public class ImageReceiver {
}
