package liveevent;

import com.letv.core.bean.LiveLunboProgramListBean;

/**
 * A channel's programme list: type 0 the programmes around the one playing, 1 the ones after the
 * list, 2 the ones before it.
 */
public class ProgramListEvent {
    public LiveLunboProgramListBean programs;
    public int type;

    public ProgramListEvent(LiveLunboProgramListBean programs, int type) {
        this.programs = programs;
        this.type = type;
    }
}
