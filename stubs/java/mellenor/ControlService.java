package mellenor;

import stubs.transfer.TransferEngine;

/**
 * Stand-in for the Go transfer engine's binding of its control service (online broadcast and the
 * transfer server; the engine and its native library are not part of this project): hands each
 * call on to this phone's stand-in engine, stubs.transfer.TransferEngine.
 */
public final class ControlService implements Any {

    public ControlService() {
    }

    public void setUserStatusCallback(UserStatusCallback v) {
        TransferEngine.local().setUserStatusCallback(v);
    }

    public void broadcastOnlineCommand(String ip, String name, String avatar, long platform, byte[] picRawData) {
        TransferEngine.local().broadcastOnlineCommand(ip, name, avatar, platform, picRawData);
    }

    public void startServerAsync() {
        TransferEngine.local().startServer();
    }

    public void clientWillDisconnect() {
        TransferEngine.local().leave();
    }

    public void serverWillDisconnect() {
        TransferEngine.local().leave();
    }

    public void stopServer() {
        TransferEngine.local().stopServer();
    }
}
