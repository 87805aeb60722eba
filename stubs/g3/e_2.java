// Stand-in for the SQLite support library's holder of the open database (made with kind 15).
package g3;

public final class e_2 {
    public Object b;

    public e_2(int a) {
    }
}
