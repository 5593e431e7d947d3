/*
 * Animates a set of falling, tumbling copies of one model while the camera orbits the origin. The
 * constructor makes 20 slots, and init can replace them with another count. Each draw call moves
 * the eye, then draws, drops and spins active leaves, and respawns at the top any that fell out,
 * with new random speeds. setTDModel must run before draw.
 */
package com.bravizo.myclasses;

import com.rhrarhra.iranflag.iranex.TDModel;

import java.util.Random;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Leaf {
	
    Collisions col = null;
    boolean leafCollision = false;
	TDModel model = null;
	Random r = new Random();
	Boolean enable = false;
	float tmpX,tmpY,tmpZ;
	Coords [] leaves = new Coords[20];
	Vector<Float> rgbvalues = new Vector<Float>();
	float deg = 0;
	
	public Leaf(){
		
		col = new Collisions();
		
		int i = 0;
		while(i<leaves.length){
			leaves[i] = new Coords();
		    i++;	
		}
		
		//leaf colors
		rgbvalues.add(1f); rgbvalues.add(1f); rgbvalues.add(0f);  //1 - yellow
	    rgbvalues.add(0f); rgbvalues.add(0f); rgbvalues.add(1f);  //2 - blue
		
	}
	
	public void init(int numOfLeaves){
		leaves = new Coords[numOfLeaves];
		int i = 0;
		while(i<leaves.length){
			leaves[i] = new Coords();
		     i++;	
		}
	}
	
	public void setTDModel(TDModel model){ this.model = model; }
	
	public void draw(GL10 gl){
		
		// The eye circles at radius 40 in the x-z plane: at deg 90 it sits at (40, 0, 0), and 0.25
		// degrees per frame gives one orbit per 1440 frames.
		model.eyeX = (float) (Math.sin(deg*Math.PI/180)*40);
		model.eyeY = 0;
		model.eyeZ = (float) (Math.cos(deg*Math.PI/180)*40);
		model.centerX = 0; model.centerY = 0; model.centerZ = 0;
		deg += 0.25;

		int i = 0;
		while(i<leaves.length){ 
	     // delayStart drops by one every frame, so a respawned leaf stays hidden until its random
	     // delay runs out.
	     if(leaves[i].delayStart<=0){
	          if(leaves[i].active){
	              model.x = leaves[i].x; model.y = leaves[i].y; model.z = leaves[i].z;
	              model.ry = leaves[i].ry; model.rx = leaves[i].rx; model.rz = leaves[i].rz;
		          model.draw(gl);
		          leaves[i].y += leaves[i].speed;
		          leaves[i].ry += leaves[i].rySpeed; leaves[i].rx += leaves[i].rxSpeed; leaves[i].rz += leaves[i].rzSpeed;
		          
		          
	          }    
	          if(leaves[i].y<-20){ leaves[i].active = false; }
              // Fresh slots start inactive with no delay, so the first frame respawns them all.
              if(!leaves[i].active){
                		leaves[i].y = 20;
                		leaves[i].z = r.nextFloat()*30 - 15;
               		    leaves[i].x = r.nextFloat()*30 - 15;
               		    col.object1coords(leaves[i].x, leaves[i].y, leaves[i].z, 1);
               		  leafCollision = false;
               		  int v = 0;
                    	while(v<leaves.length){
                    		if(leaves[v].active){
                    		col.object2coords(leaves[v].x, leaves[v].y, leaves[v].z, 1);
                    		leafCollision = col.compare();
                    		if(leafCollision){ break;} 
                    		}
                     	  v++;
                }
               		    leaves[i].delayStart = r.nextFloat()*240;
               		    // Fall speed is 0.04 to 0.12 per frame, so 40 units of fall take about 333
               		    // to 1000 frames.
               		    leaves[i].speed = -0.04f + -r.nextFloat()*0.08f;
               		 
               		    leaves[i].rySpeed = -0.8f + r.nextFloat()*1.6f; 
               		    leaves[i].rxSpeed = -0.8f + r.nextFloat()*1.6f;  
               		    leaves[i].rzSpeed = -0.8f + r.nextFloat()*1.6f;  
       
               		    // Two colour triples are stored, so the index is 0 or 1.
               		    leaves[i].rgbcolorindex = r.nextInt(rgbvalues.size()/3); 
               		    leaves[i].active = true;
               		    // Pushes spin rates away from zero: magnitudes become 0.4 to 1.2, except
               		    // positive z spin, which gets 0.2 to 1.0.
               		    if(leaves[i].rySpeed<0){ leaves[i].rySpeed -= .4; } else { leaves[i].rySpeed +=.4; }
               		    if(leaves[i].rxSpeed<0){ leaves[i].rxSpeed -= .4; } else { leaves[i].rxSpeed +=.4; }
               		    if(leaves[i].rzSpeed<0){ leaves[i].rzSpeed -= .4; } else { leaves[i].rzSpeed +=.2; }
                   
               }
	      }  leaves[i].delayStart--;
	      i++;
		}	  
	}
	
	
	public class Coords{
		
		public float x=0, y=0, z=0, rx=0, ry=0, rz=0, rxSpeed=0,rySpeed=0,rzSpeed=0,delayStart=0, speed=0;
		public boolean active=false;
		public int rgbcolorindex = 0;
		
	}


}
