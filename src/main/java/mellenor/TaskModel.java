/*
 * Java handle for a Go task record holding name, size, path, direction, progress, state, type,
 * speed and id. Every accessor crosses into Go through ref, so values are read live and not
 * copied. The public constructor allocates a new Go record, while the package-private one wraps an
 * existing reference. Because equals and hashCode read those live values, a setter call changes
 * both results, so an instance used as a hash key must not be modified while it is stored.
 */
package mellenor;

import go.Seq;

import java.util.Arrays;

// Data structure for taks,status including upload or download
@SuppressWarnings("all")
public final class TaskModel implements Seq.Proxy, Any {
	static {
		Mellenor.touch();
	}

	private final Seq.Ref ref;

	TaskModel(Seq.Ref ref) {
		this.ref = ref;
	}

	/**
	 * Checks nine fields in the order FileName, FileSize, FilePath, UpOrDownload, CurrentSize,
	 * State, Type, Speed, TaskID, stopping at the first difference. For example, two tasks alike
	 * except for CurrentSize 100 and 200 are unequal.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == null || !(other instanceof TaskModel)) {
			return false;
		}
		TaskModel that = (TaskModel) other;
		{
			java.lang.String _thisv = this.getFileName();
			java.lang.String _thatv = that.getFileName();
			// The same null-safe string check is repeated for every String field: null equals
			// null, and null never equals a non-null value.
			if (_thisv == null) {
				if (_thatv != null) {
					return false;
				}
			} else if (!_thisv.equals(_thatv)) {
				return false;
			}
		}
		if (this.getFileSize() != that.getFileSize()) {
			return false;
		}
		{
			java.lang.String _thisv = this.getFilePath();
			java.lang.String _thatv = that.getFilePath();
			if (_thisv == null) {
				if (_thatv != null) {
					return false;
				}
			} else if (!_thisv.equals(_thatv)) {
				return false;
			}
		}
		// State is compared numerically against the *_STATE constants in Mellenor, and Type is
		// compared against the TYPE_ constants.
		if (this.getUpOrDownload() != that.getUpOrDownload()) {
			return false;
		}
		if (this.getCurrentSize() != that.getCurrentSize()) {
			return false;
		}
		if (this.getState() != that.getState()) {
			return false;
		}
		if (this.getType() != that.getType()) {
			return false;
		}
		{
			java.lang.String _thisv = this.getSpeed();
			java.lang.String _thatv = that.getSpeed();
			if (_thisv == null) {
				if (_thatv != null) {
					return false;
				}
			} else if (!_thisv.equals(_thatv)) {
				return false;
			}
		}
		{
			java.lang.String _thisv = this.getTaskID();
			java.lang.String _thatv = that.getTaskID();
			if (_thisv == null) {
				if (_thatv != null) {
					return false;
				}
			} else if (!_thisv.equals(_thatv)) {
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
		b.append("TaskModel").append("{");
		b.append("FileName:").append(this.getFileName()).append(",");
		b.append("FileSize:").append(this.getFileSize()).append(",");
		b.append("FilePath:").append(this.getFilePath()).append(",");
		b.append("UpOrDownload:").append(this.getUpOrDownload()).append(",");
		b.append("CurrentSize:").append(this.getCurrentSize()).append(",");
		b.append("State:").append(this.getState()).append(",");
		b.append("Type:").append(this.getType()).append(",");
		b.append("Speed:").append(this.getSpeed()).append(",");
		b.append("TaskID:").append(this.getTaskID()).append(",");
		b.append("}");
		return b.toString();
	}

	public TaskModel() {
		this.ref = __New();
	}

	private static native Seq.Ref __New();

	// sending or receiving data size
	public final native long getCurrentSize();

	// file name
	public final native String getFileName();

	// file path
	public final native String getFilePath();

	// file size
	public final native long getFileSize();

	// speed of task
	public final native String getSpeed();

	// task state
	public final native long getState();

	// task id
	public final native String getTaskID();

	// task type
	public final native long getType();

	// task up or download
	public final native boolean getUpOrDownload();

	/**
	 * The boxed longs and boolean hash by value, so two TaskModels that pass equals always get the
	 * same hash.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] { getFileName(), getFileSize(), getFilePath(),
				getUpOrDownload(), getCurrentSize(), getState(), getType(), getSpeed(), getTaskID() });
	}

	// sending or receiving data size
	public final native void setCurrentSize(long v);

	// file name
	public final native void setFileName(String v);

	// file path
	public final native void setFilePath(String v);

	// file size
	public final native void setFileSize(long v);

	// speed of task
	public final native void setSpeed(String v);

	// task state
	public final native void setState(long v);

	// task id
	public final native void setTaskID(String v);

	// task type
	public final native void setType(long v);

	// task up or download
	public final native void setUpOrDownload(boolean v);
}
