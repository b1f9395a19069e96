package mellenor;

/** Stand-in for the Go transfer engine's binding of its delegate (the engine is not part of this project); members as Mellenor's proxy for it. */
public interface Go_LeVSCommandParserDelegate extends Any {
    void go_ResponseNewHttpTask(LeVSHttpTask task);

    void go_ResponseNewUser(LeVSUser user);
}
