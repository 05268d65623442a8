// Stand-in for the ad SDK's ad listener: r() when an ad has loaded, k(error) when a load failed.
package w2;

public abstract class d_2 {

    public void r() {
    }

    public void k(m_2 error) {
    }
}
