// Stand-in for the Flutter engine binding, which needs the engine: records each refresh it is asked.
package engine;

public final class EngineBinding {
    public int refreshes;

    public void refresh() {
        refreshes++;
    }
}
