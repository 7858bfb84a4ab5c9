// Stands in for Play services' OnFailureListener (shrunk name).
package d.f.b.b.m;

public interface d_2 {
    void a(Exception e);
}
