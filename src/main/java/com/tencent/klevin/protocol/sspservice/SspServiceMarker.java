/*
 * Declares an empty final class in this package, with no fields or methods.
 */
package com.tencent.klevin.protocol.sspservice;

public final class SspServiceMarker {
}
