package mellenor;

/** Stand-in for the Go transfer engine's binding of its delegate (the engine is not part of this project); members as Mellenor's proxy for it. */
public interface Go_LeVSControlServiceDelegate extends Any {
    void go_ResponseNewDownloadHttpTask(LeVSHttpTask task);

    void go_ResponseUser(LeVSUser user);
}
