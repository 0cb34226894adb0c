package com.velrimex.bcgamk.mm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** How enemies decide once an attack of theirs is over. */
public class EnemyTest extends GameHost {
	/** One decision of an enemy in attack mode, gap px clear of the hero on his right or left. */
	private Role decide(int type, boolean rightOfHero, int gap) {
		Role hero = engine().MainRole;
		Role r = engine().GameEnemy[0];
		r.InitRole((short) type, 0, hero.y);
		r.x = rightOfHero ? hero.x + hero.w + gap : hero.x - r.w - gap;
		r.act = 2;
		r.Aiwait = 0;
		engine().EventCtrl = false;
		r.EnemyAI();
		return r;
	}

	@Test
	public void theBigDogAttacksFromEitherSide() {
		newGame();
		assertEquals(3, decide(7, true, 90).state);
		assertEquals(3, decide(7, false, 90).state);
	}

	@Test
	public void aSwordsmanStrikesUpCloseAndTracksAHeroWhoLeft() {
		newGame();
		assertEquals(3, decide(5, true, -10).state);
		assertEquals(3, decide(5, false, -10).state);
		Role r = decide(5, true, 60);
		assertEquals(1, r.act);
		assertEquals(1, r.state);
	}
}
