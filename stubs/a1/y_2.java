// Stand-in for the preferences store's atomic counter; q holds the count.
package a1;

import java.util.concurrent.atomic.AtomicInteger;

public final class y_2 {
    public final AtomicInteger q = new AtomicInteger();
}
