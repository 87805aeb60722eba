// Stand-in for a plugin extension marker.
package extension;

public interface Extension {
}
