/*
 * Tests two axis-aligned cubes for overlap on the x and z axes. object1coords and object2coords
 * store each cube's bounds from its centre and edge length, and compare then reads those stored
 * bounds.
 */
package com.bravizo.myclasses;

public class Collisions {
	
	boolean col = false;
	private float sx1,sx2,sy1,sy3,sz1,sz5;
	private float dx1,dx2,dy1,dy3,dz1,dz5;
	
	public void object1coords(float x,float y,float z,float size){
		sx1 = x-(size/2); sx2 = x+(size/2);
		sy1 = y+(size/2); sy3 = y-(size/2);	
		sz1 = z-(size/2); sz5 = z+(size/2);
	}
	
	public void object2coords(float x,float y,float z,float size){
		dx1 = x-(size/2); dx2 = x+(size/2);
		dy1 = y+(size/2); dy3 = y-(size/2);	
		dz1 = z-(size/2); dz5 = z+(size/2);
	}
	
	public boolean compare(){
		boolean col = false;
		// Overlap on an axis needs an edge of cube 2 strictly inside cube 1's range.
		if(dx1>sx1 && dx1<sx2){             col = true; }
		        else if(dx2>sx1 && dx2<sx2){col = true; }
		if(col){col = false;
		if(dz1>sz1 && dz1<sz5){             col = true; }
		        else if(dz5>sz1 && dz5<sz5){col = true; }
		}
		return col;
	}
	

}
