// Stand-in for the Flutter embedding's view predicate.
package p7;

import android.view.View;

public interface b_2 {
    boolean d(View view);
}
