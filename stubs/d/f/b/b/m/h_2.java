// Stands in for Play services' Task under its shrunk name (extends the real-named stand-in).
package d.f.b.b.m;

import com.google.android.gms.tasks.Task;

public class h_2<T> extends Task<T> {
    public h_2(T result, Exception exception) {
        super(result, exception);
    }

    public boolean e() {
        return exception == null;
    }

    public Exception a() {
        return exception;
    }

    public h_2<T> a(c_2<T> listener) {
        post(() -> listener.a(this));
        return this;
    }

    public h_2<T> a(e_2<T> listener) {
        if (e()) post(() -> listener.a(result));
        return this;
    }

    public h_2<T> a(d_2 listener) {
        if (!e()) post(() -> listener.a(exception));
        return this;
    }
}
