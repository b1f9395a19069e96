package stubs.tv;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a TV that receives casts (a device is not rebuilt): it is found by the casting
 * SDK's search once switched on, keeps the commands it got, and plays by the clock: the position
 * runs from the start position while playing and stops at the media's length.
 */
public class CastTv {

    public enum State { IDLE, PLAYING, PAUSED, STOPPED }

    public final LelinkServiceInfo info;
    /** The commands received, in order: "play <url> <start>", "pause", "resume", "seek <s>", "stop", "volume <n>". */
    public final List<String> commands = new CopyOnWriteArrayList<String>();

    private final long mediaSeconds;
    private State state = State.IDLE;
    private String url;
    private long position;
    private long since;
    private int volume = 50;

    /** A TV of the given name on the loopback address, whose media lasts mediaSeconds. */
    public CastTv(String uid, String name, long mediaSeconds) {
        this.info = new LelinkServiceInfo(uid, name, "127.0.0.1");
        this.mediaSeconds = mediaSeconds;
    }

    /** Switches the TV on: the SDK's search finds it from now on. */
    public CastTv switchOn() {
        LelinkSourceSDK.registerTv(this);
        return this;
    }

    public void switchOff() {
        LelinkSourceSDK.unregisterTv(this);
    }

    public synchronized void play(String url, int startSeconds) {
        commands.add("play " + url + " " + startSeconds);
        this.url = url;
        position = Math.min(startSeconds, mediaSeconds);
        since = System.currentTimeMillis();
        state = State.PLAYING;
    }

    public synchronized void pause() {
        commands.add("pause");
        position = getPosition();
        state = State.PAUSED;
    }

    public synchronized void resume() {
        commands.add("resume");
        since = System.currentTimeMillis();
        state = State.PLAYING;
    }

    public synchronized void seek(int seconds) {
        commands.add("seek " + seconds);
        position = Math.max(0, Math.min(seconds, mediaSeconds));
        since = System.currentTimeMillis();
    }

    public synchronized void stop() {
        commands.add("stop");
        state = State.STOPPED;
        url = null;
    }

    public synchronized int changeVolume(int delta) {
        volume = Math.max(0, Math.min(100, volume + delta));
        commands.add("volume " + volume);
        return volume;
    }

    public synchronized State getState() {
        if (state == State.PLAYING && getPosition() >= mediaSeconds) {
            return State.STOPPED;
        }
        return state;
    }

    public synchronized String getUrl() {
        return url;
    }

    /** Seconds played: running while playing, never past the media's end. */
    public synchronized long getPosition() {
        if (state != State.PLAYING) {
            return position;
        }
        return Math.min(mediaSeconds, position + (System.currentTimeMillis() - since) / 1000);
    }

    public long getDuration() {
        return mediaSeconds;
    }
}
