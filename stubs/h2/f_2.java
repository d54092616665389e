package h2;

/** Stand-in for the mobile ads SDK's ad request (not served by any registry here). */
public class f_2 {

    /** Builder of the request; c() builds it. */
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
