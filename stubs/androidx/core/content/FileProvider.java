// Stand-in for androidx.core's FileProvider with one root, the whole file system (a root-path named "root"):
// a file's content URI under the provider's authority.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.io.IOException;

public class FileProvider {
    public static Uri getUriForFile(Context context, String authority, File file) throws IOException {
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath("root" + Uri.encode(file.getCanonicalPath(), "/")).build();
    }
}
