package h2;

/** Stand-in for the mobile ads SDK's ad error. */
public class a_2 {

    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
