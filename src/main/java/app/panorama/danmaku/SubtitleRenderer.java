package app.panorama.danmaku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import com.letv.core.BaseApplication;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SubtitleRenderer implements GLSurfaceView.Renderer {

	private float[] modelMatrix = new float[16]; // Model matrix.
	private float[] viewMatrix = new float[16]; // View matrix.
	private float[] projectionMatrix = new float[16]; // Projection matrix.
	private float[] mvMatrix = new float[16]; // Holds the model * view matrix.
	private float[] mvpMatrix = new float[16]; // Model * view * projection matrix.

    private final int bytesPerFloat = 4;
    private final int coordsPerVertex = 3;
    private final int coordsPerTexture = 2;
    
    private final FloatBuffer vertexBuffer; // This is a handle to our vertex position.
    private final FloatBuffer texCoordBuffer; // This is a handle to our texture coordinate buffer.
    public float rotationX = 0;
    public float rotationY = 0;
    public float rotationZ = 0;
    private int triangleCount = 0;
    private int programHandle;
    private int positionHandle;
    private int texCoordHandle;
    private int mvMatrixHandle;
    private int mvpMatrixHandle;
    private int textureHandle;
    private int[] textureIds = new int[1];
	private final Context context;
	private MatrixStack matrixStack;
	
    // Several bitmaps are kept so that a finished bitmap can be uploaded
    // while another canvas is still being drawn.
    private Bitmap[] bitmaps;
    private Canvas[] canvases;
    private boolean[] bitmapLocked;
    private long[] bitmapLockFrame;
    private int bufferCount = 3;

    private long frameCounter = 0L;
    /**
     * Equals 50000, not 50 ms as the name reads; it is not used in the code shown.
     */
    private final long frameIntervalMs = 1000000L / 20L;
    private float scale = 0.0F;
    
    public SubtitleRenderer(Context context) {
    	this.context = context;
    	
	    ObjLoader objLoader = new ObjLoader(context.getResources(), "cylinder_danmaku1.obj", 1);
	    float[] cylinderVertexData = objLoader.vertices;
	    float[] cylinderTextureCoordData = objLoader.texCoords;

	    // Despite the name this counts vertices, 3 floats each, which is what glDrawArrays
	    // expects.
	    triangleCount = cylinderVertexData.length / 3;
	    Log.d("SphereSubtitleRenderer", "triangleNumber: " + triangleCount);

	    // Initialize the vertex and texture buffers for the cylinder model.
	    vertexBuffer = ByteBuffer.allocateDirect(cylinderVertexData.length * bytesPerFloat)
	    		.order(ByteOrder.nativeOrder()).asFloatBuffer();
	    vertexBuffer.put(cylinderVertexData).position(0);

	    texCoordBuffer = ByteBuffer.allocateDirect(
	    		cylinderTextureCoordData.length * bytesPerFloat).order(
	    				ByteOrder.nativeOrder()).asFloatBuffer();
	    texCoordBuffer.put(cylinderTextureCoordData).position(0);
	    
	    // Initialize the bitmap buffers, retrying each allocation a few times on low memory.
        bitmaps = new Bitmap[bufferCount];
        canvases = new Canvas[bufferCount];
        bitmapLocked = new boolean[bufferCount];
        bitmapLockFrame = new long[bufferCount];
        
        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_4444;
        for (int i = 0; i < bufferCount; i++) {
            boolean bitmapAllocated = false;
            for (int attempts = 0; attempts < 3 && !bitmapAllocated; attempts++) {
                try {
                    // CANVASWIDTH and CANVASHEIGHT are instance fields declared further down but
                    // initialised before this constructor body runs, as they are constant values.
                    bitmaps[i] = Bitmap.createBitmap(CANVASWIDTH, CANVASHEIGHT, bitmapConfig);
                    canvases[i] = new Canvas(bitmaps[i]);
                    bitmapLocked[i] = false;
                    bitmapLockFrame[i] = 0L;
                    bitmapAllocated = true;
                } catch (OutOfMemoryError e) {
                    // After the third failed attempt the constructor returns early, leaving later
                    // bitmaps null and marked with a frame number that is never matched.
                    if (attempts == 2) {
                        Arrays.fill(bitmapLockFrame, i, bufferCount, -1L);
                        return;
                    }
                    BaseApplication.getInstance().onAppMemoryLow();
                }
            }
        }
	    
    }
    
    /**
     * Returns the first unlocked canvas, tagging it with the current frame, or null when all three
     * are locked.
     */
    public Canvas obtainCanvas() {
    	Canvas canvas = null;
    	for (int i = 0; i < bufferCount; i++) {
            if (!bitmapLocked[i] && canvases[i] != null) {
                bitmapLockFrame[i] = frameCounter;
                canvas = canvases[i];
                break;
            }
        }    
    	return canvas;
    }
    
    /**
     * Locks every bitmap tagged with the current frame; the counter advances per locked bitmap, so
     * a second match in one pass is no longer compared to the same frame.
     */
    public void releaseFinishedBitmaps() {
        for (int mCurrentBitmap = 0; mCurrentBitmap < bufferCount; mCurrentBitmap++) {
            if (bitmapLockFrame[mCurrentBitmap] == frameCounter) {
                bitmapLocked[mCurrentBitmap] = true;
                frameCounter += 1L;
            }
        }
    }
    
    public boolean drawEnabled = true;
    private final int CANVASWIDTH = 4000;
    private final int CANVASHEIGHT = 450;
    private final float defaultSubtitleScale = 1.0f;

	@Override
	public void onDrawFrame(GL10 glUnused) {
		
		GLES20.glEnable(GLES20.GL_BLEND);  
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		// Clear the rendering surface.
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		// The screen is still cleared when drawing is off, leaving an empty frame.
		if (!drawEnabled) {
			return;
		}
		
		matrixStack.push();

		// rotationZ is overwritten from the gravity controller's screen angle every frame, so
		// setting the field directly has no lasting effect.
		rotationZ = DanmakuGravityController.screenAngle;
		matrixStack.rotate(rotationZ, 0, 0, 1);
		matrixStack.rotate(rotationX, 1, 0, 0);
		matrixStack.rotate(rotationY, 0, 1, 0);
		
		// GL與maya的座標系不同，所以要轉向
	    matrixStack.rotate(-180, 0, 1, 0);
		
		// Gives 3 x 1 x 1, stretching the cylinder three times along x.
		scale = defaultSubtitleScale * 1.0f;
		
		// Draw the cylinder model.
		Matrix.setIdentityM(modelMatrix, 0);
		Matrix.scaleM(modelMatrix, 0, scale * 3.0f, scale * 1.0f, scale * 1.0f);
		
		// cylinder
	    Matrix.rotateM(modelMatrix, 0, 180, 0, 0, 1);
	    
		GLES20.glUseProgram(programHandle);
		
		// Set program handles for cylinder drawing.
		positionHandle = GLES20.glGetAttribLocation(programHandle, "a_Position");
		texCoordHandle = GLES20.glGetAttribLocation(programHandle, "a_TexCoordinate"); 
		mvpMatrixHandle = GLES20.glGetUniformLocation(programHandle, "u_MVPMatrix"); 
		mvMatrixHandle = GLES20.glGetUniformLocation(programHandle, "u_MVMatrix");
		textureHandle = GLES20.glGetUniformLocation(programHandle, "u_Texture");
	   
		// Pass in the texture coordinate information.
		texCoordBuffer.position(0);
		GLES20.glVertexAttribPointer(texCoordHandle, coordsPerTexture, GLES20.GL_FLOAT,
				false, 0, texCoordBuffer);
		GLES20.glEnableVertexAttribArray(texCoordHandle);

		// Pass in the position information
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(positionHandle, coordsPerVertex, GLES20.GL_FLOAT, 
				false, 0, vertexBuffer);
		GLES20.glEnableVertexAttribArray(positionHandle);
		
		// Pass in the modelview matrix.
		Matrix.multiplyMM(mvMatrix, 0, viewMatrix, 0, modelMatrix, 0);
		GLES20.glUniformMatrix4fv(mvMatrixHandle, 1, false, mvMatrix, 0);
		
		// Pass in the combined matrix.
		Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvMatrix, 0);
		// mvMatrix is overwritten with the MVP after it has been uploaded as u_MVMatrix, so both
		// uniforms get the right value.
		System.arraycopy(mvpMatrix, 0, mvMatrix, 0, 16);
		 
		GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvMatrix, 0);

		// Start drawing the texture.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

		// Bind the texture to this unit.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);

		// Set filtering.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);

		// Set wrapping mode.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

		// Upload the finished bitmap with the oldest frame number
		// and make it available for drawing again.
		long leastFrame = Long.MAX_VALUE;
		for (int i = 0; i < bufferCount; i++) {
			leastFrame = Math.min(leastFrame, bitmapLocked[i] ? bitmapLockFrame[i] : Long.MAX_VALUE);
		}
		for (int i = 0; i < bufferCount; i++) {
			if (leastFrame == bitmapLockFrame[i]) {
				GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmaps[i], 0);
				bitmapLocked[i] = false;
				break;
			}
		}

		// Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
		GLES20.glUniform1i(textureHandle, 0);

		// Draw the cylinder model.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, triangleCount);
		
		matrixStack.pop();
		
	}
	
	@Override
	public void onSurfaceChanged(GL10 glUnused, int width, int height) {
		// Set the OpenGL viewport to the same size as the surface.
		GLES20.glViewport(0, 0, width, height);

		// Create a new perspective projection matrix. The height will stay the same
		// while the width will vary as per aspect ratio.
		final float ratio = (float) width / height;
		final float left = -ratio;
		final float right = ratio;
		final float bottom = -1.0f;
		final float top = 1.0f;
		final float near = 0.5f;
		final float far = 1000.0f;

		Matrix.frustumM(projectionMatrix, 0, left, right, bottom, top, near, far);
	}
	
	@Override
	public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
		
		// Position the eye behind the origin.
		final float eyeX = 0.0f;
		final float eyeY = 0.0f;
		// The eye sits 0.1 in front of the origin and looks at it, so geometry at the origin is
		// inside the near plane distance only beyond 0.5 units away.
		final float eyeZ = 0.1f;

		// We are looking toward the distance
		final float lookX = 0.0f;
		final float lookY = 0.0f;
		final float lookZ = 0.0f;

		// Set our up vector. This is where our head would be pointing were we holding the camera.
		final float upX = 0.0f;
		final float upY = 1.0f;
		final float upZ = 0.0f;

		// Set the view matrix. This matrix can be said to represent the camera position.
		// NOTE: In OpenGL 1, a ModelView matrix is used, which is a combination of a model and
		// view matrix. In OpenGL 2, we can keep track of these matrices separately if we choose.
		final float[] lookAtMatrix = new float[16];
		Matrix.setLookAtM(lookAtMatrix, 0, eyeX, eyeY, eyeZ, lookX, lookY, lookZ, upX, upY, upZ);
		
		// The stack copies lookAtMatrix, and viewMatrix shares the stack's working array so
		// push/rotate/pop in onDrawFrame change the view used there.
		matrixStack= new MatrixStack(lookAtMatrix);
		viewMatrix = matrixStack.getMatrix();
		
		// Read the shader files.
		final String vertexShader = AssetReader.readAssetText(context, "subtitle_cylinder_vertex_shader.glsl");
		final String fragmentShader = AssetReader.readAssetText(context, "subtitle_cylinder_fragment_shader.glsl");

		// Load in the vertex shader.
		int vertexShaderHandle = ShaderHelper.compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);

		// Load in the fragment shader.
		int fragmentShaderHandle = ShaderHelper.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);

		// Shader attributes.
		final String[] attributeNames = {"a_Position", "a_TexCoordinate"};

		// Attribute names are passed so positions and texture coordinates get fixed locations when
		// the program links.
		programHandle = ShaderHelper.createAndLinkProgram(vertexShaderHandle, fragmentShaderHandle, attributeNames);
		
		// Generate the texture object.
		GLES20.glGenTextures(1, textureIds, 0);
		
	}

}
