/*
 * A LetvBaseObservable subtype with a nested immutable AccountInfo of four strings; its
 * constructor takes imageUrl third and actionUrl fourth, unlike the field order.
 */
package observe;

import com.letv.core.utils.LetvBaseObservable;

public class AccountObservable extends LetvBaseObservable {
    public static class AccountInfo {
        public final String title;
        public final String subtitle;
        public final String actionUrl;
        public final String imageUrl;

        public AccountInfo(String title, String subtitle, String imageUrl, String actionUrl) {
            this.title = title;
            this.subtitle = subtitle;
            this.imageUrl = imageUrl;
            this.actionUrl = actionUrl;
        }
    }
}
