// Stand-in for the Flutter loader's settings, holding the JNI host it loads into.
package loader;

public final class LoaderSettings {
    public final Object flutterJni;

    public LoaderSettings(Object flutterJni) {
        this.flutterJni = flutterJni;
    }
}
