/*
 * Plays step-table animations for a sprite. Each step gives a frame index and an x/y move, and the
 * x move is mirrored by facing. The constructor builds all tables. initOffensive binds the
 * graphics and picks one table set by type. setAction rewinds to a status, and each actionUpDate
 * call advances one step. After the last step, the sprite hides, keeps drifting by that step, or
 * loops (type 5) while on screen. actorUpDate is the per-tick entry and also clamps types 4 and 1
 * to the camera and world edges.
 */
package main;

import javax.microedition.lcdui.Image;

import tool.Camera;
import tool.Sprite;

public class offensiveSprite extends Sprite implements GameData
{  
	  
    /**
     * Tables are indexed [table][status][step][field]; which table a sprite uses depends on its
     * type.
     */
    public offensiveSprite()
    {
    	// each step: {frame index, x step, y step}
    	byte[][][][] ACTION = new byte[6][][][];
    	ACTION[0]=new byte[][][]
    	{
    		{
    			{45,60,-50},
    			{45,52,0},
    		},
    		{
    			{52,40,-20},
    			{52,38,38},
    		},
    		{
    			{45,50,-49},
    			{45,52,0},
    		}
    	};
    	ACTION[1]=new byte[][][]
    	{
    		{
    			{49,60,-50},
    			{49,40,0},
    		},
    		{
    			{52,60,-10},
    			{52,38,38},
    		},
    		{
    			{50,40,-50},
    			{50,40,0},
    		},
    		{
    			{51,40,-50},
    			{51,40,0},
    		}
    	};
    	ACTION[2]=new byte[][][]
    	{
    		{
    			{56,25,0},
    			{57,25,0},
    			{58,25,0},
    		},
    		{
    			{56,25,0},
    			{57,25,0},
    			{58,25,0},
    		}
    	};
    	ACTION[3]=new byte[][][]
    	{
    		{
    			{51,0,0},
    			{52,0,0},
    			{53,0,0},
    			{54,0,0},
    			{55,0,0},
    		},
    		{
    			{51,0,0},
    			{52,0,0},
    			{53,0,0},
    			{54,0,0},
    			{55,0,0},
    		}
    	};
    	ACTION[4]=new byte[][][]
    	{
    		{
    			{50,0,0},
    			{50,0,0},
    			{51,0,0},
    			{52,0,0},
    			{53,0,0},
    		}
    	};
    	// The zero-move steps at the end make the sprite stop, because the last step is repeated
    	// once the action runs out.
    	ACTION[5]=new byte[][][]
    	{
    		{	
    			{46,15,0},
    			{47,15,0},
    			{46,15,0},
    			{47,15,0},
    			{46,15,0},
    			{47,15,0},
    			{46,15,0},
    			{47,15,0},
				{46,0,0},
				{47,0,0},
    		},
    		{
				{46,15,0},
    			{47,15,0},
    			{46,15,0},
    			{47,15,0},
    			{46,15,0},
    			{47,15,0},
    			{46,15,0},
    			{47,15,0},
    			{46,15,0},
    			{47,15,0},
				{46,0,0},
				{47,0,0},
				{46,0,0},
				{47,0,0},
    		}
    	};
    	
    	this.actions=ACTION;
    }   
    /**
     * Chooses the table and what happens when an action finishes.
     */
    byte type;	
	/**
	 * Stays unset unless type is 0, 1, 4, 5, 10 or 11.
	 */
	byte[][][] action;
	protected byte[][][][] actions;
    /**
     * Status row inside action; actionUpDate indexes it without Math.abs, so it must be
     * non-negative.
     */
    byte nonceState;
    /**
     * While true, actionUpDate changes nothing.
     */
    boolean framePause;
    protected void initOffensive
    (byte type,Image[] image,short[][][] frames,short[][] modules)
    {
    	this.type=type;
		this.modules = modules;
		this.frames = frames;
		this.image = image;
		// Runs last, after the graphics fields are set.
		setActionData(type);
    }
    private void setActionData(byte type)
    {
    	// Type 10 selects actions[0], type 0 selects actions[4], and so on.
    	switch(type)
    	{
    	case 0:
    		action=actions[4];
    		break;
    	case 1:
    		action=actions[5];
    		break;    	
    	case 4:
    		action=actions[3];
    		break;    		
    	case 5:
    		action=actions[2];
    		break;
    	case 10:
    		action=actions[0];
    		break;
    	case 11:
    		action=actions[1];
    		break;    		
    	default:
    		break;
    	}
    }
    /**
     * Shows step 0's frame without moving the sprite; the first move happens on the next
     * actionUpDate.
     */
    protected void setAction(byte status, int x, int y, boolean face)
    {
    	noteFrame = 0;
        currentFrame = 0;        
		nonceState = status;
		framesIndex = action[Math.abs(nonceState)][currentFrame][0];
		this.x = x;
		this.y = y;
		this.face = face;
		isDrawSprite = true;
    }
    protected void setNextAction(byte status,Camera c)
    {
    	// Restarts at the current position and facing, then applies step 0 at once.
    	setAction(status,x,y,face);
    	actionUpDate(c);
    }
    protected void actionUpDate(Camera c)
    {
    	if (!framePause)
        {
            if (isDrawSprite)
            {
                // noteFrame counts steps already taken. For actions[4] status 0, with 5 steps,
                // calls 1 to 5 play the steps and the 6th call goes to the else branch.
                if (noteFrame < action[nonceState].length)
                {
                    currentFrame = noteFrame;
                    noteFrame++;
                    if(face)
                    {
                    	x+=action[nonceState][currentFrame][1];
                    }
                    else
                    {
                    	x-=action[nonceState][currentFrame][1];
                    }
                    y+=action[nonceState][currentFrame][2];
                    framesIndex = action[nonceState][currentFrame][0];
                }
                else
                {
                	// Past the end, currentFrame stays on the last step, so its move repeats on
                	// every call.
                	if(face)
                    {
                    	x+=action[nonceState][currentFrame][1];
                    }
                    else
                    {
                    	x-=action[nonceState][currentFrame][1];
                    }
                    y+=action[nonceState][currentFrame][2];
                    // Types 4, 0 and 1 vanish once their action ends.
                    switch(type)
                    {
                    case 4:
                    case 0:
                    case 1:
                    	isDrawSprite=false;
                    	break;              
                    default:
                    	// keep drawing only while still on the 640x360 screen
                    	if(c.getX(x)>-(frames[framesIndex][0][2]>>1)
                    			&&c.getX(x)<(frames[framesIndex][0][2]>>1)+WIDTH
                    			&&c.getY(y)>-(frames[framesIndex][0][2]>>1)
                    			&&c.getY(y)<(frames[framesIndex][0][2]>>1)+HEIGHT)
                    	{
                    		// Type 5 loops while visible; other types keep drifting by the last
                    		// step until they leave the screen.
                    		switch(type)
                    		{
                    		case 5:
                    			currentFrame=noteFrame=0;
                    			break;
                    		}
                    	}
                    	else
                    	{
                    		isDrawSprite=false;
                    	}
                    	break;
                    }
                }
            }
        }
    }
    protected void actorUpDate(Camera c)
    {
        actionUpDate(c);
        switch(type)
        {
        case 4:
        case 1:
        	edgeUpdate(this,c);
        	break;
        }
        setA();
        setC();
    }    
    
    private void edgeUpdate(offensiveSprite role, Camera c)
    {
        // The world clamp runs after the camera clamp, so it wins. With CameraX 100 and WorldX 0,
        // x 90 becomes 115.
        if (role.x <= c.CameraX + 15)
        {
            role.x = c.CameraX + 15;
        }
        else if (role.x >= c.CameraX + c.CameraW - 15)
        {
            role.x = c.CameraX + c.CameraW - 15;
        }
        if (role.x < c.WorldX + 15)
        {
            role.x = c.WorldX + 15;
        }
        if (role.x > c.WorldX + c.WorldW - 15)
        {
            role.x = c.WorldX + c.WorldW - 15;
        }
    }
    protected void drawActor(Camera c)
    {
        // Hidden sprites are skipped.
        if (isDrawSprite)
        {
            draw(c);
        }
    }
}
