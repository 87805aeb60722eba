// Stand-in for Kotlin's no-argument function type, whose invoke is shrunk to d().
package c8;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
    Object d();

    @Override
    default Object invoke() {
        return d();
    }
}
