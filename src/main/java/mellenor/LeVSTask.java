/*
 * Contract for a transfer task: a settable ID, sender and receiver, lifecycle calls, progress, and
 * download file name and path.
 */
package mellenor;

/**
 * 任务实现接口
 * 传送任务 实现此接口
 */
public interface LeVSTask extends Any {
    String gGetTaskID();
    void sSetTaskID(String s);
    LeVSUser gGetSender();
    LeVSUser gGetReceiver();
    void init();
    void start();
    void connect();
    void pause();
    void cancel();
    LeVSProgress gGetProgress();
    void setDownloadFileName(String s);
    void setDownloadFilePath(String s);
}
