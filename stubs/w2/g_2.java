// Stand-in for the ad SDK's ad request and its builder (a_2, built by g()).
package w2;

public class g_2 {

    private g_2() {
    }

    public static class a_2 {
        public g_2 g() {
            return new g_2();
        }
    }
}
