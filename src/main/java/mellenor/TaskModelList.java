/*
 * Java handle for a Go task list that exposes no fields. equals treats any two TaskModelList
 * objects as equal, hashCode is always Arrays.hashCode of an empty array, which is 1, and toString
 * prints only the type name.
 */
package mellenor;

import go.Seq;

import java.util.Arrays;

// List of task
@SuppressWarnings("all")
public final class TaskModelList implements Seq.Proxy, Any {
	static {
		Mellenor.touch();
	}

	private final Seq.Ref ref;

	TaskModelList(Seq.Ref ref) {
		this.ref = ref;
	}

	@Override
	public boolean equals(Object other) {
		if (other == null || !(other instanceof TaskModelList)) {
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
		b.append("TaskModelList").append("{");
		b.append("}");
		return b.toString();
	}

	public TaskModelList() {
		this.ref = __New();
	}

	private static native Seq.Ref __New();

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] {});
	}
}
