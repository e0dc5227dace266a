// Stand-in for the colour lookup-table library that EditActivity's filter tab calls, which no
// registry here serves: the entry point that hands out a filter builder.
package c.a.a;

import c.a.a.b.f;

public final class a_2 {

    private a_2() {
    }

    public static f.b_2 a() {
        return new f.b_2();
    }
}
