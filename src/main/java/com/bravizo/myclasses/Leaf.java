package com.bravizo.myclasses;

import com.rhrarhra.iranflag.iranex.TDModel;

import java.util.Random;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Leaf {
	
    Collisions col = null;
    boolean iranfCollision = false;
	TDModel model = null;
	Random r = new Random();
	Boolean enable = false;
	float tmpX,tmpY,tmpZ;
	Coords [] iranfs = new Coords[20];
	Vector<Float> rgbvalues = new Vector<Float>();
	float deg = 0;
	
	public Leaf(){
		
		col = new Collisions();
		
		int i = 0;
		while(i<iranfs.length){
			iranfs[i] = new Coords();
		    i++;	
		}
		
		//iranf colors
		rgbvalues.add(1f); rgbvalues.add(1f); rgbvalues.add(0f);  //1 - yellow
	    rgbvalues.add(0f); rgbvalues.add(0f); rgbvalues.add(1f);  //2 - blue
		
	}
	
	public void init(int numOfiranfs){
		// This replaces every item, so all of them restart as inactive and respawn on the next
		// draw.
		iranfs = new Coords[numOfiranfs];
		int i = 0;
		while(i<iranfs.length){
			iranfs[i] = new Coords();
		     i++;	
		}
	}
	
	public void setTDModel(TDModel model){ this.model = model; }
	
	public void draw(GL10 gl){
		
		// The camera circles the origin at radius 40, turning 0.25 degrees per frame.
		model.eyeX = (float) (Math.sin(deg*Math.PI/180)*40);
		model.eyeY = 0;
		model.eyeZ = (float) (Math.cos(deg*Math.PI/180)*40);
		model.centerX = 0; model.centerY = 0; model.centerZ = 0;
		deg += 0.25;

		int i = 0;
		while(i<iranfs.length){ 
	     // delayStart drops by one every frame, whether or not the leaf is waiting. So a leaf
	     // appears only after its random delay of up to 240 frames.
	     if(iranfs[i].delayStart<=0){
	          if(iranfs[i].active){
	              model.x = iranfs[i].x; model.y = iranfs[i].y; model.z = iranfs[i].z;
	              model.ry = iranfs[i].ry; model.rx = iranfs[i].rx; model.rz = iranfs[i].rz;
		          model.draw(gl);
		          iranfs[i].y += iranfs[i].speed;
		          iranfs[i].ry += iranfs[i].rySpeed; iranfs[i].rx += iranfs[i].rxSpeed; iranfs[i].rz += iranfs[i].rzSpeed;
		          
		          
	          }    
	          // Leaves fall; one that drops below -20 respawns at the top, y = 20.
	          if(iranfs[i].y<-20){ iranfs[i].active = false; }
              if(!iranfs[i].active){
                		iranfs[i].y = 20;
                		iranfs[i].z = r.nextFloat()*30 - 15;
               		    iranfs[i].x = r.nextFloat()*30 - 15;
               		    col.object1coords(iranfs[i].x, iranfs[i].y, iranfs[i].z, 1);
               		  iranfCollision = false;
               		  int v = 0;
                    	// The overlap result is computed and the loop stops at the first hit, but
                    	// the leaf is activated either way.
                    	while(v<iranfs.length){
                    		if(iranfs[v].active){
                    		col.object2coords(iranfs[v].x, iranfs[v].y, iranfs[v].z, 1);
                    		iranfCollision = col.compare();
                    		if(iranfCollision){ break;} 
                    		}
                     	  v++;
                }
               		    iranfs[i].delayStart = r.nextFloat()*240;
               		    // The fall speed ranges from -0.04 to -0.12 per frame.
               		    iranfs[i].speed = -0.04f + -r.nextFloat()*0.08f;
               		 
               		    iranfs[i].rySpeed = -0.8f + r.nextFloat()*1.6f; 
               		    iranfs[i].rxSpeed = -0.8f + r.nextFloat()*1.6f;  
               		    iranfs[i].rzSpeed = -0.8f + r.nextFloat()*1.6f;  
       
               		    // Two colour triples exist, so the index is 0 or 1.
               		    iranfs[i].rgbcolorindex = r.nextInt(rgbvalues.size()/3); 
               		    iranfs[i].active = true;
               		    // Each spin is pushed 0.4 away from zero, so the magnitude is at least
               		    // 0.4. The positive Z spin gets only 0.2.
               		    if(iranfs[i].rySpeed<0){ iranfs[i].rySpeed -= .4; } else { iranfs[i].rySpeed +=.4; }
               		    if(iranfs[i].rxSpeed<0){ iranfs[i].rxSpeed -= .4; } else { iranfs[i].rxSpeed +=.4; }
               		    if(iranfs[i].rzSpeed<0){ iranfs[i].rzSpeed -= .4; } else { iranfs[i].rzSpeed +=.2; }
                   
               }
	      }  iranfs[i].delayStart--;
	      i++;
		}	  
	}
	
	
	public class Coords{
		
		public float x=0, y=0, z=0, rx=0, ry=0, rz=0, rxSpeed=0,rySpeed=0,rzSpeed=0,delayStart=0, speed=0;
		public boolean active=false;
		public int rgbcolorindex = 0;
		
	}


}
