package playcore;

/**
 * The play page's ids that its parts request their data with.
 */
public class PlayRequestIds {

    /**
     * The ids of the video that plays, as request parameters: album (pid), video (vid), channel
     * (cid) and topic (zid).
     */
    public static class CombineParams {
        public String pid;
        public String vid;
        public String cid;
        public String zid;

        public CombineParams(String pid, String vid, String cid, String zid) {
            this.pid = pid;
            this.vid = vid;
            this.cid = cid;
            this.zid = zid;
        }
    }
}
