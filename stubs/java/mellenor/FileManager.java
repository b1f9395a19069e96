package mellenor;

import go.Seq;

/**
 * Stand-in for the Go transfer engine's binding of its file manager (the engine and its native library are
 * not part of this project): a handle like its siblings in mellenor, with the members that the
 * program calls, bound by the engine's library where it is present.
 */
public final class FileManager implements Seq.Proxy, Any {
    static {
        Mellenor.touch();
    }

    private final Seq.Ref ref;

    FileManager(Seq.Ref ref) { this.ref = ref; }

    @Override public final int incRefnum() {
        Seq.incGoRef(ref.refnum);
        return ref.refnum;
    }
}
