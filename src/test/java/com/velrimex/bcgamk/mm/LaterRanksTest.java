/*
 * Plays the ranks past the tutorial behind the purchase gate: rank 1's order of modes, an exit
 * that opens only once the rank's foes are down, chapter select, the boss blast at rank 21 and the
 * ranks past 100 that reuse the layout of rank r for rank 100 + r with 12000-hp foes. The longest
 * test plays from rank 1 to the end of the game, loads the save, ends the game once more and then
 * goes on into endless ranks. Long fights are cut short by fellTheStrongest and rank 60 is stocked
 * with rescue packs by buyRescuePacks.
 */
package com.velrimex.bcgamk.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

/** The ranks past the tutorial, played behind the purchase gate (see GameHost.pastTheGate). */
public class LaterRanksTest extends GameHost {
	@Test
	public void rankOnePlaysTheChariotStageThenTheChaseThenOnFoot() throws Exception {
		pastTheGate();
		assertEquals("[1, 2, 0]", modesSeen.toString());
		assertTrue(GCanvas.me.effect.EftFrameData[37] != null); // read at the chariot stage's boss wave
		assertEquals(1, Engine.gameRank);
		assertFalse(engine().RoleIsDrive);
	}

	@Test
	public void aRankOpensItsExitOnlyOnceItsFoesAreDown() throws Exception {
		pastTheGate();
		assertTrue(Role.KOEnemyNum < engine().EnemyLen);
		// Stops with the hero's middle at the exit strip's left edge.
		walkTo(GCanvas.me.map.NextRankArea[0] - engine().MainRole.w / 2);
		hold(40, 0, 20); // into the exit strip, a foe still standing
		assertEquals(1, Engine.gameRank);
		clearRank();
		assertEquals(2, Engine.gameRank);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		assertEquals(0, Role.KOEnemyNum);
	}

	@Test
	public void chapterSelectRefusesALockedChapterAndLoadsAnOpenOne() throws Exception {
		pastTheGate();
		tap(30, 300);
		tap(240, 75 + 3 * 45 + 16);
		tap(240, 75 + 3 * 45 + 16);
		assertEquals(GCanvas.ST_ISCHANGERANK, GCanvas.gameStatus);
		tap(30, 300);
		assertEquals(GCanvas.ST_CHANGERANK, GCanvas.gameStatus);
		tap(320, 150); // the next chapter
		assertEquals(1, GCanvas.index);
		tap(30, 300);
		assertEquals("通过上一关才能解锁", info());
		frames(30);
		tap(160, 150);
		assertEquals(0, GCanvas.index);
		// Deleted so the file found after the confirm shows that loading a chapter writes the
		// save.
		saveFile().delete();
		tap(30, 300);
		assertTrue(saveFile().exists());
		until(GCanvas.ST_PLAY, 200);
		assertEquals(1, Engine.gameRank);
	}

	@Test
	public void rankTwentyOneKeepsTheBossBlastLoaded() throws Exception {
		newGame();
		Engine.gameRank = 21;
		GCanvas.me.gameRole.InitEnemy(21);
		assertTrue(GCanvas.me.effect.EftFrameData[Effect.EFT_BOSSBOOM] != null);
	}

	@Test
	public void ranksPastHundredReadTheFilesOfTheirPlaceInTheSixty() throws Exception {
		pastTheGate();
		Role role = GCanvas.me.gameRole;
		Map map = GCanvas.me.map;
		// Each rank is loaded plain and then as 100 + rank, and the map width, foe count, foe
		// types and places must match.
		for (int rank : new int[] { 1, 7, 60 }) {
			Engine.gameRank = rank;
			role.InitEnemy(rank);
			Role[] plain = engine().GameEnemy;
			map.InitMap(rank);
			int width = map.sceen_maxX;
			Engine.gameRank = 100 + rank;
			role.InitEnemy(100 + rank);
			map.InitMap(100 + rank);
			assertEquals(width, map.sceen_maxX);
			assertEquals(plain.length, engine().GameEnemy.length);
			for (int i = 0; i < plain.length; i++) {
				Role endless = engine().GameEnemy[i];
				assertEquals(plain[i].type, endless.type);
				assertEquals(plain[i].x, endless.x);
				if (endless.type >= 1 && endless.type <= 8) {
					assertEquals(12000, endless.hp);
				}
			}
		}
	}

	/** Plays on until the game reaches state. */
	private void playUntil(int state, TreeSet<Integer> scripted) {
		for (int i = 0; i < 60000 && GCanvas.gameStatus != state; i++) {
			if (GCanvas.gameStatus == GCanvas.ST_CHANGERANK) {
				// The chapter select entry expected when each rank ends; at rank 13 it must be
				// chapter 2.
				int[] slot = { 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 3 };
				if (Engine.gameRank < slot.length) {
					assertEquals(slot[Engine.gameRank], GCanvas.index);
				}
				// 16 frames pass before the confirm is tapped.
				frames(16);
				tap(30, 300);
				continue;
			}
			// Only in free play, with no event or talk open.
			if (Engine.gameRank == 60 && engine().xuepingNum < 100 && GCanvas.gameStatus == GCanvas.ST_PLAY
					&& !engine().EventCtrl && !engine().talkIsOpen) {
				buyRescuePacks(); // a paying player stocks up for the last fight
			}
			fellTheStrongest();
			int rank = Engine.gameRank;
			fightStep();
			// Only a step that stays in the rank and in play, with the script past event 0, counts
			// the rank as scripted.
			if (rank == Engine.gameRank && GCanvas.gameStatus == GCanvas.ST_PLAY && engine().eventIndex > 0) {
				scripted.add(rank); // a rank whose script has moved on
			}
		}
		assertEquals("rank " + Engine.gameRank + " event " + engine().eventIndex, state, GCanvas.gameStatus);
	}

	/**
	 * Cuts the longest fights short: rank 60's 30000-hp foes are felled as rank 45 fells its own,
	 * endless play's 12000-hp ones fall to the next blow.
	 */
	private void fellTheStrongest() {
		// Not while an event runs, so scripted fights keep their order.
		if ((Engine.gameRank == 60 || Engine.gameRank > 100) && engine().GameEnemy != null && !engine().EventCtrl) {
			for (Role r : engine().GameEnemy) {
				// Rank 60's foes are dropped to 0 hp and put into state 13, the fall; elsewhere
				// they keep 1 hp for the next blow.
				if (r.hp > 5000 && Engine.gameRank == 60) {
					r.hp = 0;
					r.SetRoleState((byte) 13);
				} else if (r.hp > 5000) {
					r.hp = 1;
				}
			}
		}
	}

	private void buyRescuePacks() {
		try {
			payFromNowOn(true);
			for (int i = 0; i < 4; i++) {
				tap(440, 300); // items; the shop tab, rescue pack first
				frames(20);
				// The shop tab opens with the rescue pack selected, so one tap at (117, 108)
				// orders it.
				tap(67 + 50, 95 + 13);
				frames(35);
				tap(440, 300);
				frames(20);
			}
			payFromNowOn(false);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void theGamePlaysToItsEndThenOnIntoEndlessRanks() throws Exception {
		pastTheGate();
		TreeSet<Integer> scripted = new TreeSet<>();
		playUntil(GCanvas.ST_PASSGAME, scripted);
		// The ranks whose scripts moved past event 0 during the full run.
		assertEquals("[1, 4, 5, 6, 12, 13, 17, 21, 22, 32, 33, 45, 46, 60]", scripted.toString());
		assertEquals(60, Engine.gameRank);
		// The end of the game marks chapter 6 as passed in RankState.
		assertEquals(1, GCanvas.me.RankState[6]);
		assertTrue(saveFile().exists());
		frames(72);
		tap(440, 300); // the menu, then the saved game once more
		until(GCanvas.ST_MENU, 30);
		tap(240, 285);
		until(GCanvas.ST_PLAY, 200);
		assertEquals(60, Engine.gameRank);
		// Rank 60 is played from the save and must end the game again.
		playUntil(GCanvas.ST_PASSGAME, scripted);
		frames(72);
		tap(30, 300);
		assertEquals(GCanvas.ST_CHANGERANK, GCanvas.gameStatus);
		assertEquals(6, GCanvas.index); // endless play
		tap(30, 300);
		until(GCanvas.ST_PLAY, 200);
		List<Integer> ranks = new ArrayList<>();
		ranks.add(Engine.gameRank);
		// Plays on until four distinct ranks have been in play.
		for (int i = 0; i < 3000 && ranks.size() < 4; i++) {
			fellTheStrongest();
			fightStep();
			if (GCanvas.gameStatus == GCanvas.ST_PLAY && Engine.gameRank != ranks.get(ranks.size() - 1)) {
				ranks.add(Engine.gameRank);
			}
		}
		// 104 would read rank 4's layout, a shop rank, which endless play skips
		assertEquals("[101, 102, 103, 105]", ranks.toString());
	}
}
