/*
 * Plain data holder pairing a text label and value with a count.
 */
package data.model;

public class InfoBean {
	public String label;
	public String value;
	public int count;
}
