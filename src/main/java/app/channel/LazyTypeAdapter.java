package app.channel;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class LazyTypeAdapter extends z4.m_2 {
    public final e_2 factory;
    public final boolean skipRead;
    public final boolean skipWrite;
    public final z4.d_2 context;
    public final g5.a_2 annotation;
    // Resolved on first use.
    public volatile z4.m_2 delegate;

    /**
     * Every step of b and c goes through the two flags first, then the delegate.
     */
    public LazyTypeAdapter(e_2 factory, boolean skipRead, boolean skipWrite, z4.d_2 context, g5.a_2 annotation) {
        this.factory = factory;
        this.skipRead = skipRead;
        this.skipWrite = skipWrite;
        this.context = context;
        this.annotation = annotation;
    }

    @Override
    public final Object b(h5.a_2 reader) throws h5.c_2, MalformedURLException, UnknownHostException {
        // Consumes the value with O() and returns null without resolving the delegate.
        if (this.skipRead) {
            reader.O();
            return null;
        }

        z4.m_2 adapter = this.delegate;
        if(adapter == null) {
            // Resolution is not locked, so concurrent first calls may each call d; volatile makes
            // the stored adapter visible to other threads.
            adapter = this.context.d(this.factory, this.annotation);
            this.delegate = adapter;
        }

        return adapter.b(reader);
    }

    @Override
    public final void c(h5.b_2 writer, Object obj) throws IOException {
        if (this.skipWrite) {
            // Calls writer.p() in place of writing obj, and never resolves the delegate.
            writer.p();
            return;
        }

        z4.m_2 adapter = this.delegate;
        if(adapter == null) {
            adapter = this.context.d(this.factory, this.annotation);
            this.delegate = adapter;
        }

        adapter.c(writer, obj);
    }
}
