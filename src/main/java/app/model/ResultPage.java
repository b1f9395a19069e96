package app.model;

import java.util.List;

public class ResultPage implements Bean {
    private int total;
    private String status;
    private int size;
    private String code;
    private String summary;
    private String label;
    private List<Entry> entries;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    public static class Entry implements Bean {
        private String key;
        private String value;

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }
    }
}
