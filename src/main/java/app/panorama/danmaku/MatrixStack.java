package app.panorama.danmaku;

import android.opengl.Matrix;

// This class presents a matrix stack for OpenGL (ES) matrix operations,
// similar to the pre-OpenGL3.0 matrix stack.
public class MatrixStack {
	
	/**
	 * Holds at most 10 pushed matrices; an 11th push or a pop on an empty stack throws.
	 */
	private float[][] stack = new float[10][16];
	private int top = -1;
	/**
	 * getMatrix returns this array itself, so later rotations are seen by every holder of it.
	 */
	private float[] current;
	
	public MatrixStack(float[] starting_matrix) {
		current = new float[16];
		System.arraycopy(starting_matrix, 0, current, 0, 16);
	}
	
	public void push() {
		top++;
		System.arraycopy(current, 0, stack[top], 0, 16);
	}
	
	public void pop() {
		System.arraycopy(stack[top], 0, current, 0, 16);
		top--;
	}
	
	public float[] getMatrix() {
		return current;
	}
	
	public void rotate(float angle, float x, float y, float z) {
		Matrix.rotateM(current, 0, angle, x, y, z);
	}

}
