// Stand-in for the preferences store's atomic counter; count holds the count.
package datastore;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicInt {
    public final AtomicInteger count = new AtomicInteger();
}
