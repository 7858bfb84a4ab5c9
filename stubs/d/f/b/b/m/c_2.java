// Stands in for Play services' OnCompleteListener (shrunk name).
package d.f.b.b.m;

public interface c_2<T> {
    void a(h_2<T> task);
}
