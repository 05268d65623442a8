// Stand-in for the host's colour utility: perceived brightness of a colour, from 0 (black) to 1 (white).
package y0;

import android.graphics.Color;

public class a_2 {

    public static float g(int color) {
        return (0.2126f * Color.red(color) + 0.7152f * Color.green(color) + 0.0722f * Color.blue(color)) / 255f;
    }
}
