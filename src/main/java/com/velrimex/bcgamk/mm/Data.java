/*
 * Reads packed binary resources. openPack parses a pack header of names and cumulative end offsets
 * into the shared static files and offsetArray, and searchFile uses them to skip the stream to one
 * entry and return its size. readArray decodes short tables from such an entry or from a whole
 * file, and getSpecialData sends tagged clip, frame, offset and motion blocks to their readers.
 * getMIndex cuts one map's run of shorts out of a combined index table. Each openPack replaces the
 * shared header arrays, so their contents always describe the last pack opened.
 */
package com.velrimex.bcgamk.mm;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Vector;

public final class Data
{
	/**
	 * Entry names and cumulative end offsets from the last successful openPack; each such call
	 * replaces both arrays.
	 */
	static String[] files;
	static int[] offsetArray;
	/**
	 * Map number that getMIndex matches against the entry names in the tile index file.
	 */
	static short curMapFileName;//加载索引文件

	static final short L_BG = 0;
	static final short L_ROLE = 1000;
	static final short L_EFECT = 2000;
	static final short L_FG = 3000;
	static final short L_MASK = 4000;
	static final short L_INTERFACE = 5000;
	static final short L_TALK = 6000;
	static final short L_INFO = 7000;
	static final short L_MAX = 8000;
	
	public static final byte PERFRAME = 24;

	/**
	 * Slot positions in the four-element array returned by getSpecialData.
	 */
	static final byte DATA_CLIP = 0;
	static final byte DATA_FRAME = 1;
	static final byte DATA_MOTION = 2;
	static final byte DATA_OFFSET = 3;

	/**
	 * Clears each element while leaving the array itself allocated; a null array is ignored.
	 */
	private static final void freeData(Object [] obj)
	{
		if(obj != null)
			for(int i = 0; i < obj.length; i++)
				obj[i] = null;
	}

	/**
	 * Returns the entry count, or -1 when the leading short is not 'A', in which case the static
	 * arrays keep their previous contents. On success the stream sits just past the offset table,
	 * which is the point searchFile measures entry offsets from.
	 */
	public static int openPack(DataInputStream dis) throws Exception
	{
		int count_ = -1;

		char head = (char)dis.readShort();

		if(head != 'A')
		{
			System.out.println("file format error");
		}
		else
		{
			byte [] sByte;

			int len = dis.readShort();
			count_ = len;
			files = new String[len];
			offsetArray = new int[len];

			for(int i = 0; i < len; i++)
			{
				// Name length is a single unsigned byte, so names are at most 255 bytes of UTF-8.
				int nameLen = dis.read();
				sByte = new byte[nameLen];
				dis.read(sByte);
				files[i] = new String(sByte, "UTF-8");
			}

			for(int i = 0; i < count_; i++)
			{
				offsetArray[i] = dis.readInt();
			}
		}

		return count_;
	}

	/**
	 * Returns one more than the largest number in str, e.g. {"3","7","2"} gives 8; an empty array
	 * gives 1, and a non-numeric entry throws NumberFormatException.
	 */
	static int getPackLen(String [] str)
	{
		int temp = 0;

		for(int i = 0; i < str.length; i++) 
		{
			int tmp = Integer.parseInt(str[i]);

			if(tmp > temp)
				temp = tmp;
		}

		return temp + 1;
	}

	/**
	 * Collects the index in modle of every element numerically equal to some element of str, then
	 * sorts them ascending; e.g. modle {"5","9","5"} and str {"5"} give {0, 2}. A value repeated
	 * in str adds the same indices again.
	 */
	static int [] strOrder(String modle[], String str[])
	{
		Vector vector = new Vector();

		for(int i = 0; i < str.length; i++)
		{
			for(int j = 0; j < modle.length; j++)
			{
				if(Integer.parseInt(modle[j]) == Integer.parseInt(str[i]))
					vector.addElement(j + "");
			}
		}

		int order[] = new int[vector.size()];

		for(int i = 0; i < order.length; i++)
			order[i] = Integer.parseInt(vector.elementAt(i).toString());

		// Exchange sort using XOR swaps; i and j are always distinct here, so a swap never zeroes
		// a value.
		for(int i = 0; i < order.length; i++)
			for(int j = i + 1; j < order.length; j++)
				if(order[i] > order[j])
				{
					order[i] = order[i] ^ order[j];
					order[j] = order[i] ^ order[j];
					order[i] = order[i] ^ order[j];
				}

		return order;
	}

	/**
	 * Positions dis at the start of entry str and returns its length in bytes, or -1 if the name
	 * is absent or any read fails.
	 */
	public static int searchFile(DataInputStream dis, String str)
	{
		int size, offset;

		try
		{
			openPack(dis);

			int index = -1;

			for(int i = 0; i < files.length; i++)
			{
				if(files[i].equals(str))
				{
					index = i;
					break;
				}
			}

			if(index == -1)
			{
				size = -1;//找不到的话
			}
			else
			{
				if(index == 0)
				{
					offset = 0;
				}
				else //一般情况
				{
					// Offsets are cumulative end positions: with {100, 250, 400}, entry 1 starts
					// at 100 and is 150 bytes long.
					offset = offsetArray[index - 1];//对应文件的前一个文件偏移
				}

				size = offsetArray[index] - offset;//该文件的尺寸
				dis.skip(offset);
			}
		}
		catch(Exception exception)
		{
			size = -1;
		}

		return size;
	}

	/**
	 * Reads a count byte and then that many blocks, each led by a two-byte char tag; 'c' and 'o'
	 * share the clip reader, and any slot whose tag never appears stays null.
	 */
	public static Object [] getSpecialData(DataInputStream dis) throws Exception
	{
		byte dataNum = dis.readByte();
		Object [] temp = new Object[4];

		for(int i = 0; i < dataNum; i++)
		{
			char c = dis.readChar();
			switch(c)
			{
				case 'c':
					temp[DATA_CLIP] = readClipData(dis);
					break;

				case 'f':
					temp[DATA_FRAME] = readFrameData(dis);
					break;

				case 'o':
					temp[DATA_OFFSET] = readClipData(dis);
					break;

				case 'm':
					temp[DATA_MOTION] = readMotionData(dis);
					break;
			}
		}

		return temp;
	}

	/**
	 * Builds a 20-slot table where each record gives its slot index and row count, followed by
	 * rows of 7 bytes. Unlisted slots stay null, and after a read error whatever was filled so far
	 * is returned.
	 */
	static byte [] [] [] readMotionData(DataInputStream dis)
	{
		byte [] [] [] temp = null;

		try
		{
			byte arrayNum = dis.readByte();

			temp = new byte[20][][];

			for(int i = 0; i < arrayNum; i++)
			{
				byte index = dis.readByte();
				byte count = dis.readByte();

				temp[index] = new byte[count][7];

				for(int j = 0; j < count; j++)
				{
					for(int k = 0; k < 7; k++)
					{
						temp[index][j][k] = dis.readByte();
					}
				}
			} 
		}
		catch(Exception exception)
		{
			System.out.println("read motionData error!");
			exception.printStackTrace();
		}

		return temp;
	}

	static byte [] [] readFrameData(DataInputStream dis)
	{
		byte [] [] temp = null;
		int sum;
		try
		{
			sum = dis.readByte();

			temp = new byte[sum][];

			for(int i = 0; i < sum; i++)
			{
				// The stored byte count comes from the header byte n as (n - 4) * 5 + 4, so n = 6
				// reads 14 bytes.
				int len = dis.readByte() - 4;
				len = len * 5 + 4;
				temp[i] = new byte[len];
				for(int j = 0; j < len; j++)
				{
					temp[i][j] = dis.readByte();
				}
			} 
		}
		catch(Exception exception)
		{
			System.out.println("read frameData error!");
			exception.printStackTrace();
		}

		return temp;
	}

	/**
	 * Reads rows of 4 bytes when the flag byte is 0 and 8 otherwise, with the row count as a
	 * short. After a read error the partly filled array is returned, or null if the failure came
	 * before allocation.
	 */
	static byte [] [] readClipData(DataInputStream dis)
	{
		byte [] [] temp = null;
		int len;

		try
		{
			byte isOffset = dis.readByte();

			if(isOffset == 0)
			{
				len = 4;
			} 
			else
				len = 8;
			int sum = dis.readShort();

			temp = new byte[sum][len];

			for(int i = 0; i < sum; i++)
			{
				for(int j = 0; j < len; j++)
				{
					temp[i][j] = dis.readByte();
				}
			} 
		}
		catch(Exception exception)
		{
			System.out.println("read ClipData error!");
			exception.printStackTrace();
		}

		return temp;
	}

	/**
	 * Decodes a jagged short table from entry str of pack file: a short row count, then for each
	 * row a byte length and that many shorts. Returns null when the file cannot be opened or the
	 * entry is missing.
	 */
	static short[][] readArray(String file, String str) throws IOException
	{
		short[][] temp = null;
		DataInputStream dis = Tools.openFile(file);

		try
		{
			if(dis != null)
			{
				if(searchFile(dis, str) == -1)
					temp = null;
				else
				{
					short len = dis.readShort();

					temp = new short[len][];

					for(int i = 0; i < len; i++)
					{
						byte lenq = dis.readByte();
						temp[i] = new short[lenq];
						for(int j = 0; j < lenq; j++)
						{
							temp[i][j] = dis.readShort();
						} 
					} 

					dis.close();
				} 
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		} 

		return temp;
	}
	/**
	 *读取二维数据
	 */
	static short[][] readArray(String file) throws IOException
	{
		short[][] temp;
		DataInputStream dis = Tools.openFile(file);

		try
		{
			if(dis != null)
			{
				byte r = dis.readByte();
				byte l = dis.readByte();

				temp = new short[r][l];

				for(int i = 0; i < r; i++)
				{
					for(int j = 0; j < l; j++)
					{
						temp[i][j] = dis.readShort();
					} 
				} 

				dis.close();
			}
			else
			{
				temp = null;
			}
		}
		catch(IOException exception)
		{
			temp = null;
		}

		return temp;
	}
	/**
	 *读取m数组
	 */
	public static short[] getMIndex() throws IOException
	{
		short[] result = null;
		DataInputStream dis = Tools.openFile("data/tileIndices.dat");

		try
		{
			short arrayNum = dis.readShort();//获取m总数

			int lastOffset = 0, nowOffset = 0;//offset单位为short
			int read = 0;

			for(int i = 0; i < arrayNum; i++)
			{
				int tileName = dis.readShort();

				if(curMapFileName == tileName)
				{
					nowOffset = dis.readShort();
					read = nowOffset - lastOffset;
				} 
				else
				{
					// Non-matching entries only advance lastOffset, so at the match it holds the
					// previous entry's end, which is where this run starts.
					lastOffset = dis.readShort();
				} 
			} 

			// The start is taken as nowOffset - read because later entries keep overwriting
			// lastOffset; it is doubled to bytes. E.g. pairs (1,10), (2,25), (3,40) with map 2
			// give read 15 and a skip of 20 bytes.
			dis.skip((nowOffset - read) * 2);

			result = new short[read];

			for(int i = 0; i < read; i++)
			{
				result[i] = dis.readShort();
			}

			dis.close();
		}
		catch
			(Exception ex)
		{
			System.out.println("tileIndices error!!!!!");
			ex.printStackTrace();
		}

		return result;
	}
}
