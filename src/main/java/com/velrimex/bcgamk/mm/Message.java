package com.velrimex.bcgamk.mm;

import android.graphics.Canvas;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class Message {
	/** 支付类型 */
	public static final byte FORMAT_TYPE = 0;
	/** 发送内容 */
	public static final byte FORMAT_CONTEXT = 1;
	/** 号码 */
	public static final byte FORMAT_NUMBER = 2;
	/** 计费点ID */
	public static final byte FORMAT_ID = 3;
	/** 计费点价格 */
	public static final byte FORMAT_PRICE = 4;
	/** 计费点是否可重复购买 */
	public static final byte FORMAT_CANBUY = 5;
	/** 计费点名字 */
	public static final byte FORMAT_NAME = 6;
	/** 计费点信息 */
	public static final byte FORMAT_INFO = 7;
	public static int PPIndex;
	/** payPoint.txt 每行各列的下标 */
	public static final byte PP_CONTEXT = 0;
	public static final byte PP_REBUY = 1;
	public static final byte PP_NAME = 2;
	public static final byte PP_INFO = 3;
	/** 耐久修复 */
	public static final byte PP_耐久修复 = 0;
	/** 无敌战车 */
	public static final byte PP_无敌战车 = 1;
	/** 怒气之源 */
	public static final byte PP_怒气之源 = 2;
	/** 三倍攻击 */
	public static final byte PP_三倍攻击 = 3;
	/** 双倍经验 */
	public static final byte PP_双倍经验 = 4;
	/** 救命礼包 */
	public static final byte PP_救命礼包 = 5;
	/** 原地复活 */
	public static final byte PP_原地复活 = 6;
	/** 连升5级 */
	public static final byte PP_连升5级 = 7;
	/** 开启后续关卡 */
	public static final byte PP_开启后续关卡 = 8;
	/** 神之惩戒 */
	public static final byte PP_神之惩戒 = 9;

	static boolean isPause;
	static Message me;
	static byte[] Data = new byte[10];
	GCanvas canvas;
	static boolean isrun = false;
	static byte moveDir = 0;
	static int index;
	static boolean PAY1, PAY2, PAY3, PAY4, PAY5, PAY6, PAY7, PAY8, PAY9, pay10, pay11;
	static String[] PPName;
	static String[] PPInfo;

	static byte[] PPData;
	static String[] PPContext;
	static byte[] PPid;
	static byte[] PPPrice;
	static byte[] perMsgPrice;
	static String[] PPNumber;
	static byte[] reBuy;
	static final byte step = 15;
	static boolean isLast;
	static int strListOff;

	/*短信发送结果常量*/
	static final byte SS_READY = 0x0;
	static final byte SS_WAIT = 0x01;
	static final byte SS_SUCCESS = 0x02;
	static final byte SS_FAIL = 0x03;
	static byte suStatus;
	static byte faiStatus;

	public Message() throws IOException {
		me = this;
		canvas = GCanvas.me;
		initPPData();
		isPause = true;
	}

	/**
	 * 发起支付
	 * @param id 计费点
	 * @param status1 支付成功后的状态
	 * @param status2 支付失败后的状态
	 */
	public void toSendState(int id, byte status1, byte status2) {
		suStatus = status1;
		faiStatus = status2;
		isPause = false;
		isrun = true;
		PPIndex = index = id;
		GMIDlet.Send(id, 400);
		GMIDlet.pay(PPContext[PPIndex]);
	}

	public void send(int id) {
		index = id;
		try {
			sendSuccess();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void initPPData() throws IOException {
		String text = loadTxt("payPoint.txt");
		String[] lines = splitString(text, "\n");
		PPData = new byte[lines.length - 1];
		PPContext = new String[lines.length - 1];
		reBuy = new byte[lines.length - 1];
		PPName = new String[lines.length - 1];
		PPInfo = new String[lines.length - 1];

		// 第一行是表头
		for (int i = 0; i < lines.length - 1; i++) {
			String[] fields = splitString(lines[i + 1], "#");
			PPContext[i] = fields[PP_CONTEXT];
			reBuy[i] = Byte.parseByte(fields[PP_REBUY]);
			PPName[i] = fields[PP_NAME];
			PPInfo[i] = fields[PP_INFO];

			PPData[i] = 1;
		}
	}

	private void reSetPP() {
		if (reBuy[index] != 0) {
			PPData[index] = 1;
		}
	}

	static boolean canSendAgain(int index) {
		return PPData[index] > 0;
	}

	void sendFail() {

		GCanvas.setST(faiStatus);

		switch (index) {
			case PP_耐久修复:
				GCanvas.index = 3;
				canvas.propIndex = 2;
				break;
			case PP_无敌战车:
				GCanvas.index = 3;
				canvas.propIndex = 3;
				break;
			case PP_怒气之源:
				GCanvas.index = 3;
				canvas.propIndex = 4;
				break;
			case PP_三倍攻击:
				GCanvas.index = 3;
				canvas.propIndex = 5;
				break;
			case PP_双倍经验:
				GCanvas.index = 3;
				canvas.propIndex = 6;
				break;
			case PP_救命礼包:
				GCanvas.index = 3;
				canvas.propIndex = 0;
				break;
			case PP_原地复活:
				canvas.engine.freeGameData();
				break;
			case PP_连升5级:
				GCanvas.index = 3;
				canvas.propIndex = 7;
				break;

			case PP_神之惩戒:
				GCanvas.index = 3;
				canvas.propIndex = 1;
				break;
			default:

				break;
		}
		isPause = false;
		isrun = false;
	}

	void sendSuccess() throws FileNotFoundException {
		switch (index) {
			case PP_耐久修复:
				Role.DaoNaiJiu[1] = Role.RoleDaoProp[1][2];
				Role.DaoNaiJiu[2] = Role.RoleDaoProp[2][2];
				Role.DaoNaiJiu[3] = Role.RoleDaoProp[3][2];
				// 提示记得存档
				canvas.setInfo("购买成功，请尽快存档。");
				GCanvas.index = 3;
				canvas.propIndex = 2;
				break;
			case PP_无敌战车:
				PAY3 = true;
				Role.DfqMotoNaiJiu = 1000;
				canvas.setInfo("购买成功，请尽快存档。");
				GCanvas.index = 2;
				break;
			case PP_怒气之源:
				PAY4 = true;
				canvas.engine.isTiShiNuqi = 0;
				canvas.engine.isTiShiNuqi1 = 0;
				break;
			case PP_三倍攻击:
				PAY5 = true;

				GCanvas.index = 3;
				canvas.propIndex = 5;
				break;
			case PP_双倍经验:
				PAY6 = true;
				GCanvas.index = 3;
				canvas.propIndex = 6;
				break;
			case PP_救命礼包:
				canvas.engine.xuepingNum += 50;
				canvas.engine.lanpingNum += 20;
				canvas.engine.xuepingNum = (short) Math.min(999, canvas.engine.xuepingNum);
				canvas.engine.lanpingNum = (short) Math.min(999, canvas.engine.lanpingNum);
				canvas.engine.isTiShiYaopin = 0;
				canvas.engine.isTiShiYaopin1 = 0;

				GCanvas.index = 3;
				canvas.propIndex = 0;
				canvas.setInfo("购买成功，请尽快存档。");
				break;
			case PP_原地复活:
				canvas.engine.MainRole.actstep = 50;
				canvas.engine.MainRole.hp = canvas.engine.MainRole.maxhp;
				canvas.engine.MainRole.rage = canvas.engine.MainRole.maxrage;

				// 补充血瓶和蓝瓶
				canvas.engine.xuepingNum += 25;
				canvas.engine.xuepingNum = (short) Math.min(999, canvas.engine.xuepingNum);
				canvas.engine.lanpingNum += 10;
				canvas.engine.lanpingNum = (short) Math.min(999, canvas.engine.lanpingNum);

				canvas.engine.MainRole.SetRoleState(Role.ROLE_STAB);
				break;
			case PP_连升5级:
				for (int i = 0; i < 5 && canvas.engine.MainRole.level != 99; i++) {
					canvas.gameRole.AddExp(canvas.gameRole.getlvlupExp(canvas.engine.MainRole.level));
				}
				canvas.setInfo("购买成功，请尽快存档。");
				break;

			case PP_开启后续关卡:
				pay11 = true;
				canvas.engine.xuepingNum += 20;
				canvas.engine.lanpingNum += 20;
				break;

			case PP_神之惩戒:
				PAY1 = true;
				break;
		}
		reSetPP();
		GCanvas.setST(suStatus);
		isPause = false;
		isrun = false;
		try {
			canvas.writeDB();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void smsCancel(String serial, int price) {
		sendFail();
		getErrorCode();
	}

	public void smsFail(String serial, int price) {
		sendFail();
		getErrorCode();

	}

	public void smsOK(String serial) {
		try {
			sendSuccess();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		getErrorCode();

	}

	public void getErrorCode() {

	}

	//~~~~~字符串拆分处理
	static String[] splitString(String val, String separater) {
		Vector vt = new Vector();
		int w = 0;
		int oldw = 0;
		boolean end = false;
		while (!end) {
			w = val.indexOf(separater, oldw);
			if (w == -1) {
				w = val.length();
				end = true;
			}
			if (w > 0 && val.charAt(w - 1) == '\r') {
				String trimed = val.substring(oldw, w - 1).trim();
				if (!trimed.equals(""))
					vt.addElement(trimed);
			} else {
				String appended = val.substring(oldw, w).trim();
				if (!appended.equals(""))
					vt.addElement(appended);
			}
			oldw = w + 1;
		}

		String[] strs = new String[vt.size()];
		vt.copyInto(strs);
		return strs;
	}

	//~~~~读取assets中的txt并返回String
	static String loadTxt(String path) throws IOException {
		InputStream is = GCanvas.res.getAssets().open(path);
		ByteArrayOutputStream bos1 = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos1); //~~~~~~txt内容的字节流
		String strReturn = null;
		try {
			byte[] bytFileData = new byte[2048]; //~~~~~~文件读取缓冲区
			int count = 0;
			while ((count = is.read(bytFileData)) > 0) {
				dos.write(bytFileData, 0, count);
			}
			strReturn = new String(bos1.toByteArray(), "UTF-8");
			is.close();
			dos.close();
			bos1.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strReturn;
	}

	private void sendMessage() {
		sendState = SS_SUCCESS;
	}

	public static int drawString(String ustring, int x, int y, int f_h, int color, int layer, int countPline, int align) {
		int t_k = 0;
		int count = 0;
		int strLen = ustring.length();
		while (true) {
			int temp = Math.min(t_k + countPline, strLen);
			String tempStr1 = ustring.substring(t_k, temp);
			Tools.addObject((byte) 4, 20, tempStr1, x, y + count * f_h, align, color, layer);
			t_k = temp;
			count++;
			if (t_k >= strLen) {
				break;
			}
		}
		return count;
	}

	private boolean isFirstSend() {
		return PPData[PPIndex] == (PPPrice[PPIndex] / perMsgPrice[PPIndex]);
	}

	public static void drawStrList(String[] itemStr, int x, int y, int w, int h, int f_h, int layer) {
		int countPline = (w - 4) / 20;
		int offY = y - strListOff;
		int lastH = 0;
		for (int k = 0; k < itemStr.length; k++) {
			int tempH = drawString(itemStr[k], x, offY + lastH * f_h, f_h, 0xffffff, layer, countPline, 0);
			lastH += tempH;
		}

		int allH = lastH * f_h;
		strListOff += moveDir * step;
		isLast = strListOff >= allH - h;
		allH -= h;
		strListOff = Math.min(allH, strListOff);
		strListOff = Math.max(0, strListOff);

	}

	public static String[] changeString(String text, int countPerLine) {
		byte nodeNums = (byte) ((text.length() + countPerLine - 1) / countPerLine);
		String[] nodeStr = new String[nodeNums];
		for (int k = 0; k < nodeNums; k++) {
			nodeStr[k] = text.substring(k * countPerLine,
					Math.min(k * countPerLine + countPerLine, text.length()));
		}
		return nodeStr;
	}

	static int sendState = SS_READY;

	public void paint(Canvas g, int Offx, int Offy, int tag) {
		final int W = 480, H = 320;
		final int boxW = 200;
		int rectW, rectH, rectX = 0, rectY = 0;
		rectW = boxW;
		rectH = H - 45;
		rectX = W / 2 + Offx - rectW / 2;
		rectY = Offy + 23;

		Tools.addObject((byte) 1, Map.setOffX, Map.setOffY, W, H, true, 0, 0, tag);

		int tempX, tempY;
		tempX = rectX + 0;
		tempY = rectY + 0;
		switch (sendState) {
			case SS_READY:
				String[] temp = Message.changeString(Message.PPInfo[PPIndex], 14);
				for (int k = 0; k < temp.length; k++) {
					Tools.addObject((byte) 4, 20, temp[k], tempX, tempY + 41 + 22 * k, 3, -1, tag);
				}

				canvas.DrawKeyInfo(0, 1, -1, 21);

				break;
			case SS_WAIT:
				String sending = "正在发送";
				int dots = GMIDlet.gameIndex % 8 / 2;
				for (int k = 1; k <= dots; k++) {
					sending = sending.concat(".");
				}
				Tools.addObject((byte) 4, 20, sending, tempX, Offy + 164, 3, -1, tag);
				break;
			case SS_SUCCESS:
				Tools.addObject((byte) 4, 20, "发送成功！", tempX, Offy + 164, 3, -1, tag);
				canvas.DrawKeyInfo(0, 5, -1, 21);
				break;

			case SS_FAIL:
				Tools.addObject((byte) 4, 20, "发送失败", tempX, Offy + 164, 3, -1, tag);
				canvas.DrawKeyInfo(0, 5, -1, 21);
				break;
		}

	}

	public void ctrl(int keyState) {
		switch (sendState) {
		//~~~~~~选择确定或返回状态 
			case SS_READY:
				switch (keyState) {
				//~~~~~~确定发送短信或返回
					case GCanvas.KEY_LS:
						sendMessage();
						break;

					case GCanvas.KEY_RS:
						sendFail();
						break;

				//~~~~~~短信列表滚动开始，并刷新位置                        
					case GCanvas.KEY_DOWN:
						moveDir = 1;
						break;

					case GCanvas.KEY_UP:
						moveDir = -1;
						break;

					default:
						break;
				}
				break;

		//~~~~~~已发送完短信，显示发送结果状态 
			case SS_SUCCESS:
				try {
					sendSuccess();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				sendState = SS_READY;
				break;
			case SS_FAIL:
				sendFail();
				sendState = SS_READY;
				break;
		}
	}
}
