package com.zallavo.panoramic;

/**
 * The camera's angles on a panorama video, in degrees: x up and down, y left and right, z around
 * the line of sight.
 */
public class Point3D {
    public float x;
    public float y;
    public float z;

    public Point3D(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
