// Stand-in for a Pigeon-generated message codec, shared as one instance.
package p6;

public final class c_2 implements d7.f_2 {
    public static final c_2 a = new c_2();
}
