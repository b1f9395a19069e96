package app.model;

public class TextValue implements Bean {
    private String text;

    public void setText(String text) {
        this.text = text;
    }
}
