package stubs.transfer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import go.Seq;
import mellenor.DeviceModel;
import mellenor.Go_LeVSHttpServerDelegate;
import mellenor.InfoCallback;
import mellenor.LeVSHttpServer;
import mellenor.Mellenor;
import mellenor.TaskBack;

/**
 * Binds the native functions of the Go transfer engine's bindings (Mellenor, LeVSHttpServer) to the
 * stand-in engine, TransferEngine.local(), in place of the engine's native library: robolectric.properties
 * binds them for every Robolectric run (the tests and the start command).
 */
public class EngineBinding {

    @Implements(value = Mellenor.class, isInAndroidSdk = false)
    public static class ShadowMellenor {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static DeviceModel getConnectDeviceInfo() {
            return TransferEngine.local().getConnectDeviceInfo();
        }

        @Implementation
        protected static void setSelfDeviceInfo(DeviceModel device) {
            TransferEngine.local().setSelfDeviceInfo(device);
        }

        @Implementation
        protected static void setTaskBackDelegate(TaskBack delegate) {
            TransferEngine.local().setTaskBackDelegate(delegate);
        }

        @Implementation
        protected static void sendTransferFileInfo(String conf) {
            TransferEngine.local().sendTransferFileInfo(conf);
        }

        @Implementation
        protected static void startDownloadVideo(String url, String filePath, String fileName, long size, long type, long isDir) {
            TransferEngine.local().startDownloadVideo(url, filePath, fileName, size, type, isDir);
        }

        @Implementation
        protected static void taskCancel(String id) {
            TransferEngine.local().taskCancel(id);
        }
    }

    @Implements(value = LeVSHttpServer.class, isInAndroidSdk = false)
    public static class ShadowLeVSHttpServer {
        @Implementation
        protected static Seq.Ref __New() {
            return new Seq.Ref(0);
        }

        @Implementation
        protected Go_LeVSHttpServerDelegate getGo_Delegate() {
            return null;
        }

        @Implementation
        protected InfoCallback getInfoCallback() {
            return TransferEngine.local().getInfoCallback();
        }

        @Implementation
        protected void setInfoCallback(InfoCallback v) {
            TransferEngine.local().setInfoCallback(v);
        }

        @Implementation
        protected void startHttpServerAsync() {
            TransferEngine.local().startHttpServer();
        }

        @Implementation
        protected void stopHttpServer() {
            TransferEngine.local().stopServer();
        }
    }
}
