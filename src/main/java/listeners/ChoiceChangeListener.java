package listeners;

/**
 * Told when the chosen item of a list of choices changes.
 */
public interface ChoiceChangeListener {
    void onChanged();
}
