package playflow;

import java.util.Observable;

/**
 * Carries the play flow's events (a String, or a bean) to the controllers the manager adds.
 */
public class FlowObservable extends Observable {

    @Override
    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }
}
