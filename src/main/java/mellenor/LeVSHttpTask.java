package mellenor;

/**
 * Proxy for a Go transfer task; it implements LeVSTask, and every field lives on the Go side and
 * is read anew on each call.
 */
public final class LeVSHttpTask implements go.Seq.Proxy, Any, LeVSTask {
    static {
        Mellenor.touch();
    }
    
    private final go.Seq.Ref ref;
    
    LeVSHttpTask(go.Seq.Ref ref) { this.ref = ref; }
    
    public LeVSHttpTask() { this.ref = __New(); }
    
    private static native go.Seq.Ref __New();
    
    /**
     * Single flag for transfer direction; its meaning for true or false is set on the Go side.
     */
    public final native boolean getUpOrDownLoad();
    public final native void setUpOrDownLoad(boolean v);
    
    public final native boolean getUseWifiDirect();
    public final native void setUseWifiDirect(boolean v);
    
    public final native boolean getIsDirectory();
    public final native void setIsDirectory(boolean v);
    
    public final native boolean getCompleted();
    public final native void setCompleted(boolean v);
    
    /**
     * The three numeric fields are 64-bit longs, so sizes above 2 GB are held without overflow.
     */
    public final native long getFileKey();
    public final native void setFileKey(long v);
    
    public final native long getFileTotalSize();
    public final native void setFileTotalSize(long v);
    
    public final native long getFileCurrentSize();
    public final native void setFileCurrentSize(long v);
    
    public final native String getFilePath();
    public final native void setFilePath(String v);
    
    public final native String getSourceFileName();
    public final native void setSourceFileName(String v);
    
    public final native String getFileName();
    public final native void setFileName(String v);
    
    public final native String getTaskUrl();
    public final native void setTaskUrl(String v);
    
    public final native String getTaskID();
    public final native void setTaskID(String v);
    
    public final native String getTaskUniversalID();
    public final native void setTaskUniversalID(String v);
    
    public final native LeVSUser getSender();
    public final native void setSender(LeVSUser v);
    
    public final native LeVSUser getReceiver();
    public final native void setReceiver(LeVSUser v);
    
    public final native LeVSProgress getProgress();
    public final native void setProgress(LeVSProgress v);
    
    /**
     * Separate from getUseWifiDirect; equals checks both.
     */
    public final native boolean getIsWifiDirect();
    public final native void setIsWifiDirect(boolean v);
    
    public final native boolean getIsIOS();
    public final native void setIsIOS(boolean v);
    
    public final native long getType();
    public final native void setType(long v);
    
    public native void activeBreakPoint();
    
    public native void breakPointHandle();
    
    @Override public native void cancel();
    
    @Override public native void connect();
    
    /**
     * The only method here that declares a checked exception; Go errors from it reach Java as
     * Exception.
     */
    public native void constructFiles(LeFile file) throws Exception;
    
    public native void directorTransport();
    
    /**
     * The g- and s-prefixed methods are the LeVSTask interface forms of the field accessors; both
     * run on the Go side.
     */
    @Override public native LeVSProgress gGetProgress();
    
    @Override public native LeVSUser gGetReceiver();
    
    @Override public native LeVSUser gGetSender();
    
    @Override public native String gGetTaskID();
    
    /**
     * Native computation, separate from the stored FileTotalSize field, so the two may differ.
     */
    public native long getFileSize();
    
    @Override public native void init();
    
    @Override public native void pause();
    
    @Override public native void sSetTaskID(String taskID);
    
    @Override public native void setDownloadFileName(String fileName);
    
    @Override public native void setDownloadFilePath(String filePath);
    
    @Override public native void start();
    
    public native void transferState(long state);
    
    public native void traverseFileDir(LeFile dir);
    
    /**
     * Compares all nineteen exported fields, including progress and current size, so one task
     * compares unequal to its own earlier state once a transfer advances.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof LeVSHttpTask)) {
            return false;
        }
        LeVSHttpTask that = (LeVSHttpTask)o;
        boolean eq = true;
        eq = eq && (this.getUpOrDownLoad() == that.getUpOrDownLoad());
        eq = eq && (this.getUseWifiDirect() == that.getUseWifiDirect());
        eq = eq && (this.getIsDirectory() == that.getIsDirectory());
        eq = eq && (this.getCompleted() == that.getCompleted());
        eq = eq && (this.getFileKey() == that.getFileKey());
        eq = eq && (this.getFileTotalSize() == that.getFileTotalSize());
        eq = eq && (this.getFileCurrentSize() == that.getFileCurrentSize());
        // Strings, users and progress are compared null-safely with equals; two missing values
        // count as equal.
        eq = eq && (this.getFilePath() == null ? that.getFilePath() == null : this.getFilePath().equals(that.getFilePath()));	
        eq = eq && (this.getSourceFileName() == null ? that.getSourceFileName() == null : this.getSourceFileName().equals(that.getSourceFileName()));	
        eq = eq && (this.getFileName() == null ? that.getFileName() == null : this.getFileName().equals(that.getFileName()));	
        eq = eq && (this.getTaskUrl() == null ? that.getTaskUrl() == null : this.getTaskUrl().equals(that.getTaskUrl()));	
        eq = eq && (this.getTaskID() == null ? that.getTaskID() == null : this.getTaskID().equals(that.getTaskID()));	
        eq = eq && (this.getTaskUniversalID() == null ? that.getTaskUniversalID() == null : this.getTaskUniversalID().equals(that.getTaskUniversalID()));	
        eq = eq && (this.getSender() == null ? that.getSender() == null : this.getSender().equals(that.getSender()));	
        eq = eq && (this.getReceiver() == null ? that.getReceiver() == null : this.getReceiver().equals(that.getReceiver()));	
        eq = eq && (this.getProgress() == null ? that.getProgress() == null : this.getProgress().equals(that.getProgress()));	
        eq = eq && (this.getIsWifiDirect() == that.getIsWifiDirect());
        eq = eq && (this.getIsIOS() == that.getIsIOS());
        eq = eq && (this.getType() == that.getType());
        return eq;
    }
    
    @Override public int hashCode() {
        // Same fields as equals; the hash moves as progress changes, so do not key maps on active
        // tasks.
        return java.util.Arrays.hashCode(new Object[] {this.getUpOrDownLoad(), this.getUseWifiDirect(), this.getIsDirectory(), this.getCompleted(), this.getFileKey(), this.getFileTotalSize(), this.getFileCurrentSize(), this.getFilePath(), this.getSourceFileName(), this.getFileName(), this.getTaskUrl(), this.getTaskID(), this.getTaskUniversalID(), this.getSender(), this.getReceiver(), this.getProgress(), this.getIsWifiDirect(), this.getIsIOS(), this.getType()});
    }
    
    /**
     * Output includes paths and URLs held in the task.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LeVSHttpTask").append("{");
        b.append("UpOrDownLoad:").append(this.getUpOrDownLoad()).append(",");
        b.append("UseWifiDirect:").append(this.getUseWifiDirect()).append(",");
        b.append("IsDirectory:").append(this.getIsDirectory()).append(",");
        b.append("Completed:").append(this.getCompleted()).append(",");
        b.append("FileKey:").append(this.getFileKey()).append(",");
        b.append("FileTotalSize:").append(this.getFileTotalSize()).append(",");
        b.append("FileCurrentSize:").append(this.getFileCurrentSize()).append(",");
        b.append("FilePath:").append(this.getFilePath()).append(",");
        b.append("SourceFileName:").append(this.getSourceFileName()).append(",");
        b.append("FileName:").append(this.getFileName()).append(",");
        b.append("TaskUrl:").append(this.getTaskUrl()).append(",");
        b.append("TaskID:").append(this.getTaskID()).append(",");
        b.append("TaskUniversalID:").append(this.getTaskUniversalID()).append(",");
        b.append("Sender:").append(this.getSender()).append(",");
        b.append("Receiver:").append(this.getReceiver()).append(",");
        b.append("Progress:").append(this.getProgress()).append(",");
        b.append("IsWifiDirect:").append(this.getIsWifiDirect()).append(",");
        b.append("IsIOS:").append(this.getIsIOS()).append(",");
        b.append("Type:").append(this.getType()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Increments the Go reference count so the task stays alive while the number is held.
     */
    @Override public final int incRefnum() {
        go.Seq.incGoRef(ref.refnum);
        return ref.refnum;
    }
    
}
