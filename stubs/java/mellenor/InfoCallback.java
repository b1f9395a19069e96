package mellenor;

/** Stand-in for the Go transfer engine's binding of its received-video callback (the engine is not part of this project); members as Mellenor's proxy for it. */
public interface InfoCallback extends Any {
    void videoInfo(String filename, String filepath, long filesize);
}
