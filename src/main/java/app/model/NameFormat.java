package app.model;

public class NameFormat implements Bean {
    private int version;
    private String prefix;
    private int offset;
    private String suffix;

    public void setVersion(int version) {
        this.version = version;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
