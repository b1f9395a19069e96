/*
 * Subclasses LetvBaseObservable without adding members, giving play state its own observable type.
 */
package observe;

import com.letv.core.utils.LetvBaseObservable;

public class PlayStateObservable extends LetvBaseObservable {
}
