/*
 * Stand-in for the danmaku library's play clock (DanmakuFlameMaster, not served here): the view's
 * current time in ms, handed to its callback on each update.
 */
package model;

public class BarrageTimer {
    public long currentTime;
}
