// Stand-in for the profile installer's diagnostics callback.
package profile;

public interface InstallerCallback {
    void logDiagnostic();

    void logResultCode(int code, Object data);
}
