package h2;

/** Stand-in for the mobile ads SDK's ad listener; e() hears a failed load. */
public abstract class c_2 {

    public void e(l_2 loadAdError) {
    }
}
