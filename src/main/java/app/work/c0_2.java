package app.work;

// The kind of network a piece of work needs.
public enum c0_2 {
    NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED, TEMPORARILY_UNMETERED
}
