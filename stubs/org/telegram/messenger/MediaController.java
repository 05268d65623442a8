// Stand-in for the host's MediaController: keeps the recording density value that settings hand it.
package org.telegram.messenger;

public class MediaController {

    private static final MediaController instance = new MediaController();
    private int rawDensity = 16000;

    public static MediaController getInstance() {
        return instance;
    }

    public void rawDensityFor(int value) {
        rawDensity = value;
    }

    public int getRawDensity() {
        return rawDensity;
    }
}
