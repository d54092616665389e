package h2;

/** Stand-in for the mobile ads SDK's full-screen content callback. */
public abstract class k_2 {

    /** The ad was closed. */
    public abstract void b();

    /** The ad failed to show. */
    public abstract void c(a_2 adError);

    /** The ad showed. */
    public abstract void e();
}
