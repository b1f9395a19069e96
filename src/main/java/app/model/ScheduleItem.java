package app.model;

public class ScheduleItem implements Bean {
    private int duration;
    private String label;
    private int sequence;
    private boolean enabled;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
