/*
 * Empty type named for the [Graphics] section; the parser skips that section's lines.
 */
package com.letv.core.subtitle.ass;

public class Graphics {
}
