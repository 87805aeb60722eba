// Stand-in for a handle on a task's owner.
package ref;

public final class Handle {
    public final Object target;

    public Handle(Object target) {
        this.target = target;
    }
}
