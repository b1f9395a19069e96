/*
 * Declares an empty public class with no fields or methods.
 */
package com.letv.plugin.pluginconfig.invoke;

public class JarInvoke {
}
