/*
 * Keeps file transfer progress in a Go object: status, bytes done, total size, percent, average
 * and text speed, a max speed and a paused flag. Java reaches these fields only through native
 * getters and setters on a Seq.Ref, plus two native update methods, wirteCurrent and write.
 * equals, hashCode and toString read all eight fields through the getters, so each call crosses
 * the bridge once per field.
 */
package mellenor;

import go.Seq;

import java.util.Arrays;

/**
 * 文件传送进度信息
 */
public final class LeVSProgress implements Seq.Proxy, mellenor.Any {
    static { mellenor.Mellenor.touch(); }
    
    /**
     * Handle to the Go object that holds every progress field; it is set once and never replaced.
     */
    private final Seq.Ref ref;
    
    LeVSProgress(Seq.Ref ref) { this.ref = ref; }
    
    private static native Seq.Ref __New();
    public LeVSProgress() { this.ref = __New(); }
    
    public final native long getStat();
    public final native void setStat(long v);
    public final native long getCurrentLength();
    public final native void setCurrentLength(long v);
    public final native long getTotalSize();
    public final native void setTotalSize(long v);
    /**
     * Percent and AverageSpeed are doubles while Speed is a String, so a numeric speed and a text
     * speed live side by side, and each must be set on its own.
     */
    public final native double getPercent();
    public final native void setPercent(double v);
    public final native double getAverageSpeed();
    public final native void setAverageSpeed(double v);
    public final native String getSpeed();
    public final native void setSpeed(String v);
    public final native long getMaxSpeed();
    public final native void setMaxSpeed(long v);
    public final native boolean getPaused();
    public final native void setPaused(boolean v);
    /**
     * Takes a size difference and returns a LeVSProgress, which lets calls be chained.
     */
    public native LeVSProgress wirteCurrent(long difSize);
    /**
     * Takes a byte array and returns a long; it declares Exception, so callers must handle an
     * error raised on the Go side.
     */
    public native long write(byte[] p) throws Exception;
    
    @Override
    public boolean equals(Object o) {
        // Fields are compared in declaration order and the method stops at the first mismatch.
        // Doubles compare with ==, so a NaN percent never equals another NaN, while 0.0 equals
        // -0.0.
        if (o == null || !(o instanceof LeVSProgress)) {
            return false;
        }
        LeVSProgress that = (LeVSProgress)o;
        boolean eq = true;
        long _this_Stat = this.getStat();
        long _that_Stat = that.getStat();
        eq = (_this_Stat == _that_Stat);
        if (!eq) { return false; }
        long _this_CurrentLength = this.getCurrentLength();
        long _that_CurrentLength = that.getCurrentLength();
        eq = (_this_CurrentLength == _that_CurrentLength);
        if (!eq) { return false; }
        long _this_TotalSize = this.getTotalSize();
        long _that_TotalSize = that.getTotalSize();
        eq = (_this_TotalSize == _that_TotalSize);
        if (!eq) { return false; }
        double _this_Percent = this.getPercent();
        double _that_Percent = that.getPercent();
        eq = (_this_Percent == _that_Percent);
        if (!eq) { return false; }
        double _this_AverageSpeed = this.getAverageSpeed();
        double _that_AverageSpeed = that.getAverageSpeed();
        eq = (_this_AverageSpeed == _that_AverageSpeed);
        if (!eq) { return false; }
        Object this_Speed = this.getSpeed();
        Object that_Speed = that.getSpeed();
        eq = java.util.Objects.equals(this_Speed, that_Speed);
        if (!eq) { return false; }
        long _this_MaxSpeed = this.getMaxSpeed();
        long _that_MaxSpeed = that.getMaxSpeed();
        eq = (_this_MaxSpeed == _that_MaxSpeed);
        if (!eq) { return false; }
        boolean _this_Paused = this.getPaused();
        boolean _that_Paused = that.getPaused();
        eq = (_this_Paused == _that_Paused);
        if (!eq) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Each primitive field is autoboxed into the Object array, in the same order that equals
        // uses.
        return Arrays.hashCode(new Object[] {getStat(), getCurrentLength(), getTotalSize(), getPercent(), getAverageSpeed(), getSpeed(), getMaxSpeed(), getPaused()});
    }
    
    @Override
    public String toString() {
        // Produces, for example, LeVSProgress{Stat:...,Paused:false,}, with a trailing comma after
        // the last field.
        StringBuilder b = new StringBuilder();
        b.append("LeVSProgress").append("{");
        b.append("Stat:").append(getStat()).append(",");
        b.append("CurrentLength:").append(getCurrentLength()).append(",");
        b.append("TotalSize:").append(getTotalSize()).append(",");
        b.append("Percent:").append(getPercent()).append(",");
        b.append("AverageSpeed:").append(getAverageSpeed()).append(",");
        b.append("Speed:").append(getSpeed()).append(",");
        b.append("MaxSpeed:").append(getMaxSpeed()).append(",");
        b.append("Paused:").append(getPaused()).append(",");
        return b.append("}").toString();
    }
    
    @Override
    public final int incRefnum() {
        // Hands the Go refnum to Seq.incGoRef so that the Go side counts one more reference before
        // the number is returned.
        int refnum = ref.refnum;
        Seq.incGoRef(refnum);
        return refnum;
    }
    
}
