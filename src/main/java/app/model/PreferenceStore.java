package app.model;

public class PreferenceStore implements Bean {
    private boolean enabled;
    private String account;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
