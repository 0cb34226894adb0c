package com.velrimex.bcgamk.mm;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public final class Sound {
	public static Context context;
	public static SoundPool soundPool;
	private final int Max = 22;
	public static int[] loadId;
	public static HashMap<Integer, Integer> soundPoolMap;
	public static boolean isMusic;

	public static byte MUSIC_MENU = 0;//标题菜单
	public static byte MUSIC_RANK1 = 1;
	public static byte MUSIC_RANK2 = 2;
	public static byte MUSIC_RANK3 = 3;
	public static byte MUSIC_WIN = 4;//通关胜利
	public static byte MUSIC_FAIL = 5;
	public static int curMusic = -1;
	private static MediaPlayer sndPlayers;
	private static boolean curLoop = true;

	public Sound(Context context) {
		Sound.context = context;
		loadId = new int[Max];
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
	}

	static boolean isOpen;

	public static String[] filesname = {"music1","music2","music3","music4","music5","music6","music7","music8","music9","music10",};


	static boolean IsYinYue;//音乐
	static boolean IsYinXiao;//音效
	static int volume = 80;//音量

	public void playMusicFromSoundPool(int id) throws IllegalArgumentException, SecurityException, IllegalAccessException, NoSuchFieldException {
		if (isPlayEffect) {
			

			if (loadId[id] != 0) {
				soundPool.play(loadId[id], GCanvas.currentVol, GCanvas.currentVol, 1, 0, 1f);

			} else {
				soundPoolMap.put(1, soundPool.load(context, R.raw.class.getDeclaredField(filesname[id]).getInt(filesname[id]), 1));
				loadId[id] = soundPool.load(context, R.raw.class.getDeclaredField(filesname[id]).getInt(filesname[id]), 1);

				// 首次加载尚未完成，先用MediaPlayer播放这一次
				MediaPlayer media = MediaPlayer.create(context, R.raw.class.getDeclaredField(filesname[id]).getInt(filesname[id]));
				media.setLooping(false);
				media.setVolume(GCanvas.currentVol, GCanvas.currentVol);
				media.start();
			}

		}
	}

	public static void initMusic(int currentPlay, boolean loop) {
		sndPlayers = MediaPlayer.create(context, currentPlay);
		if (sndPlayers != null)
			sndPlayers.setLooping(loop);
	}
	public static void setVolume(int vo){
		if (sndPlayers != null)
			sndPlayers.setVolume(vo / 100f, vo / 100f);
	}
	static boolean isPlayBG;
	static boolean isPlayEffect;
	public static void playmusic(int currentPlay, boolean loop) {
		if (currentPlay != -1&&(!(currentPlay==curMusic&&loop))) {
			if (curMusic != -1)
				stopMusic();
			curMusic = currentPlay;
			curLoop = loop;
			initMusic(currentPlay, loop);
			if (sndPlayers.isPlaying()) {
				sndPlayers.seekTo(0);
			}
			sndPlayers.start();
			
			if(currentPlay==R.raw.music1){
				isMusic=true;
			}
		}
	}

	private static void stopMusic() {
		try {
			sndPlayers.stop();
		} catch (Exception e) {
		}
	}

	public static void stopCurMusic() {
		if (curMusic != -1) {
			try {
				isMusic=false;
				sndPlayers.stop();
				curMusic = -1;
			} catch (Exception e) {
			}
		}
	}

	public static void pauseCurMusic() {
		if (curMusic != -1) {
			try {

				sndPlayers.pause();

			} catch (Exception e) {
			}
		}
	}
	
	public static void resume(){
		if (curMusic != -1) {
			try {

				sndPlayers.start();

			} catch (Exception e) {
			}
		}
	}

	public static void playCurMusic() {
		if (curMusic != -1) {
			try {

				sndPlayers.start();

			} catch (Exception e) {
			}
		}
	}

}
