// Stand-in for the ad SDK's ad size.
package w2;

public class h_2 {

    /** The standard banner, 320x50 dp. */
    public static final h_2 i = new h_2(320, 50);

    public final int width;
    public final int height;

    public h_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
