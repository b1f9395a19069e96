/*
 * Keeps booked programs as a string set that starts empty, so each value is stored once.
 */
package com.letv.core.bean;

import java.util.HashSet;
import java.util.Set;

public class BookedProgramsSetBean implements LetvBaseBean {

  public Set<String> bookedPrograms = new HashSet<String>();
}
