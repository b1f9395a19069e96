/*
 * Serializable contract for objects that free their resources in release().
 */
package listeners;

import java.io.Serializable;

/**
 * 回收接口
 */
public interface ReleasableListener extends Serializable {

    void release();

}
