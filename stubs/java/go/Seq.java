package go;

/**
 * Stand-in for the Go mobile bridge's runtime (the native library of the Go transfer engine that
 * the mellenor bindings call is not part of this project). It holds the reference types that the
 * bindings use; the engine's native methods stay unbound, as on a build without the library.
 */
public class Seq {

    /** A Java object that a Go reference can hold. */
    public interface Proxy {
        int incRefnum();
    }

    /** A handle for an object that lives on the Go side. */
    public static final class Ref {
        public final int refnum;

        public Ref(int refnum) {
            this.refnum = refnum;
        }
    }

    public static void touch() {
    }

    public static void incGoRef(int refnum) {
    }
}
