// Stand-in for the Flutter embedding's view predicate (ViewUtils.ViewFilter).
package io.flutter.view;

import android.view.View;

public interface ViewFilter {
    boolean run(View view);
}
