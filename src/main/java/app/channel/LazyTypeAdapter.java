package app.channel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LazyTypeAdapter extends TypeAdapter {
    public final Excluder factory;
    public final boolean skipRead;
    public final boolean skipWrite;
    public final Gson context;
    public final TypeToken annotation;
    // Resolved on first use.
    public volatile TypeAdapter delegate;

    /**
     * Every step of read and write goes through the two flags first, then the delegate.
     */
    public LazyTypeAdapter(Excluder factory, boolean skipRead, boolean skipWrite, Gson context, TypeToken annotation) {
        this.factory = factory;
        this.skipRead = skipRead;
        this.skipWrite = skipWrite;
        this.context = context;
        this.annotation = annotation;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // Consumes the value with skipValue() and returns null without resolving the delegate.
        if (this.skipRead) {
            reader.skipValue();
            return null;
        }

        TypeAdapter adapter = this.delegate;
        if(adapter == null) {
            // Resolution is not locked, so concurrent first calls may each call getDelegateAdapter; volatile makes
            // the stored adapter visible to other threads.
            adapter = this.context.getDelegateAdapter(this.factory, this.annotation);
            this.delegate = adapter;
        }

        return adapter.read(reader);
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        if (this.skipWrite) {
            // Calls writer.nullValue() in place of writing obj, and never resolves the delegate.
            writer.nullValue();
            return;
        }

        TypeAdapter adapter = this.delegate;
        if(adapter == null) {
            adapter = this.context.getDelegateAdapter(this.factory, this.annotation);
            this.delegate = adapter;
        }

        adapter.write(writer, obj);
    }
}
