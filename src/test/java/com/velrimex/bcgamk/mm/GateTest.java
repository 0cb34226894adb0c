/*
 * Drives the game with GameHost's taps and frames to check what lies past the purchase gate: the
 * save kiosk and its 120-byte record, the pause and item menus, every shop item and its pay point,
 * offers raised during play, and a save too short to load. Most tests start from pastTheGate,
 * which leaves rank 1 in normal play; the kiosk tests go on to rank 4 through toTheFirstShopRank.
 * Each tap runs two frames between finger down and up, so a state checked right after a tap is the
 * state two frames on. GameHost.launch resets the statics before each test, so a test may set
 * Engine, Role and Message fields directly.
 */
package com.velrimex.bcgamk.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.io.DataOutputStream;
import java.io.FileOutputStream;

import org.junit.Test;

/** The jobs behind the purchase gate; pastTheGate pays for "unlock later levels" as a player. */
public class GateTest extends GameHost {
	/** The line the info box shows; it takes the keys until it closes. */
	private String said() throws Exception {
		// Read before the frames run, while the box still holds this line.
		String line = info();
		frames(30);
		return line;
	}

	private void openItems() {
		// In normal play the right soft key opens the item menu, and one frame is enough for it to
		// show.
		tap(440, 300);
		frames(1);
		assertEquals(GCanvas.ST_PROPMENU, GCanvas.gameStatus);
	}

	private void tab(int j) {
		// Tab j is tapped at x 46 + 48j + 26, so tab 2 is hit at (168, 71); GCanvas.index then
		// holds the tab's number.
		tap(46 + 48 * j + 26, 71);
		assertEquals(j, GCanvas.index);
	}

	/** Selects shop item z with a tap and confirms it with a second one. */
	private void buy(int z) {
		// Items sit three to a row, 123 px apart across and 32 px down; item 4 is column 1, row 1,
		// tapped at (240, 140).
		int x = 67 + 123 * (z % 3) + 50, y = 95 + 32 * (z / 3) + 13;
		// A first tap only selects an item; a tap on the item already selected confirms it, so an
		// item that is already selected needs one tap.
		if (GCanvas.me.propIndex != z) {
			tap(x, y);
		}
		tap(x, y);
		// The three frames let the answer to the order come back before the test looks.
		frames(3);
	}

	/** Plays on to rank 4, the first with the save, chariot and weapon kiosks, past its opening. */
	private void toTheFirstShopRank() throws Exception {
		pastTheGate();
		// Each clearRank loads the next rank, so three of them take rank 1 to rank 4.
		for (int i = 0; i < 3; i++) {
			clearRank();
		}
		// Play runs until no event or talk holds it and the rank's script has reached event 2, so
		// the kiosks answer the attack key.
		for (int i = 0; i < 500 && !(GCanvas.gameStatus == GCanvas.ST_PLAY && !engine().EventCtrl
				&& !engine().talkIsOpen && engine().eventIndex >= 2); i++) {
			fightStep();
		}
		assertEquals(4, Engine.gameRank);
		frames(20);
	}

	/** The hero is struck by a blow beyond his hp, with no potions left. */
	private void strikeHero() {
		Engine e = engine();
		e.xuepingNum = 0;
		// Each foe of type 1 to 8 stands 30 px to the hero's right, faces him and starts an attack
		// of power 5000.
		for (Role r : e.GameEnemy) {
			if (r.type >= 1 && r.type <= 8) {
				r.x = e.MainRole.x + 30;
				r.y = e.MainRole.y;
				r.isLeft = 1;
				r.attackpow = 5000;
				r.SetRoleState((byte) 3);
			}
		}
		// The hero must be down within 40 frames; 12 more pass before the test uses the death
		// screen's keys.
		until(GCanvas.ST_DEAD, 40);
		frames(12);
	}

	@Test
	public void theSaveKioskWritesTheGameAndContinueLoadsIt() throws Exception {
		toTheFirstShopRank();
		Engine e = engine();
		// Values a new game would not have, so the checks after loading show they came from the
		// save.
		e.xuepingNum = 77;
		Engine.RoleWeaponID = 2;
		short level = e.MainRole.level;
		// At x 50 the hero stands by the save kiosk, which sets payKeyIndex to 3 and makes the
		// attack key open it.
		walkTo(50);
		assertEquals(3, e.payKeyIndex);
		tap(440, 250);
		assertEquals(GCanvas.ST_SAVE, GCanvas.gameStatus);
		tap(30, 300);
		assertEquals("保存成功！", said());
		// A full save record takes 120 bytes.
		assertEquals(120, saveFile().length());
		assertEquals(GCanvas.ST_ISTOSHANGCHEN, GCanvas.gameStatus);
		tap(440, 300); // back to play
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		tap(30, 300); // pause menu, then "main menu"
		// Pause menu items are 45 px apart from y 75; item 4, "main menu", is tapped at y 271,
		// once to select and once to confirm.
		tap(240, 75 + 4 * 45 + 16);
		tap(240, 75 + 4 * 45 + 16);
		assertEquals(GCanvas.ST_ISTOMENU, GCanvas.gameStatus);
		tap(30, 300);
		until(GCanvas.ST_MENU, 20);
		// With a save past rank 0 the first entry continues it, so the game loads rank 4 from the
		// file just written.
		tap(240, 285); // continue is entry 0 past rank 0
		until(GCanvas.ST_PLAY, 150);
		assertEquals(4, Engine.gameRank);
		assertEquals(level, engine().MainRole.level);
		assertEquals(77, engine().xuepingNum);
		assertEquals(2, Engine.RoleWeaponID);
	}

	@Test
	public void thePauseMenuResumesHelpsSetsSelectsChaptersAndLeaves() throws Exception {
		pastTheGate();
		// The game state each pause menu item leads to, in menu order.
		int[] itemState = { GCanvas.ST_PLAY, GCanvas.ST_HELP, GCanvas.ST_SETUP, GCanvas.ST_ISCHANGERANK,
				GCanvas.ST_ISTOMENU };
		for (int item = 0; item < 5; item++) {
			tap(30, 300);
			assertEquals(GCanvas.ST_MIDMENU, GCanvas.gameStatus);
			tap(240, 75 + item * 45 + 16);
			tap(240, 75 + item * 45 + 16);
			assertEquals(itemState[item], GCanvas.gameStatus);
			// Help and setup go back to the pause menu with the right soft key, and from there to
			// play with a second one.
			if (item == 1 || item == 2) {
				tap(440, 300);
				assertEquals(GCanvas.ST_MIDMENU, GCanvas.gameStatus);
				tap(440, 300);
			} else if (item == 3) {
				// Confirming the prompt opens chapter select, which leaves play, so the test ends
				// here.
				tap(30, 300);
				assertEquals(GCanvas.ST_CHANGERANK, GCanvas.gameStatus);
				return;
			}
			assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		}
	}

	@Test
	public void backToTheMainMenuDoesNotSave() throws Exception {
		pastTheGate();
		// Deleted first, so a file found at the end could only have been written by this exit.
		saveFile().delete();
		tap(30, 300);
		tap(240, 75 + 4 * 45 + 16);
		tap(240, 75 + 4 * 45 + 16);
		tap(30, 300);
		until(GCanvas.ST_MENU, 20);
		assertFalse(saveFile().exists());
	}

	@Test
	public void theMenusAreRefusedOutsideNormalPlay() throws Exception {
		newGame();
		// In the tutorial the left soft key does not leave play.
		playTo(16, 500);
		tap(30, 300);
		tap(440, 300);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		payFromNowOn(true);
		// Paid on, the tutorial ends and rank 1 opens in mode 1, where the pause menu is refused.
		for (int i = 0; i < 3000 && !(Engine.gameRank == 1 && GCanvas.gameStatus == GCanvas.ST_PLAY); i++) {
			playStep();
		}
		assertEquals(1, engine().gameMode);
		String refused = "";
		// The refusal may take more than one tap to show, so up to 20 are tried, each spending two
		// frames.
		for (int i = 0; i < 20 && refused.isEmpty(); i++) {
			tap(30, 300);
			refused = info().equals("无法进入中途菜单") ? info() : "";
		}
		assertEquals("无法进入中途菜单", refused);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
	}

	@Test
	public void theItemMenuTurnsItsTabsAndTheRoleTabShowsItsHint() throws Exception {
		pastTheGate();
		openItems();
		// The menu opens on tab 3, the shop.
		assertEquals(3, GCanvas.index); // it opens on the shop
		for (int j = 0; j < 4; j++) {
			tab(j);
		}
		tab(0);
		tap(440, 300);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		openItems();
		GCanvas.me.keyPressed(-4); // right from the shop wraps to the role tab
		assertEquals(0, GCanvas.index);
		frames(1);
		// The hint counts as shown when more than 60 yellow pixels (red over 200, green over 180,
		// blue under 150) fall in the box from x 207 to 329 and y 290 to 309.
		int glyphs = 0; // "按确认键升级" in yellow glyphs along the bottom
		for (int x = 207; x < 330; x++) {
			for (int y = 290; y < 310; y++) {
				int c = screen.getPixel(x, y);
				glyphs += Color.red(c) > 200 && Color.green(c) > 180 && Color.blue(c) < 150 ? 1 : 0;
			}
		}
		assertTrue(glyphs > 60);
	}

	@Test
	public void weaponsEquipAndTheFourthAsksForItsPayPoint() throws Exception {
		pastTheGate();
		openItems();
		tab(1);
		String[] said = new String[3];
		// Weapon rows are 44 px apart from y 97; weapon 0 starts selected and takes one tap, the
		// others one to select and one to confirm.
		for (int z = 0; z < 3; z++) {
			if (z > 0) {
				tap(110, 97 + z * 44 + 13);
			}
			tap(110, 97 + z * 44 + 13);
			said[z] = said();
			assertEquals(z, Engine.RoleWeaponID);
		}
		assertEquals("已装备", said[0]);
		assertEquals("装备成功", said[1]);
		tap(110, 97 + 2 * 44 + 13);
		assertEquals("已装备", said());
		// The fourth weapon, not bought, asks for pay point 9; the order is not paid, so the
		// weapon stays at 2 and the menu ends on the shop with item 1 selected.
		tap(110, 97 + 3 * 44 + 13);
		tap(110, 97 + 3 * 44 + 13);
		assertEquals(9, Message.PPIndex);
		frames(3);
		assertEquals(2, Engine.RoleWeaponID);
		assertEquals(3, GCanvas.index);
		assertEquals(1, GCanvas.me.propIndex);
	}

	@Test
	public void theChariotTabAsksForItsPayPointThenMountsIt() throws Exception {
		pastTheGate();
		openItems();
		tab(2);
		// The left soft key on the chariot tab places the order for pay point 1.
		tap(30, 300);
		frames(3);
		assertEquals(1, Message.PPIndex);
		assertFalse(Message.PAY3);
		assertEquals(3, GCanvas.index);
		assertEquals(3, GCanvas.me.propIndex);
		payFromNowOn(true);
		// Paid this time, PAY3 is set and the info box must close before the tab takes another
		// key.
		tab(2);
		tap(30, 300);
		frames(3);
		assertTrue(Message.PAY3);
		said();
		assertEquals(GCanvas.ST_PROPMENU, GCanvas.gameStatus);
		tab(2);
		tap(30, 300);
		assertTrue(engine().RoleIsDrive);
	}

	@Test
	public void eachShopItemAsksForItsPayPointAndARefusalComesBackToIt() throws Exception {
		pastTheGate();
		// Durability 10 makes the repair item needed, so it places its order rather than being
		// refused.
		Role.DaoNaiJiu[1] = 10;
		openItems();
		// The pay point each of the eight shop items orders, by item number.
		int[] payPoint = { 5, 9, 0, 1, 2, 3, 4, 7 };
		for (int z = 0; z < 8; z++) {
			buy(z);
			assertEquals(payPoint[z], Message.PPIndex);
			assertFalse(Message.isrun);
			assertEquals(GCanvas.ST_PROPMENU, GCanvas.gameStatus);
			assertEquals(3, GCanvas.index);
			assertEquals(z, GCanvas.me.propIndex);
		}
	}

	@Test
	public void theShopRefusesWhatIsNotNeeded() throws Exception {
		pastTheGate();
		Engine e = engine();
		// Each field is set to a value at which its item, or the order it places, is refused, so
		// each item answers with its line.
		e.xuepingNum = 951;
		e.lanpingNum = 981;
		Message.PAY1 = Message.PAY3 = Message.PAY4 = Message.PAY5 = Message.PAY6 = true;
		Role.DfqMotoNaiJiu = 1000;
		Role.DaoNaiJiu[1] = Role.DaoNaiJiu[2] = 500;
		Role.DaoNaiJiu[3] = 300;
		e.MainRole.level = 95;
		openItems();
		String[] said = { "补给充足，无需购买！", "已购买", "所有武器耐久值全满，不需要修复武器！", "已购买", "已购买", "已购买",
				"已购买", "即将到达等级上限，不需要购买升级！" };
		for (int z = 0; z < 8; z++) {
			buy(z);
			assertFalse(Message.isrun);
			assertEquals(said[z], said());
		}
	}

	/**
	 * Raises an offer as play does, confirms it into the shop and goes back to play; then, where
	 * the offer can come again, raises it once more and declines it.
	 */
	private void offer(Runnable raise, int state, int tab, int item, boolean again) {
		raise.run();
		until(state, 60);
		frames(16); // keys count once the offer has shown 10 frames and its fade is over
		tap(30, 300);
		assertEquals("offer " + state, GCanvas.ST_PROPMENU, GCanvas.gameStatus);
		assertEquals("offer " + state, tab, GCanvas.index);
		// An item is selected only when the offer opens the shop tab.
		if (tab == 3) {
			assertEquals("offer " + state, item, GCanvas.me.propIndex);
		}
		tap(440, 300);
		assertEquals("offer " + state, GCanvas.ST_PLAY, GCanvas.gameStatus);
		frames(20);
		if (again) {
			raise.run();
			until(state, 60);
			frames(16);
			tap(440, 300);
			assertEquals("offer " + state + " back", GCanvas.ST_PLAY, GCanvas.gameStatus);
			frames(20);
		}
	}

	@Test
	public void offersRaisedInPlayLeadToTheShopOrBackToPlay() throws Exception {
		toTheFirstShopRank();
		Engine e = engine();
		Role hero = e.MainRole;
		offer(() -> tap(190, 257), GCanvas.ST_BUYCHE, 2, 0, true); // the chariot control, not bought
		offer(() -> {
			hero.hp = (short) (hero.maxhp / 2 - 1);
			e.xuepingNum = 0;
			e.isTiShiYaopin1 = 0;
		}, GCanvas.ST_BUYYAOPIN, 3, 0, true);
		// Restored between offers, so the last condition does not raise its offer again.
		hero.hp = hero.maxhp;
		e.xuepingNum = 20;
		offer(() -> {
			hero.rage = 0;
			e.lanpingNum = 0;
			e.isTiShiNuqi1 = 0;
		}, GCanvas.ST_BUYNUQIZHIYUAN, 3, 4, true);
		hero.rage = hero.maxrage;
		e.lanpingNum = 10;
		offer(() -> {
			hero.level = 19;
			hero.exp = 0;
			// Exactly the exp level 19 needs takes the hero to level 20, which raises the offer.
			hero.AddExp(hero.getlvlupExp(hero.level));
		}, GCanvas.ST_BUYSHUANGBEIJINYAN, 3, 6, true);
		assertEquals(20, hero.level);
		walkTo(300); // clear of the kiosks, whose key the attack button is
		offer(() -> {
			Engine.RoleWeaponID = 1;
			Role.DaoNaiJiu[1] = 51;
			strikeNearestEnemy();
		}, GCanvas.ST_BUYDAONAIJIU, 3, 2, false); // once an enemy
		// Up to 2000 moves, until every foe of the rank is knocked out.
		for (int i = 0; i < 2000 && Role.KOEnemyNum < e.EnemyLen; i++) {
			fightStep(); // the rank's foes down, the kiosks are quiet
		}
		offer(() -> {
			walkTo(206); // by the weapon kiosk, past the chariot one
			tap(440, 250);
		}, GCanvas.ST_BUYDAO, 3, 1, true);
	}

	/** Puts an enemy before the hero and attacks it once. */
	private void strikeNearestEnemy() {
		Role hero = engine().MainRole;
		for (Role r : engine().GameEnemy) {
			if (r.type >= 1 && r.type <= 8 && r.hp > 0) {
				// The foe is put 30 px on the side the hero faces, so his attack reaches it.
				r.x = hero.x + (hero.isLeft == 1 ? -30 : 30);
				r.y = hero.y;
				r.SetRoleState((byte) 1);
				break;
			}
		}
		// Up to 20 attacks, stopping as soon as an offer takes the game out of play.
		for (int i = 0; i < 20 && GCanvas.gameStatus == GCanvas.ST_PLAY; i++) {
			tap(440, 250);
		}
	}

	@Test
	public void eachPayPointPaidAppliesItsEffectAndWritesTheSave() throws Exception {
		pastTheGate();
		assertTrue(Message.pay11); // 8, bought by pastTheGate
		payFromNowOn(true);
		Engine e = engine();
		Role hero = e.MainRole;
		Role.DaoNaiJiu[1] = 10;
		short hp = e.xuepingNum, mp = e.lanpingNum, level = hero.level;
		openItems();
		int[] items = { 0, 1, 2, 3, 4, 5, 6, 7 };
		for (int z : items) {
			// Deleted before each item, so the file found after it shows that this purchase wrote
			// the save.
			saveFile().delete();
			buy(z);
			frames(30);
			assertTrue("item " + z, saveFile().exists());
			assertEquals(GCanvas.ST_PROPMENU, GCanvas.gameStatus);
			tab(3); // a purchase leaves the menu on its first tab
		}
		// Across the eight items, potions rise by 50, mana packs by 20 and the level by 5.
		assertEquals(hp + 50, e.xuepingNum);
		assertEquals(mp + 20, e.lanpingNum);
		assertTrue(Message.PAY1 && Message.PAY3 && Message.PAY4 && Message.PAY5 && Message.PAY6);
		assertEquals(500, Role.DaoNaiJiu[1]);
		assertEquals(1000, Role.DfqMotoNaiJiu);
		assertEquals(level + 5, hero.level);
		tap(440, 300);
		saveFile().delete();
		strikeHero();
		tap(30, 300); // revive
		frames(3);
		assertTrue(saveFile().exists());
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		assertEquals(hero.maxhp, hero.hp);
		// strikeHero left no potions, so the 25 found after reviving come from the revive.
		assertEquals(25, e.xuepingNum);
	}

	@Test
	public void theWeaponKeySkipsTheFourthWeaponUntilItIsBought() throws Exception {
		pastTheGate();
		frames(12);
		int chariot = screen.getPixel(175, 240); // its key lit yellow past the tutorial
		assertTrue(Color.red(chariot) > 200 && Color.green(chariot) > 180 && Color.blue(chariot) < 100);
		int[] seen = new int[5];
		for (int i = 0; i < 5; i++) {
			tap(450, 150);
			frames(4);
			seen[i] = Engine.RoleWeaponID;
		}
		// Unpaid, the weapon key cycles 1, 2, 0 and skips weapon 3.
		assertEquals("[1, 2, 0, 1, 2]", java.util.Arrays.toString(seen));
		Message.PAY1 = true;
		// With PAY1 set, the key takes weapon 2 on to weapon 3.
		tap(450, 150);
		frames(4);
		assertEquals(3, Engine.RoleWeaponID);
	}

	@Test
	public void theSaveRecordReadsBackFieldForField() throws Exception {
		pastTheGate();
		Engine e = engine();
		Role hero = e.MainRole;
		Object[] before = { Engine.gameRank, hero.hp, hero.maxhp, hero.level, hero.attackpow, hero.baoji, hero.exp,
				hero.rage, hero.maxrage, Engine.RoleWeaponID, e.xuepingNum, e.lanpingNum, e.Jifen, Role.DfqMotoNaiJiu,
				java.util.Arrays.toString(Role.DaoNaiJiu), java.util.Arrays.toString(GCanvas.me.RankState),
				java.util.Arrays.toString(e.isInitGold), Message.PAY1, Message.pay11 };
		// Written, then the game data reset by InitGameData and read back; pay11 is cleared by
		// hand, so a match shows it came from the record.
		assertTrue(GCanvas.me.writeDB());
		assertEquals(120, saveFile().length());
		GCanvas.me.InitGameData();
		Message.pay11 = false;
		assertTrue(GCanvas.me.readDB());
		Object[] after = { Engine.gameRank, hero.hp, hero.maxhp, hero.level, hero.attackpow, hero.baoji, hero.exp,
				hero.rage, hero.maxrage, Engine.RoleWeaponID, e.xuepingNum, e.lanpingNum, e.Jifen, Role.DfqMotoNaiJiu,
				java.util.Arrays.toString(Role.DaoNaiJiu), java.util.Arrays.toString(GCanvas.me.RankState),
				java.util.Arrays.toString(e.isInitGold), Message.PAY1, Message.pay11 };
		assertEquals(java.util.Arrays.asList(before), java.util.Arrays.asList(after));
	}

	@Test
	public void aSaveThatCannotBeReadLeavesTheGameOnTheMenu() throws Exception {
		until(GCanvas.ST_ISSOUND, 5);
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(saveFile()))) {
			// 61 zero bytes and one int make a 65-byte file, short of the 120 a full record takes.
			out.write(new byte[61]);
			out.writeInt(3); // cut short after the rank
		}
		tap(440, 300);
		until(GCanvas.ST_MENU, 40);
		tap(240, 285);
		frames(2);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
		assertEquals("没有存档，请开始新游戏", info());
	}
}
