// Stands in for Play services' OnSuccessListener (shrunk name).
package d.f.b.b.m;

public interface e_2<T> {
    void a(T result);
}
