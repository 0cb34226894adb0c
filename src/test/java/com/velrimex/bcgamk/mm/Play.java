package com.velrimex.bcgamk.mm;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * The start: runs GMIDlet on the Robolectric host at 480x320 and does only the host's part.
 * Taps come from -Dtaps="x,y x,y ..." in logical coordinates; a token wN runs N more frames.
 * -Dframes sets the frames run after each tap (default 40). Screenshots go to target/play/,
 * and gameStatus is printed as it changes. Not a test: surefire runs it only with -Dtest=Play.
 */
public class Play extends GameHost {
	@Test
	public void play() throws Exception {
		printStatus = true;
		int frames = Integer.getInteger("frames", 40);
		File dir = new File("target/play");
		dir.mkdirs();
		frames(frames);
		int shot = 0;
		for (String token : System.getProperty("taps", "").trim().split("\\s+")) {
			if (token.startsWith("w")) {
				frames(Integer.parseInt(token.substring(1)));
			} else if (!token.isEmpty()) {
				String[] xy = token.split(",");
				System.out.println("tap " + token);
				tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				frames(frames);
				save(new File(dir, String.format("%02d-tap.png", ++shot)));
			}
		}
		save(new File(dir, "end.png"));
	}

	private void save(File f) throws Exception {
		try (FileOutputStream out = new FileOutputStream(f)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot " + f);
	}
}
