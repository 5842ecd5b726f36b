// Stand-in for the ad service's SDK (its request, under the name the code calls): no network, no ad.
package c.b.b.a.c;

import java.util.HashSet;
import java.util.Set;

public class c_2 {

    public final Set<String> d = new HashSet<String>();     // Test-device ids

    // The request builder
    public static class a_2 {

        public final c_2 a = new c_2();

        public c_2 b() {
            return a;
        }
    }
}
