package mellenor;

import go.Seq;

import java.util.Arrays;

// Struct for logger
@SuppressWarnings("all")
public final class Logger implements Seq.Proxy, Any {
	static {
		// Forces Mellenor to load first so the native library is bound before any native
		// method here is called.
		Mellenor.touch();
	}

	private final Seq.Ref ref;

	Logger(Seq.Ref ref) {
		this.ref = ref;
	}

	@Override
	public boolean equals(Object other) {
		// No fields are exposed, so any two Logger instances compare equal; hashCode matches this
		// by hashing an empty array.
		if (other == null || !(other instanceof Logger)) {
			return false;
		}
		return true;
	}

	@Override
	public final int incRefnum() {
		Seq.incGoRef(this.ref.refnum);
		return this.ref.refnum;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Logger").append("{");
		b.append("}");
		return b.toString();
	}

	public Logger() {
		this.ref = __New();
	}

	private static native Seq.Ref __New();

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] {});
	}

	public native void setDelegate(LoggerInterface logger);
}
