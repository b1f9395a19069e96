/*
 * Java handle for a Go queue record with two head values, a tail, two capacities and a byte-array
 * member. No field lives in Java: each getter and setter is a native call on the Go value behind
 * ref. The public constructor creates a fresh Go value through __New, while the package-private
 * one wraps an existing reference. equals, hashCode and toString are all built from those live
 * getters.
 */
package mellenor;

import go.Seq;

import java.util.Arrays;

// Struct for Queue
@SuppressWarnings("all")
public final class Queue implements Seq.Proxy, Any {
	static {
		Mellenor.touch();
	}

	private final Seq.Ref ref;

	Queue(Seq.Ref ref) {
		this.ref = ref;
	}

	/**
	 * Compares the five long fields in order and returns at the first mismatch, then compares the
	 * member bytes by content. Each getter is a native call, so a full match costs twelve calls.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == null || !(other instanceof Queue)) {
			return false;
		}
		Queue that = (Queue) other;
		if (this.getRelativeHead() != that.getRelativeHead()) {
			return false;
		}
		if (this.getRealHead() != that.getRealHead()) {
			return false;
		}
		if (this.getTail() != that.getTail()) {
			return false;
		}
		if (this.getRealCapacity() != that.getRealCapacity()) {
			return false;
		}
		if (this.getRelativeCapacity() != that.getRelativeCapacity()) {
			return false;
		}
		{
			byte[] _thisv = this.getMember();
			byte[] _thatv = that.getMember();
			// Two null members count as equal, and a null on one side only is a mismatch;
			// Arrays.equals also returns false when only _thatv is null.
			if (_thisv == null) {
				if (_thatv != null) {
					return false;
				}
			} else if (!Arrays.equals(_thisv, _thatv)) {
				return false;
			}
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
		b.append("Queue").append("{");
		b.append("RelativeHead:").append(this.getRelativeHead()).append(",");
		b.append("RealHead:").append(this.getRealHead()).append(",");
		b.append("Tail:").append(this.getTail()).append(",");
		b.append("RealCapacity:").append(this.getRealCapacity()).append(",");
		b.append("RelativeCapacity:").append(this.getRelativeCapacity()).append(",");
		b.append("Member:").append(this.getMember()).append(",");
		b.append("}");
		return b.toString();
	}

	public Queue() {
		this.ref = __New();
	}

	private static native Seq.Ref __New();

	public final native byte[] getMember();

	public final native long getRealCapacity();

	public final native long getRealHead();

	public final native long getRelativeCapacity();

	public final native long getRelativeHead();

	public final native long getTail();

	@Override
	public int hashCode() {
		// The byte[] member hashes by content, which stays consistent with the content
		// comparison in equals.
		return Arrays.deepHashCode(new Object[] { getRelativeHead(), getRealHead(), getTail(),
				getRealCapacity(), getRelativeCapacity(), getMember() });
	}

	public final native void setMember(byte[] v);

	public final native void setRealCapacity(long v);

	public final native void setRealHead(long v);

	public final native void setRelativeCapacity(long v);

	public final native void setRelativeHead(long v);

	public final native void setTail(long v);
}
