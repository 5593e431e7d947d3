/*
 * Draws one model twice per call at the same point, tipped 90 degrees on x: first blue at angle
 * ry1, then white at ry2, with each angle advancing by its own speed every frame. setTDModel must
 * run before draw.
 */
package com.bravizo.myclasses;

import com.rhrarhra.iranflag.iranex.TDModel;
import com.rhrarhra.iranflag.iranex.TDModelPart;

import javax.microedition.khronos.opengles.GL10;

public class Glowstar {
	
	TDModel glowstarmodel = null;
	
	float ry1,ry2,speed1,speed2,x,y,z;
	public Glowstar(){
		ry1 = ry2 = 0;
		speed1 = 0.5f; speed2 = 1;
		x = 0; y = 0.5f; z = -2;
	}
	
	public void draw(GL10 gl){
		
		glowstarmodel.x = x;glowstarmodel.y = y;glowstarmodel.z = z;
		glowstarmodel.rx = 90; glowstarmodel.ry = ry1;
		((TDModelPart) glowstarmodel.getParts().get(0)).getMaterial().setDiffuseColor(0, 0, 1);
		        glowstarmodel.draw(gl);
		 glowstarmodel.ry = ry2;
		 ((TDModelPart) glowstarmodel.getParts().get(0)).getMaterial().setDiffuseColor(1, 1, 1);	
		        glowstarmodel.draw(gl);
      ry1+= speed1 ; ry2 += speed2;
		
	}
	
	public void setTDModel(TDModel model){ glowstarmodel = model; }
	
}
