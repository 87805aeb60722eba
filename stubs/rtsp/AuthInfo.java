// Stand-in for the media player's RTSP authentication info: a WWW-Authenticate challenge (RFC 2617) and its answer.
package rtsp;

import android.net.Uri;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public final class AuthInfo {
    public final int scheme;
    final String realm, nonce, opaque;

    AuthInfo(int scheme, String realm, String nonce, String opaque) {
        this.scheme = scheme;
        this.realm = realm;
        this.nonce = nonce;
        this.opaque = opaque;
    }

    public String authorization(BaseUri user, Uri uri, int method) {
        if (scheme == 1) {
            return "Basic " + Base64.getEncoder().encodeToString(
                (user.user + ":" + user.password).getBytes(StandardCharsets.UTF_8));
        }
        String a1 = md5(user.user + ":" + realm + ":" + user.password);
        String a2 = md5(RtspUtil.statusText(method) + ":" + uri);
        return "Digest username=\"" + user.user + "\", realm=\"" + realm + "\", nonce=\"" + nonce + "\", uri=\""
            + uri + "\", response=\"" + md5(a1 + ":" + nonce + ":" + a2) + "\""
            + (opaque == null ? "" : ", opaque=\"" + opaque + "\"");
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
