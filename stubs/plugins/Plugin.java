// Stand-in for the Flutter embedding's FlutterPlugin.
package plugins;

public interface Plugin {
    void onAttachedToEngine(engine.EngineMessenger messenger);
}
