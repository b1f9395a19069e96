/*
 * Reuses HomeMetaData under its own type name and adds no members.
 */
package com.letv.core.bean;

public class CmsBean extends HomeMetaData {
}
