/*
 * Animates a pool of glowing points drifting in the x-y plane, all drawn with one shared model.
 * init fills the pool from the current count. draw runs each frame: it places inactive points at
 * random spots clear of active ones, then moves, draws and fades active points until they expire
 * and return to the pool. init must run before the first draw, since draw only rebuilds when the
 * count changes.
 */
package com.bravizo.myclasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.rhrarhra.iranflag.iranex.TDModel;
import com.rhrarhra.iranflag.iranex.TDModelPart;

import java.util.Random;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Glowstars {
	
	TDModel glowstarmodel = null;
	Vector<Core> corelist = null;
	CollisionsXY collisionsXY = new CollisionsXY();
	Core coretmp = null;
	boolean collision = false;
	int i,c;
	SharedPreferences prefs = null;
	int numberOfObjects = 60;
	/**
	 * Starts equal to the default count, so the default alone never triggers a rebuild.
	 */
	int numberOfObjectsOld = numberOfObjects;
	Context context = null;
	
	public Glowstars(Context context){
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	/**
	 * The object count is re-read from preferences every frame. A non-numeric value keeps the last
	 * count, a negative value is made positive, and the count is capped at 100. Any change
	 * rebuilds the whole list.
	 */
	public void draw(GL10 gl){
		try{ numberOfObjects = Integer.valueOf(prefs.getString("numberOfObjects", "60")); 
		      } catch(NumberFormatException e){}
		if(numberOfObjects<0){numberOfObjects*=-1;}
		if(numberOfObjects>100){numberOfObjects=100;}
		if(numberOfObjects!=numberOfObjectsOld){ numberOfObjectsOld = numberOfObjects; init(); }
		
		i = 0;
		while(i<corelist.size()){
          Core core = corelist.get(i);
          // An inactive core rolls a new position each frame until its 2-unit square misses every
          // active core's square; only then does it become active.
          if(!core.active){
        	  core.newValues();
        	  collision = false;
        	  collisionsXY.object2coords(core.x, core.y, 2);
        	  c = 0;
        	  while(c<corelist.size()){
        		  coretmp = corelist.get(c);
        		  if(coretmp.active){
        		   collisionsXY.object1coords(coretmp.x, coretmp.y, 2);
        		   if(collisionsXY.compare()){ collision = true; }
        		  }
        		  c++;
        	  }
        	  if(!collision){ core.active = true; }
          } else { if(core.start<=0){
        	  // A core lives while life remains or its alpha has not yet faded to zero; after that
        	  // it returns to the pool.
        	  if(core.life>0 || core.alphaOn>0){
        	  glowstarmodel.z = core.z; glowstarmodel.y = core.y; glowstarmodel.x = core.x;
        	  glowstarmodel.rx=0;glowstarmodel.ry=0;glowstarmodel.rz=0;
        	  ((TDModelPart) glowstarmodel.getParts().get(0)).getMaterial().setAlpha(core.alphaOn); // Glow effect 
              glowstarmodel.draw(gl);
              
              core.rx += core.rxspeed; core.ry += core.ryspeed; core.rz += core.rzspeed;
        	  core.x += core.xspeed; core.y+= core.yspeed;
        	  core.life -= 1;
        	  // Alpha rises 0.01 per frame while alive, reaching 1 after about 100 frames, and
        	  // falls by the same step once life runs out.
        	  if(!(core.life>0)){
        		  core.alphaOn -= core.alphaOnSpeed;
        	  } else { if(core.alphaOn<1){ core.alphaOn += core.alphaOnSpeed; } }
        	  
        	  } else { core.active = false; }
                    } else { core.start--; }
          }
          
		  i++;
		}
		
	}
	
	public void init(){
		
		 corelist = new Vector<Core>();
		 Core core;
		 int i = 0;
		 while(i<numberOfObjects){
			 core = new Core();
			 core.newValues(); 
			 // Core 10 ends at z = -30 + 0.1 = -29.9; newValues never changes z, so this depth is
			 // kept.
			 core.z += i*0.01f;
			 corelist.add(core);
			 i++;
		 }
		
	}
	
	public void setTDModel(TDModel model){ glowstarmodel = model; };
	
	public class Core{
		
		float start,life,alphaOn,alphaOnSpeed,x,y,z,xspeed,yspeed,deg,
		rx,rxspeed,ry,ryspeed,rz,rzspeed; 
		float [] rgb;
		boolean active;
		Random r;
		
		public Core(){
			r = new Random();
			start = 0;
			life = 0;
			alphaOn = alphaOnSpeed = 0.0f;
			x = 0.001f; y = 0.001f; z = -30f;
			xspeed = yspeed = 0.0f; deg = 0.0f;
			rx = 0.0f; rxspeed = 3.5f;
			ry = 0.0f; ryspeed = 3.5f;
			rz = 0.0f; rzspeed = 3.5f;
			rgb = new float[]{0f,0f,1f};
			active = false;
		}
		
		/**
		 * Rerolls only inactive cores: life of 220 to 700 frames, x in [-7.5, 7.5), y in [-15,
		 * 15), and a heading deg that fixes a drift of 0.01 per frame; for deg 90, xspeed is 0.01
		 * and yspeed is about 0.
		 */
		public void newValues(){
			
			if(!active){
				start = 0*r.nextFloat();
				life = 220 + r.nextFloat()*480;
				x = -7.5f + r.nextFloat()*15;
				y = -15f + r.nextFloat()*30;
				ry = r.nextFloat()*360;
				deg = r.nextFloat()*360;
				xspeed = (float) Math.sin(deg*(Math.PI/180))*0.01f; 
				yspeed = (float) Math.cos(deg*(Math.PI/180))*0.01f; 
				alphaOn = 0.0f;
				alphaOnSpeed = 0.01f;
				rgb[0] = 0*r.nextFloat();
				rgb[1] = 0*r.nextFloat();
				rgb[2] = 1*r.nextFloat();
			}
			
		}
		
		
	}
	
}
