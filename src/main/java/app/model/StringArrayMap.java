package app.model;

import java.util.Map;

/**
 * Names (the provinces) and, for each name, its values (the cities).
 */
public class StringArrayMap implements Bean {
    private String[] tags;
    private Map<String, String[]> entries;

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setEntries(Map<String, String[]> entries) {
        this.entries = entries;
    }

    public String[] getProvinceNames() {
        return tags;
    }

    public Map<String, String[]> getCityMap() {
        return entries;
    }
}
