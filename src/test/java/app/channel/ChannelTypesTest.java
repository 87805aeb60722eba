/*
 * Checks three channel-side helpers against their observed behavior. ChannelReplyHandler must read
 * Flutter API replies and refuse construction. EnumCollectionCreator must build empty enum sets
 * and maps from a generic type. LazyTypeAdapter must resolve its Gson delegate on first use, keep
 * it, and skip reads or writes when its flags say so.
 */
package app.channel;

import static org.junit.Assert.*;

import com.google.gson.*;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.*;
import java.io.*;
import java.lang.reflect.Type;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class ChannelTypesTest {
    /**
     * The first flag skips reads and the second skips writes; every adapter here targets int[].
     */
    static LazyTypeAdapter adapter(boolean skipRead, boolean skipWrite) {
        return new LazyTypeAdapter(Excluder.DEFAULT, skipRead, skipWrite, new Gson(), TypeToken.get(int[].class));
    }

    static String write(LazyTypeAdapter a, Object value) throws Exception {
        StringWriter out = new StringWriter();
        a.write(new JsonWriter(out), value);
        return out.toString();
    }

    /**
     * For kinds 0 to 2, construct throws JsonIOException carrying exactly the text it was built
     * with.
     */
    @Test public void constructorAlwaysFailsWithItsText() {
        for (int kind = 0; kind < 3; kind++)
            assertEquals("no-args", assertThrows(JsonIOException.class, new ChannelReplyHandler("no-args", kind)::construct).getMessage());
    }

    /**
     * A three-item list is an error reply, a one-item list a success, and null a failed
     * connection; a non-String code breaks the String cast.
     */
    @Test public void readsErrorSuccessAndConnectionReplies() {
        ChannelReplyHandler h = new ChannelReplyHandler(null, "api");
        h.reply(Arrays.asList("code", "message", "details"));
        h.reply(Collections.singletonList(null));
        h.reply(null);
        assertThrows(ClassCastException.class, () -> h.reply(Arrays.asList(1, "message", null)));
    }

    /**
     * The set's element type comes from the type argument; a raw EnumSet has none, so construction
     * fails naming the class.
     */
    @Test public void emptyEnumSetOfTheTypeArgument() {
        assertEquals(EnumSet.noneOf(TimeUnit.class), new EnumCollectionCreator(new TypeToken<EnumSet<TimeUnit>>() {}.getType(), 0).construct());
        assertEquals("Invalid EnumSet type: class java.util.EnumSet",
                assertThrows(JsonIOException.class, new EnumCollectionCreator(EnumSet.class, 0)::construct).getMessage());
    }

    /**
     * Putting a Thread.State key shows the map is keyed by TimeUnit only; a wildcard key type
     * cannot be resolved and fails.
     */
    @Test public void emptyEnumMapKeyedByTheTypeArgument() {
        EnumMap map = (EnumMap) new EnumCollectionCreator(new TypeToken<EnumMap<TimeUnit, String>>() {}.getType(), 1).construct();
        assertTrue(map.isEmpty());
        map.put(TimeUnit.DAYS, "d");
        assertThrows(ClassCastException.class, () -> map.put(Thread.State.NEW, "n"));
        Type wildcard = new TypeToken<EnumMap<?, String>>() {}.getType();
        assertEquals("Invalid EnumMap type: " + wildcard,
                assertThrows(JsonIOException.class, new EnumCollectionCreator(wildcard, 1)::construct).getMessage());
    }

    /**
     * The second read reuses the first delegate instance. A skipping read consumes the whole
     * nested [1,2], so the next token is 7, and it never resolves a delegate.
     */
    @Test public void readsThroughTheDelegateResolvedOnceOrSkips() throws Exception {
        LazyTypeAdapter a = adapter(false, false);
        assertArrayEquals(new int[] {1, 2}, (int[]) a.read(new JsonReader(new StringReader("[1,2]"))));
        TypeAdapter first = a.delegate;
        assertArrayEquals(new int[] {3}, (int[]) a.read(new JsonReader(new StringReader("[3]"))));
        assertSame(first, a.delegate);
        JsonReader reader = new JsonReader(new StringReader("[[1,2],7]"));
        reader.beginArray();
        LazyTypeAdapter skipping = adapter(true, false);
        assertNull(skipping.read(reader));
        assertEquals(7, reader.nextInt());
        assertNull(skipping.delegate);
    }

    /**
     * With writes skipped, the value is written as JSON null.
     */
    @Test public void writesThroughTheDelegateOrNull() throws Exception {
        assertEquals("[3,4]", write(adapter(false, false), new int[] {3, 4}));
        assertEquals("null", write(adapter(false, true), new int[] {3, 4}));
    }
}
