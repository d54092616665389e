package h2;

/** Stand-in for the mobile ads SDK's load error. */
public class l_2 extends a_2 {

    public l_2(String message) {
        super(message);
    }
}
