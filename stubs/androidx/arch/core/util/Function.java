// Stand-in for the arch-core Function: apply maps one value to another.
package androidx.arch.core.util;

public interface Function {
    Object apply(Object input);
}
