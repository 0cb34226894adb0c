package com.velrimex.bcgamk.mm;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class GCanvas extends SurfaceView implements SurfaceHolder.Callback,
		View.OnTouchListener,GestureDetector.OnGestureListener{
	static byte gameStatus = -4;
	static boolean keyPressed = false;
	static int fin;
	static byte systemEvent = 0;// 表示系统事件,现在有码表正在显示
	static boolean canPass = false;// 码表是否能过过
	Engine engine;
	public static String[] textContent;
	static int textIndex ;
	private static String GameRMS = "拳王2013格斗之王";
	public byte[] RankState = new byte[7];
	static int keys;
	/**
	 * The literal string "null" clears the text; any other text starts a new display, resetting
	 * the index and the pass flag and setting event 3. For example, 5 lines give fin = 5*23/2 =
	 * 57, since integer division drops the half.
	 */
	public static void showTextArea(String text){
		if(text.equals("null")){
			textContent = null;
		}else{
			textIndex = 0;
			textContent = changeString(text, 10);
			canPass = false;
			fin = ((textContent.length * 23)/2);
			systemEvent = 3;
		}	
	}
	/**
	 * The field order and widths here must match readDB exactly, giving a fixed 120-byte record.
	 * Any exception returns false.
	 */
	public boolean writeDB() {
		boolean isWrite = false;
		try {
			int i;
			FileOutputStream DataInFile = GMIDlet.context.openFileOutput(GameRMS,
					Context.MODE_PRIVATE);
			DataOutputStream DataIn = new DataOutputStream(DataInFile);
			for (i = 0; i < 61; i++) {
				DataIn.writeByte(engine.isInitGold[i]);
			}
			DataIn.writeInt(Engine.gameRank);
			DataIn.writeShort(engine.MainRole.hp);
			DataIn.writeShort(engine.MainRole.maxhp);
			DataIn.writeShort(engine.MainRole.level);
			DataIn.writeShort(engine.MainRole.attackpow);
			DataIn.writeInt(engine.MainRole.baoji);
			DataIn.writeShort(engine.MainRole.exp);
			DataIn.writeShort(engine.MainRole.rage);
			DataIn.writeShort(engine.MainRole.maxrage);
			DataIn.writeByte(Engine.RoleWeaponID);
			DataIn.writeShort(engine.xuepingNum);
			DataIn.writeShort(engine.lanpingNum);
			DataIn.writeInt(engine.Jifen);
			DataIn.writeShort(Role.DfqMotoNaiJiu);
			for (i = 0; i < 4; i++) {
				DataIn.writeShort(Role.DaoNaiJiu[i]);
			}
			for (i = 0; i < 7; i++) {
				DataIn.writeByte(RankState[i]);
			}
			DataIn.writeBoolean(Message.PAY1);
			DataIn.writeBoolean(Message.PAY2);
			DataIn.writeBoolean(Message.PAY3);
			DataIn.writeBoolean(Message.PAY4);
			DataIn.writeBoolean(Message.PAY5);
			DataIn.writeBoolean(Message.PAY6);
			DataIn.writeBoolean(Message.PAY7);
			DataIn.writeBoolean(Message.PAY8);
			DataIn.writeBoolean(Message.PAY9);
			DataIn.writeBoolean(Message.pay10);
			DataIn.writeBoolean(Message.pay11);
			DataInFile.close();
			DataIn.close();
			isWrite = true;
		} catch (Exception e) {
		}
		return isWrite;

	}

	/**
	 * Reads the 120-byte record in the same order writeDB wrote it. Values are stored as they are
	 * read, so an error partway leaves the earlier ones already changed before false is returned.
	 */
	public boolean readDB() {
		try {
			int i;
			FileInputStream fis = GMIDlet.context.openFileInput(GameRMS);
			DataInputStream DataIn = new DataInputStream(fis);
			for (i = 0; i < 61; i++) {
				engine.isInitGold[i] = DataIn.readByte();
			}
			Engine.gameRank = DataIn.readInt();
			engine.MainRole.hp = DataIn.readShort();
			engine.MainRole.maxhp = DataIn.readShort();
			engine.MainRole.level = DataIn.readShort();
			engine.MainRole.attackpow = DataIn.readShort();
			engine.MainRole.baoji = DataIn.readInt();
			engine.MainRole.exp = DataIn.readShort();
			engine.MainRole.rage = DataIn.readShort();
			engine.MainRole.maxrage = DataIn.readShort();
			Engine.RoleWeaponID = DataIn.readByte();
			engine.xuepingNum = DataIn.readShort();
			engine.lanpingNum = DataIn.readShort();
			engine.Jifen = DataIn.readInt();
			Role.DfqMotoNaiJiu = DataIn.readShort();
			for (i = 0; i < 4; i++) {
				Role.DaoNaiJiu[i] = DataIn.readShort();
			}
			for (i = 0; i < 7; i++) {
				RankState[i] = DataIn.readByte();
			}
			Message.PAY1 = DataIn.readBoolean();
			Message.PAY2 = DataIn.readBoolean();
			Message.PAY3 = DataIn.readBoolean();
			Message.PAY4 = DataIn.readBoolean();
			Message.PAY5 = DataIn.readBoolean();
			Message.PAY6 = DataIn.readBoolean();
			Message.PAY7 = DataIn.readBoolean();
			Message.PAY8 = DataIn.readBoolean();
			Message.PAY9 = DataIn.readBoolean();
			Message.pay10 = DataIn.readBoolean();
			Message.pay11 = DataIn.readBoolean();
			fis.close();
			DataIn.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("READ ERROR!");
		}
		return false;
	}
	/**
	 * Clears only this key's bit in keys; an unmapped key gives mask 0 and leaves keys unchanged.
	 */
	public static void release(int key) {
		keys &= ~getKeyIndex(key);
	}
	
	/**
	 * Each key maps to one bit so several keys can be held in keys at once.
	 */
	public static int getKeyIndex(int key) {
		switch (key) {
		case -1: // up
			return 1;
		case -2: // down
			return 2;
		case -3: // left
			return 4;
		case -4: // right
			return 8;
		case -5: // fire
			return 64;
		case -6:
			return 16;
		case -7:
			return 32;
		case 0x30: // number 0
		case 0x31: // number 1
		case 0x32: // number 2
		case 0x33: // number 3
		case 0x34: // number 4
		case 0x35: // number 5
		case 0x36: // number 6
		case 0x37: // number 7
		case 0x38: // number 8
		case 0x39: // number 9
			// number keys take bits 7 to 16
			return 1 << (key - 0x30 + 7);
		default: // undefined key
			return 0;
		}
	}
public void keyReleased(int keyCode){
	if(keyPressed){
		keyPressed = false;
	}
	// The engine hears releases only in status 7, but the bit is cleared in every status.
	if(gameStatus == 7){
		engine.KeyRelease_Engine(keyCode);	
	}
	release(keyCode);
}
/**
 * 35 and 42 map to mask 0, so their only effect is the engine call in status 7.
 */
public void reAllKey(){
	keyReleased(-4);//right
	keyReleased(-3);//left
	keyReleased(-1);//up
	keyReleased(-2);//down
	keyReleased(-6);//code1
	keyReleased(-7);//code2
	keyReleased(-5);//fire
	keyReleased(48);//0
	keyReleased(49);//1
	keyReleased(50);//2
	keyReleased(51);//3
	keyReleased(52);//4
	keyReleased(53);//5
	keyReleased(54);//6
	keyReleased(55);//7
	keyReleased(56);//8
	keyReleased(57);//9
	keyReleased(35);//#
	keyReleased(42);//*
}

	public void download() {

		Intent intent = new Intent("android.intent.action.VIEW",
				Uri.parse("http://wapgame.189.cn"));
		getContext().startActivity(intent);
	}
}
