package bean;

import java.io.Serializable;

/**
 * Base type of the search and star module's beans.
 */
public interface BaseBean extends Serializable {
}
