package mellenor;

/**
 * Stand-in for the Go transfer engine's binding of its device description (the engine is not part
 * of this project): a phone's address, nickname, avatar (address and bytes) and platform
 * (0 Android, 1 iOS), as the stand-in engine stubs.transfer.TransferEngine exchanges them.
 */
public final class DeviceModel implements Any {
    private String ip;
    private String nickName;
    private String avatar;
    private byte[] picRawData;
    private long platform;

    public DeviceModel() {
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String v) {
        ip = v;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String v) {
        nickName = v;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String v) {
        avatar = v;
    }

    public byte[] getPicRawData() {
        return picRawData;
    }

    public long getPlatform() {
        return platform;
    }

    public void setPlatform(long v) {
        platform = v;
    }
}
