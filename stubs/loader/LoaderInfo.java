// Stand-in for the Flutter loader's application info: where the app's Dart bundle lies.
package loader;

public final class LoaderInfo {
    public final String bundlePath;

    public LoaderInfo(String bundlePath) {
        this.bundlePath = bundlePath;
    }
}
