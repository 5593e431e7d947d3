/*
 * Tests two squares for overlap on x and y. object1coords and object2coords store bounds from
 * centre and edge length, and compare then reads them.
 */
package com.bravizo.myclasses;

public class CollisionsXY {
	
	boolean col = false;
	private float sx1,sx2,sy1,sy3,sz1,sz5;
	private float dx1,dx2,dy1,dy3,dz1,dz5;
	
	public void object1coords(float x,float y, float size){
		sx1 = x-(size/2); sx2 = x+(size/2);
		sy1 = y+(size/2); sy3 = y-(size/2);	
	}
	
	public void object2coords(float x,float y, float size){
		dx1 = x-(size/2); dx2 = x+(size/2);
		dy1 = y+(size/2); dy3 = y-(size/2);	
	}
	
	public boolean compare(){
		boolean col = false;
		if(dx1>sx1 && dx1<sx2){             col = true; }
		        else if(dx2>sx1 && dx2<sx2){col = true; }
		if(col){col = false;
		// sy1 is the top edge and sy3 the bottom, hence the reversed comparisons.
		if(dy1<sy1 && dy1>sy3){             col = true; }
		        else if(dy3<sy1 && dy3>sy3){col = true; }
		}
		return col;
	}
	

}
