/*
 * Six alignment anchor constants, numbered 0 to 5, for the left, top, centered, bottom and right
 * positions.
 */
package com.velrimex.bcgamk.mm;

public class Graphics {  
	public static final byte  LEFT	=  0;
	public static final byte	TOP	=  1;
	public static final byte	HCENTER           =  2;
	public static final byte	BOTTOM          =  3;
	public static final byte	VCENTER           =  4;
	public static final byte	RIGHT            =  5;
}
