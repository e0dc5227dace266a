// Stand-in for the colour lookup-table library (see c.a.a.a_2): how a colour finds its cell.
package c.a.a.c;

public final class a_2 {

    private a_2() {
    }

    /**
     * RGB_TO_XYZ: red runs along x and green along y inside a tile, and blue picks the tile.
     */
    public enum h {
        RGB_TO_XYZ
    }
}
