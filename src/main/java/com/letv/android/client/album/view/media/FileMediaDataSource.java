/*
 * Serves a local file to the player as random-access bytes: the constructor opens it read-only and
 * caches its length for getSize, and readAt reads from any requested position.
 */
package com.letv.android.client.album.view.media;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class FileMediaDataSource implements IMediaDataSource {
    private RandomAccessFile mFile;
    private long mFileSize;

    public FileMediaDataSource(File file) throws IOException {
        mFile = new RandomAccessFile(file, "r");
        mFileSize = mFile.length();
    }

    @Override
    public void close() throws IOException {
        mFileSize = 0;
        mFile.close();
        mFile = null;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // Seeks only when the position differs from the file pointer, so back-to-back sequential
        // reads skip the seek.
        if (mFile.getFilePointer() != position)
            mFile.seek(position);
        if (size == 0)
            return 0;
        // At end of file RandomAccessFile.read returns -1.
        return mFile.read(buffer, offset, size);
    }

    @Override
    public long getSize() throws IOException {
        return mFileSize;
    }
}
