package com.letv.android.client.album.flow.model;

/**
 * Which streams the current video has, as the stream choice shows them.
 */
public class AlbumStreamSupporter {
    public boolean hasLow;
    public boolean hasStandard;
    public boolean hasHd;
    public boolean hasSuperHd;
    public boolean has720p;
    public boolean has1080p;
    public boolean has2k;
    public boolean has4k;
}
