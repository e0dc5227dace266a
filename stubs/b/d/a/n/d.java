// Stand-in for the initialiser of an unidentified third-party library, which App.onCreate calls
// once per process. The library can't be had, so there is nothing to set up.
package b.d.a.n;

import android.content.Context;

public final class d {

    private d() {
    }

    public static void a(Context context) {
    }
}
