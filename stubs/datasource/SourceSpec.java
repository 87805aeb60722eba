// Stand-in for the media player's data spec: the address a source opens.
package datasource;

import android.net.Uri;

public final class SourceSpec {
    public final Uri uri;

    public SourceSpec(Uri uri) {
        this.uri = uri;
    }
}
