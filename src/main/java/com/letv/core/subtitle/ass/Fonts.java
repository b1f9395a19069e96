/*
 * Empty type named for the [Fonts] section; the parser skips that section's lines.
 */
package com.letv.core.subtitle.ass;

public class Fonts{
}
