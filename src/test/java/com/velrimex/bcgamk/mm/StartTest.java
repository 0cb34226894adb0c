package com.velrimex.bcgamk.mm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameHost {
	@Test
	public void soundOffReachesTitleMenu() {
		until(GCanvas.ST_ISSOUND, 5);
		tap(440, 300);
		until(GCanvas.ST_MENU, 40);
		assertFalse(Sound.isOpen);
		assertFalse(Sound.isMusic);
	}

	@Test
	public void soundOnPlaysMusicAndReachesTitleMenu() {
		until(GCanvas.ST_ISSOUND, 5);
		tap(30, 300);
		assertTrue(Sound.isOpen);
		assertTrue(Sound.isMusic);
		until(GCanvas.ST_MENU, 40);
	}
}
