/*
 * An empty FileProvider subclass, giving a distinct provider class name.
 */
package com.letv.android.client.letvadthird.utils;

import androidx.core.content.FileProvider;

public class GDTFileProvider extends FileProvider {

}
