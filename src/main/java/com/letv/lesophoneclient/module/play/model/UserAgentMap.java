/*
 * A plain String-to-String HashMap that also carries the UserAgentMarker type.
 */
package com.letv.lesophoneclient.module.play.model;

import java.util.HashMap;

import common.UserAgentMarker;

public class UserAgentMap extends HashMap<String, String> implements UserAgentMarker{
}
