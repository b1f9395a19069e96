/*
 * Parses an OBJ text asset into flat, unindexed triangle arrays for glDrawArrays: each face corner
 * copies its position, normal and texture coordinate into three parallel lists, which are then
 * copied into the public arrays. Only lines starting with v, vn, vt and f are used. Faces must
 * give three corners in v/t/n form. All three position coordinates are multiplied by scaleFactorX.
 * On an IOException the arrays stay null.
 */
package app.panorama.danmaku;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ObjLoader {

	public float[] vertices;
	public float[] normals;
	public float[] texCoords;

	public ObjLoader(Resources res, String model_file_name, float scaleFactorX) { 
		loadObj(res, model_file_name, scaleFactorX);
	}

	public void loadObj(Resources res, String model_file_name, float scaleFactorX) {
		ArrayList<Float> vertexArray = new ArrayList<Float>(); 
		ArrayList<Float> normalArray = new ArrayList<Float>(); 
		ArrayList<Float> textureArray = new ArrayList<Float>(); 
		ArrayList<Float> elementsArray1 = new ArrayList<Float>(); 
		ArrayList<Float> elementsArray2 = new ArrayList<Float>(); 
		ArrayList<Float> elementsArray3 = new ArrayList<Float>(); 
		
		int index = 0; 
		try (InputStream inputStream = res.getAssets().open(model_file_name)) { 
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			
			String line; 
			
			while ((line = reader.readLine()) != null) { 
				// Tokens are split on runs of spaces only, so a line with leading spaces yields an
				// empty tokens[0], and a tab-separated line matches no keyword; both are skipped.
				String[] tokens = line.split("[ ]+"); 
				if (tokens[0].trim().equals("v")) { 
					vertexArray.add(Float.parseFloat(tokens[1])); 
					vertexArray.add(Float.parseFloat(tokens[2])); 
					vertexArray.add(Float.parseFloat(tokens[3])); 
				} else if (tokens[0].trim().equals("vn")) { 
					normalArray.add(Float.parseFloat(tokens[1])); 
					normalArray.add(Float.parseFloat(tokens[2])); 
					normalArray.add(Float.parseFloat(tokens[3])); 
				} else if(tokens[0].trim().equals("vt")) { 
					textureArray.add(Float.parseFloat(tokens[1])); 
					textureArray.add(Float.parseFloat(tokens[2])); 
				} else if (tokens[0].trim().equals("f")) { 
					// Only the first three corners are read, so any further corners of a face are
					// ignored; referenced v, vn and vt lines must come earlier in the file,
					// because the lists are indexed as they are filled.
					for (int i = 1; i <= 3; ++i) { 
						String[] indecies = tokens[i].split("/"); 
						// OBJ indices start at 1. For example, corner 2/1/3 gives vi=1, ti=0 and
						// ni=2, so it takes position floats 3 to 5, texture floats 0 to 1 and
						// normal floats 6 to 8. A corner with an empty part, such as 1//3, makes
						// parseInt throw NumberFormatException, which the IOException catch does
						// not handle.
						int vi = Integer.parseInt(indecies[0]) - 1; 
						int ti = Integer.parseInt(indecies[1]) - 1; 
						int ni = Integer.parseInt(indecies[2]) - 1; 
						elementsArray1.add(vertexArray.get(vi*3)); 
						elementsArray1.add(vertexArray.get(vi*3 + 1)); 
						elementsArray1.add(vertexArray.get(vi*3 + 2)); 
						elementsArray2.add(normalArray.get(ni*3)); 
						elementsArray2.add(normalArray.get(ni*3 + 1)); 
						elementsArray2.add(normalArray.get(ni*3 + 2)); 
						elementsArray3.add(textureArray.get(ti*2));
						elementsArray3.add(textureArray.get(ti*2 + 1));
					} 
				} 
			} 
			vertices = new float[elementsArray1.size()]; 
			normals = new float[elementsArray2.size()]; 
			texCoords = new float[elementsArray3.size()]; 
			// This loop assumes the position and normal lists have equal length, three floats per
			// corner. Scaling covers x, y and z alike: with a factor of 2, the position (0.5, 1,
			// 0) becomes (1, 2, 0).
			for (index = 0; index < elementsArray1.size(); ++index) { 
				vertices[index] = elementsArray1.get(index) * scaleFactorX; 
				normals[index] = elementsArray2.get(index); 
			} 
			for (index = 0; index < elementsArray3.size(); index++) {
				texCoords[index] = elementsArray3.get(index);
			} 
		} catch (IOException e) { 
			e.printStackTrace(); 
		} 
	} 
    
}
