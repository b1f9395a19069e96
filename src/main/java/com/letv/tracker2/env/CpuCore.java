/*
 * Holds one private frequency string with no accessor to set or read it.
 */
package com.letv.tracker2.env;

public class CpuCore {
	private String freq;
}
