/*
 * Declares a service type that extends ProxyService and adds no behavior of its own.
 */
package com.letv.windowplayer.ex;

import com.letv.plugin.pluginloader.service.ProxyService;

public class WindowPlayerProxyService extends ProxyService {

}
