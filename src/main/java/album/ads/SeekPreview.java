package album.ads;

/**
 * 拖动进度时的预览：Source 说明是哪个播放器的进度条在拖动。
 */
public class SeekPreview {

    public enum Source {
        ALBUM
    }
}
