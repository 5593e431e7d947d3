/*
 * Animates a set of rising, tumbling copies of one model while the camera orbits the origin. The
 * constructor makes 40 slots, and init can replace them. Each draw call moves the eye, then draws,
 * lifts and spins active items, and puts any that passed the top back at the bottom. setTDModel
 * must run before draw.
 */
package com.bravizo.myclasses;

import com.rhrarhra.iranflag.iranex.TDModel;

import java.util.Random;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class iranf {
	
    Collisions col = null;
    boolean iranfCollision = false;
	TDModel model = null;
	Random r = new Random();
	Boolean enable = false;
	float tmpX,tmpY,tmpZ;
	Coords [] iranfs = new Coords[40];
	Vector<Float> rgbvalues = new Vector<Float>();
	float deg = 0;
	
	public iranf(){
		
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
		iranfs = new Coords[numOfiranfs];
		int i = 0;
		while(i<iranfs.length){
			iranfs[i] = new Coords();
		     i++;	
		}
	}
	
	public void setTDModel(TDModel model){ this.model = model; }
	
	public void draw(GL10 gl){
		
		// The eye circles at radius 30 in the x-z plane: at deg 0 it sits at (0, 0, 30), and 0.5
		// degrees per frame gives one orbit per 720 frames.
		model.eyeX = (float) (Math.sin(deg*Math.PI/180)*30);
		model.eyeY = 0;
		model.eyeZ = (float) (Math.cos(deg*Math.PI/180)*30);
		model.centerX = 0; model.centerY = 0; model.centerZ = 0;
		deg += 0.5;

		int i = 0;
		while(i<iranfs.length){ 
	     // A slot is only handled once its delayStart reaches zero or below; delayStart drops by
	     // one each frame.
	     if(iranfs[i].delayStart<=0){
	          if(iranfs[i].active){
	              model.x = iranfs[i].x; model.y = iranfs[i].y; model.z = iranfs[i].z;
	              model.ry = iranfs[i].ry; model.rx = iranfs[i].rx; model.rz = iranfs[i].rz;
		          model.draw(gl);
		          iranfs[i].y += iranfs[i].speed;
		          iranfs[i].ry += iranfs[i].rySpeed; iranfs[i].rx += iranfs[i].rxSpeed; iranfs[i].rz += iranfs[i].rzSpeed;
		          
		          
	          }    
	          if(iranfs[i].y>13){ iranfs[i].active = false; }
              // Fresh slots start inactive, so the first frame respawns all of them at y -13.
              if(!iranfs[i].active){
                		iranfs[i].y = -13;
                		iranfs[i].z = r.nextFloat()*20 - 10;
               		    iranfs[i].x = r.nextFloat()*20 - 10;
               		    col.object1coords(iranfs[i].x, iranfs[i].y, iranfs[i].z, 2);
               		  iranfCollision = false;
               		  int v = 0;
                    	while(v<iranfs.length){
                    		if(iranfs[v].active){
                    		col.object2coords(iranfs[v].x, iranfs[v].y, iranfs[v].z, 2);
                    		iranfCollision = col.compare();
                    		if(iranfCollision){ break;} 
                    		}
                     	  v++;
                }
               		    iranfs[i].delayStart = r.nextFloat()*0;
               		    // Rise speed is 0.009 to 0.029 per frame, so crossing the 26 units from
               		    // -13 to 13 takes roughly 900 to 2900 frames.
               		    iranfs[i].speed = 0.009f + r.nextFloat()*0.02f;
               		 
               		    iranfs[i].rySpeed = -0.4f + r.nextFloat()*0.8f; 
               		    iranfs[i].rxSpeed = -0.4f + r.nextFloat()*0.8f;  
               		    iranfs[i].rzSpeed = -0.4f + r.nextFloat()*0.8f;  
       
               		    // Six stored values make two colour triples, so the index is 0 or 1.
               		    iranfs[i].rgbcolorindex = r.nextInt(rgbvalues.size()/3); 
               		    iranfs[i].active = true;
               		    // Spin rates start within ±0.4 and are pushed away from zero to magnitudes
               		    // of 0.4 to 0.8, or 0.2 to 0.6 for positive z spin.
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
