/*
 * Hosts the game as a full-screen activity. onCreate records the screen size and static handles,
 * installs a GCanvas view, fetches audio, vibration and telephony services, and initializes the
 * purchase SDK. Back opens an exit dialog, and the volume keys step the music stream volume shared
 * with GCanvas. pay posts a pay code through a main-thread Handler that places the order, and the
 * purchase listener or callback reports results to Message.me. Lifecycle callbacks forward to
 * GCanvas.me.showNotify and resume music when the game is not paused.
 */
package com.velrimex.bcgamk.mm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class GMIDlet extends Activity {

	static GMIDlet instance;
	static GMIDlet me;
	static Runtime r = Runtime.getRuntime();
	public static int screenWidth, screenHeight;
	public static Context context;
	static long delay, lastDelay;

	/**
	 * Frame counter incremented once per DrawThread pass.
	 */
	static int gameIndex;
	/**
	 * Frame period in milliseconds that DrawThread paces to; 80 ms caps drawing near 12.5 frames
	 * per second.
	 */
	static short sleepTime = 80;
	public static boolean pauseGameFlag = false;
	public static AudioManager audiomanage;// 音量
	public static Vibrator vibrator; // 震动
	public static TelephonyManager mTelephonyManager;
	/**
	 * Vibration timings in milliseconds: no delay, 300 on, 300 off, 0 on.
	 */
	public static long[] pattern = new long[] { 0, 300, 300, 0 };
	long curTime;
	GCanvas displayable;
	long fps;
	long lastTime;
	Thread thread;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		System.out.println("444444444444444444444444");

		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置无标题，全屏

		// Window features must be requested before setContentView, so this call stays ahead of
		// installing the GCanvas.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Display display = getWindow().getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		context = this;
		me = this;

		// If GCanvas construction throws IOException, the activity is left without its game view.
		try {
			this.setContentView(new GCanvas(this));
		} catch (IOException e) {

			e.printStackTrace();
		}

		mTelephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);

		audiomanage = (AudioManager) this.getSystemService(AUDIO_SERVICE);
		vibrator=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		
		initSDK();
	}

	/**
	 * Returns true for every key, so the system gets no default handling of any key while this
	 * activity has focus.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			dialog();
		} else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
			// 音量减
			GCanvas.currentVol -= 2;
			// Volume moves in steps of 2 clamped to 0..MaxVol, e.g. 1 minus 2 becomes 0; CurVol
			// then reads back the level the system actually applied.
			if (GCanvas.currentVol <= 0) {
				GCanvas.currentVol = 0;
			}
			audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC,
					GCanvas.currentVol, AudioManager.FLAG_PLAY_SOUND);
			GCanvas.CurVol = audiomanage
					.getStreamVolume(AudioManager.STREAM_MUSIC);

		} else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
			// 音量加
			GCanvas.MaxVol = audiomanage
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

			GCanvas.currentVol += 2;
			if (GCanvas.currentVol > GCanvas.MaxVol) {
				GCanvas.currentVol = GCanvas.MaxVol;
			}

			audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC,
					GCanvas.currentVol, AudioManager.FLAG_PLAY_SOUND);

			GCanvas.CurVol = audiomanage
					.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		return true;
	}
	/**
	 * Sets the app credentials on the shared Purchase instance before init, and keeps the listener
	 * that later orders reuse.
	 */
	private void initSDK() {
		purchase = Purchase.getInstance();
		purchase.setAppInfo(APPID, APPKEY);
		listener = new myListener();
		purchase.init(this, listener);
	}
	
	public static void Send(int index, int price) {
		System.out.println("!!!!!!!!!!!!!" + ItemID[index]);
	}

	/**
	 * Maps 0 to a success report and 1 to a failure report through Message.me; any other value
	 * does nothing.
	 */
	public void callback(int arg0) {
		if (arg0 == 0) {
			try {
				Message.me.sendSuccess();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (arg0 == 1) {
			Message.me.sendFail();
		}
	}

	/**
	 * Plays pattern once, since a repeat index of -1 disables looping.
	 */
	static void vibrate() {
		vibrator.vibrate(pattern, -1);
	}
	
	public static void cancel() {
		if (vibrator != null) {
		vibrator.cancel();
		}
		}
	
	/**
	 * Sets the pause flag for game code; showNotify runs on pause, resume and stop alike.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		GCanvas.me.showNotify();

		pauseGameFlag = true;
	}

	@Override
	protected void onResume() {
		System.out.println("111111111111111111111111111");
		super.onResume();
		
		GCanvas.me.showNotify();
			
		// Music resumes only when the game is not in its own pause state and music is enabled.
		if(GCanvas.gameStatus != GCanvas.ST_PAUSE){
			  if(Sound.isMusic){
				  Sound.resume();
			  }

		}
	
		
	}

	@Override
	protected void onStop() {
		GCanvas.me.showNotify();

		System.out.println("2222222222222222222222222222");

		super.onStop();
	}

	@Override
	protected void onDestroy() {
		System.out.println("333333333333333333333333");

		super.onDestroy();
	}

	public void startApp() {
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	/**
	 * Ends the whole process at once, skipping the remaining lifecycle callbacks.
	 */
	public static void quitApp() {
		System.exit(0);
	}

	public void run() {
	}
	 
	public void download()
	{
		
	}
	public void download(int serialNumber)
	{
	} 
	
	
	

	/**
	 * Confirm-exit prompt; the positive button terminates the process with System.exit.
	 */
	public void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要退出吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				System.exit(0);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	/**
	 * Posts to the main looper so that callers on the draw thread can still show the toast.
	 */
	public void showToast() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {

				Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Item ids indexed by the index argument of Send.
	 */
	static int[] ItemID = new int[] { 209, 210, 211, 212, 213, 214, 215, 216,
		217, 208 }; 
	private Purchase purchase = Purchase.getInstance();
	private OnPurchaseListener listener;
	private static final String APPID = "YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";
	/**
	 * Created during construction, so it is bound to the main thread's looper; message 0 carries a
	 * pay code, and the order is placed on that thread.
	 */
	private final Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				String paycode = (String) msg.obj;
				GMIDlet.me.purchase.order(GMIDlet.me, paycode, GMIDlet.me.listener);
			}
		}
	};
	
	/**
	 * Only billing completion acts; the other callbacks are empty or only log.
	 */
	class myListener implements OnPurchaseListener {

		@Override
		public void onAfterApply() {
		}

		@Override
		public void onAfterDownload() {
			
			
		}
		
		

		@Override
		public void onBeforeApply() {
			
		}

		@Override
		public void onBeforeDownload() {

		}

		@Override
		public void onBillingFinish(int code, HashMap arg1) {
			System.out.println("code  " + code);
			// Codes 102 and 104 count as success only with a non-blank Paycode, and a blank one
			// reports nothing; every other code reports failure.
			if (code == 102 || code == 104) {
				String payCode = (String) arg1.get("Paycode");

				if (payCode != null && payCode.trim().length() != 0) {

					try {
						// 购买成功
						Message.me.sendSuccess();
					} catch (FileNotFoundException e) {

						e.printStackTrace();
					}
				}

			} else {

				Message.me.sendFail();
			
			}
		}

		@Override
		public void onInitFinish(int code) {

			System.out.println("init finish");
		}

		@Override
		public void onQueryFinish(int code, HashMap arg1) {

		}

		@Override
		public void onUnsubscribeFinish(int code) {
		}
	}


	/**
	 * Can be called from any thread; it needs me to be set by onCreate and hands the pay code to
	 * the handler.
	 */
	public static void pay(String paycode){
		me.handler.sendMessage(me.handler.obtainMessage(0, paycode));
	
	}
 
	}
