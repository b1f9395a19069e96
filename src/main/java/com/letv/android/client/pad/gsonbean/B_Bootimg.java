/*
 * Bean for bootimg list entries; with no fields, Gson skips every JSON key.
 */
package com.letv.android.client.pad.gsonbean;

public class B_Bootimg implements A_LetvGsonBean{

}
