/*
 * Marker interface for the bean types; it makes them Serializable.
 */
package com.letv.android.client.pad.gsonbean;

import java.io.Serializable;

public interface A_LetvGsonBean  extends Serializable{

}
