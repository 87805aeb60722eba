// Stand-in for the Flutter embedding's native library loader.
package loader;

public final class LibraryLoader {
    public final LoaderSettings settings;

    public LibraryLoader(LoaderSettings settings) {
        this.settings = settings;
    }
}
