// Stand-in for the media player's RTSP user info (user name and password from the URI).
package rtsp;

public final class BaseUri {
    public final String user, password;

    BaseUri(String user, String password) {
        this.user = user;
        this.password = password;
    }
}
