package app.event;

/**
 * Sent on the bus when a Tencent (QQ) share is to start. Carries no data.
 */
public class TencentHelper {
}
