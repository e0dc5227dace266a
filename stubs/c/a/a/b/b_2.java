// Stand-in for the colour lookup-table library (see c.a.a.a_2): where a filter writes its result.
package c.a.a.b;

public final class b_2 {

    private b_2() {
    }

    /**
     * APPLY_ON_ORIGINAL_BITMAP: the filter writes into the bitmap it is given and returns it.
     */
    public enum a_2 {
        APPLY_ON_ORIGINAL_BITMAP
    }
}
