// Stand-in for the media player's loadable: one unit of loading work.
package upstream;

public interface Loadable {
}
