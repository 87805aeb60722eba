// Stand-in for the media player's media-source event listener; it records each load event.
package h1;

import java.util.ArrayList;
import java.util.List;

public class k0_2 {
    public final List<Object[]> a = new ArrayList<>();

    public void s(int windowIndex, d0_2 info, e1.g_2 data) {
        a.add(new Object[] {windowIndex, info, data});
    }
}
