/*
 * Runs the render loop on a SurfaceHolder: each pass paces to GMIDlet.sleepTime, clears the locked
 * canvas to black, advances the shared frame counter and has GCanvas paint it. The loop runs only
 * while isViewOn is true, which starts false, so it must be set before the thread starts.
 */
package com.velrimex.bcgamk.mm;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;

public class DrawThread extends Thread {
	GCanvas father;   
	SurfaceHolder surfaceHolder;  
	long curTime, elapsed, lastTime; 
	long delay, lastDelay; 
	boolean isViewOn;
	boolean flag;
	
	public DrawThread(GCanvas father, SurfaceHolder surfaceHolder) {
		this.father = father;
		this.surfaceHolder = surfaceHolder;
		flag = true;
	}

	@Override 
	public void run() {
		Canvas c = null;
		while (isViewOn) {
			try {

				curTime = System.currentTimeMillis(); 
				elapsed = curTime - lastTime; 
				lastTime = curTime;   
				
				// With sleepTime 80 and 30 ms elapsed, it sleeps 50 ms and moves lastTime forward
				// by 50, so the next frame measures from when this one actually began.
				if (elapsed < GMIDlet.sleepTime) {
					sleep(GMIDlet.sleepTime - elapsed);
					lastTime += GMIDlet.sleepTime - elapsed;
				}
				lastDelay = delay;
				delay = lastTime;
				c = surfaceHolder.lockCanvas(); 
				c.drawColor(Color.BLACK);
				GMIDlet.gameIndex++;
				synchronized (surfaceHolder) { 
					father.paint(c); 
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null) { 
					surfaceHolder.unlockCanvasAndPost(c); 
				}
			}
		}
	}
}
