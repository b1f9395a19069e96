/*
 * A ByteArrayOutputStream whose backing array is borrowed from a ByteArrayPool and handed back
 * when replaced, on close or on finalize. Every write first calls expand, so growth goes through
 * the pool instead of the superclass's own reallocation.
 */
package com.letv.core.network.volley.toolbox;

import app.cache.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
	    /**
	     * 缓存资源池.
	     */
	    private final ByteArrayPool mPool;

	    /**
	     * 最小的数据字节数
	     */
	    private static final int DEFAULT_SIZE = 256;
	    
	    public PoolingByteArrayOutputStream(ByteArrayPool pool) {
	        this(pool, DEFAULT_SIZE);
	    }

	    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
	        mPool = pool;
	        buf = mPool.getBuf(Math.max(size, 256));
	    }

	    @Override
	    public void close() throws IOException {
	        mPool.returnBuf(buf);
	        buf = null;
	        super.close();
	    }

	    @Override
	    public void finalize() {
	        mPool.returnBuf(buf);
	       
	    }

	    private void expand(int i) {
	        /* Can the buffer handle @i more bytes, if not expand it */
	        if (count + i <= buf.length) {
	            return;
	        }
	        // Grows to twice the needed size: with count 200 and buf 256, writing 100 bytes needs
	        // 300, so 600 bytes are requested, the 200 written bytes are copied and the old array
	        // is returned to the pool.
	        byte[] newbuf = mPool.getBuf((count + i) * 2);
	        System.arraycopy(buf, 0, newbuf, 0, count);
	        mPool.returnBuf(buf);
	        buf = newbuf;
	    }

	    @Override
	    public synchronized void write(byte[] buffer, int offset, int len) {
	        expand(len);
	        super.write(buffer, offset, len);
	    }

	    @Override
	    public synchronized void write(int oneByte) {
	        expand(1);
	        super.write(oneByte);
	    }
	}
