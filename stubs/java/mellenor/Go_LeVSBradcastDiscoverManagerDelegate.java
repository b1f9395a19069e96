package mellenor;

/** Stand-in for the Go transfer engine's binding of its delegate (the engine is not part of this project); members as Mellenor's proxy for it. */
public interface Go_LeVSBradcastDiscoverManagerDelegate extends Any {
    void go_DiscoverNewUserToAdd(LeVSUser u);
}
