/*
 * Plays the new game's story, tutorial and fights through the host's taps, frame steps and
 * playStep, then reads Engine, Role and GCanvas state. Several tests jump ahead with playTo to an
 * event number and set fields by hand, such as enemy stats, hero level or potion count, to force a
 * level-up, a death or a refill. strikeHero is the shared setup for the death and potion cases.
 */
package com.velrimex.bcgamk.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class TutorialTest extends GameHost {
	@Test
	public void newGameLoadsThenTheSkippedStoryLeadsToPlay() {
		toMenu();
		tap(240, 285);
		until(GCanvas.ST_LOAD, 5);
		until(GCanvas.ST_STARTINFO, 60);
		for (int page = 0; page < 4; page++) {
			tap(30, 300);
			frames(14);
		}
		until(GCanvas.ST_OPENEFT, 20);
		until(GCanvas.ST_PLAY, 100);
		assertEquals(0, Engine.gameRank);
		assertEquals(0, engine().gameMode);
	}

	@Test
	public void storyLeftAloneTurnsItsOwnPages() {
		toMenu();
		tap(240, 285);
		until(GCanvas.ST_STARTINFO, 60);
		frames(150);
		assertEquals(GCanvas.ST_STARTINFO, GCanvas.gameStatus);
		until(GCanvas.ST_OPENEFT, 1500);
	}

	@Test
	public void tutorialPlaysToItsEndAndTheRefusedUnlockReturnsToTheMenu() {
		newGame();
		Set<Integer> events = new HashSet<>();
		boolean weapon3 = false, drove = false;
		String walkedTo = null;
		// Steps until the menu returns or 3000 steps pass. Each step adds the current eventIndex
		// to the set, and the weapon and driving flags are OR-ed, so a state held for a single
		// step still counts.
		for (int i = 0; i < 3000 && GCanvas.gameStatus != GCanvas.ST_MENU; i++) {
			playStep();
			events.add((int) engine().eventIndex);
			// The null check keeps the hero's position from the first step that reaches event 14.
			if (walkedTo == null && engine().eventIndex == 14) {
				walkedTo = engine().MainRole.x + "," + engine().MainRole.y;
			}
			weapon3 |= Engine.RoleWeaponID == 3;
			drove |= engine().RoleIsDrive && Engine.gameRank == 0;
		}
		// attack, the up and the down combo, weapon, the rage special, the chariot, the end
		for (int e : new int[] { 16, 19, 25, 36, 40, 61, 70 }) {
			assertTrue("event " + e, events.contains(e));
		}
		assertEquals("420,245", walkedTo); // event 13 walks the hero to this point
		assertTrue(weapon3);
		assertTrue(drove);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
		// Reaching the end raises gameRank from 0 to 1 and leaves no Message running.
		assertEquals(1, Engine.gameRank);
		assertFalse(Message.pay11);
		assertFalse(Message.isrun);
	}

	@Test
	public void killsGiveExperienceThatRaisesTheLevel() {
		newGame();
		playTo(36, 1500);
		// Every enemy is given 10 experience so that the fights up to event 42 are enough to raise
		// the level.
		for (Role r : engine().GameEnemy) {
			r.exp = 10;
		}
		Role hero = engine().MainRole;
		short attack = hero.attackpow, maxhp = hero.maxhp;
		boolean effect = false;
		for (int i = 0; i < 500 && engine().eventIndex != 42; i++) {
			playStep();
			// EffectV is scanned on every step, and a single sighting of an EFT_LVLUP entry is
			// enough.
			for (Object o : Effect.EffectV) {
				effect |= ((short[]) o)[Effect.EFT_TYPE] == Effect.EFT_LVLUP;
			}
		}
		assertTrue(hero.level > 1);
		assertTrue(hero.maxhp > maxhp);
		assertTrue(hero.attackpow > attack);
		assertEquals(hero.level - 1, hero.baoji);
		assertTrue(effect);
	}

	/** A boar beside the hero strikes with more than his hp. */
	private void strikeHero(int potions) {
		newGame();
		playTo(16, 500);
		while (engine().talkIsOpen) {
			playStep();
		}
		Engine e = engine();
		e.xuepingNum = (short) potions;
		Role boar = e.GameEnemy[10];
		boar.x = e.MainRole.x + 30;
		boar.y = e.MainRole.y;
		boar.isLeft = 1;
		boar.attackpow = 5000;
		boar.SetRoleState((byte) 3);
	}

	@Test
	public void deathThenTheRefusedReviveReturnsToTheMenu() {
		strikeHero(0);
		until(GCanvas.ST_DEAD, 30);
		frames(12);
		tap(30, 300);
		assertTrue(Message.isrun);
		frames(2);
		assertFalse(Message.isrun);
		until(GCanvas.ST_MENU, 30);
	}

	@Test
	public void deathThenTheRightSoftKeyReturnsToTheMenu() {
		strikeHero(0);
		until(GCanvas.ST_DEAD, 30);
		frames(12);
		tap(440, 300);
		assertFalse(Message.isrun);
		until(GCanvas.ST_MENU, 30);
	}

	@Test
	public void aWalkingHeroIsStruckToo() {
		strikeHero(0);
		Role hero = engine().MainRole, blade = engine().GameEnemy[0];
		blade.x = hero.x + 30;
		blade.y = hero.y;
		blade.isLeft = 1;
		blade.attackpow = 5000;
		blade.SetRoleState((byte) 3); // a slash, where the boar shoots
		// Before each direct RunEnemy call the hero is set walking again, up to four times, until
		// the slash puts him in state 13.
		for (int i = 0; i < 4 && hero.state != 13; i++) {
			hero.SetRoleState((byte) 2); // as the joystick holds him
			GCanvas.me.gameRole.RunEnemy(new android.graphics.Canvas(screen));
		}
		assertEquals(13, hero.state);
	}

	@Test
	public void potionsAreDrunkBeforeDeath() {
		strikeHero(5);
		frames(30);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		Role hero = engine().MainRole;
		assertTrue(hero.state != 13);
		// the tutorial refills hp each frame; below half, potions go first
		hero.hp = -10;
		// With hp at -10, one call must refill hp to maxhp from potions and leave one potion.
		engine().runXueLanPing();
		assertEquals(1, engine().xuepingNum);
		assertEquals(hero.maxhp, hero.hp);
		assertTrue(hero.state != 13);
	}

	@Test
	public void aTalkTakesTheTapWhereverItLands() {
		newGame();
		playTo(1, 200);
		assertTrue(engine().talkIsOpen);
		short state = engine().MainRole.state;
		// Two taps at (440, 250) must advance the talk to event 2 without changing the hero's
		// state, so the open talk takes the taps instead of the controls.
		tap(440, 250);
		tap(440, 250);
		frames(1);
		assertEquals(2, engine().eventIndex);
		assertEquals(state, engine().MainRole.state);
	}

	@Test
	public void aRegionFiresOnlyWhenTheLiftIsInsideThePressedOne() {
		until(GCanvas.ST_ISSOUND, 5);
		tap(30, 285); // just above the left soft key: its y is the bottom edge
		touch(android.view.MotionEvent.ACTION_DOWN, 30, 300);
		// Pressing at (30, 300) and lifting at (240, 160) must leave the prompt unanswered.
		touch(android.view.MotionEvent.ACTION_UP, 240, 160);
		frames(2);
		assertEquals(GCanvas.ST_ISSOUND, GCanvas.gameStatus);
		tap(440, 300);
		until(GCanvas.ST_MENU, 40);
	}

	@Test
	public void aLevelTakesLevelSquaredPlusLevelExperience() {
		newGame();
		Role hero = engine().MainRole;
		hero.level = 4;
		hero.exp = 0;
		// A level needs level squared plus level. At level 4 that is 20, so 19 stays at level 4
		// and one more reaches level 5 with 0 left. Then 77 covers 30 for level 5 and 42 for level
		// 6, leaving 5 at level 7.
		hero.AddExp((short) 19);
		assertEquals(4, hero.level);
		hero.AddExp((short) 1);
		assertEquals(5, hero.level);
		assertEquals(0, hero.exp);
		hero.AddExp((short) (30 + 42 + 5));
		assertEquals(7, hero.level);
		assertEquals(5, hero.exp);
	}
}
