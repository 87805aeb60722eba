package app.dispatch;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Collects RTSP header fields under their standard names, values in arrival order. */
public final class HeaderBuilder {
    public final Map<String, List<String>> entries;

    public HeaderBuilder(int capacity) {
        entries = new LinkedHashMap<>(capacity);
    }

    /** The common request and response headers: sequence number, user agent, and session when there is one. */
    public HeaderBuilder(int cseq, String userAgent, String session) {
        this(4);
        add("CSeq", String.valueOf(cseq));
        add("User-Agent", userAgent);
        if (session != null) add("Session", session);
    }

    public void add(String name, String value) {
        entries.computeIfAbsent(rtsp.Headers.normalizeName(name.trim()), k -> new ArrayList<>()).add(value.trim());
    }

    /** Adds "Name: value" lines; a line without a colon is skipped. */
    public void addAll(List<?> lines) {
        for (Object line : lines) {
            String[] field = ((String) line).split(":\\s?", 2);
            if (field.length == 2) add(field[0], field[1]);
        }
    }
}
