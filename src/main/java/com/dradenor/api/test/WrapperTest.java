package com.dradenor.api.test;

import com.dradenor.DradeNor;

public final class WrapperTest {
	
	public static final WrapperTest INSTANCE = new WrapperTest();
	
	public  static final void run() {
		// Touches the DradeNor singleton first, so a failure creating it surfaces before the
		// message prints.
		DradeNor.getInstance();
		System.out.println("Wrapper... it compiled... and ran!!!");
	}

	private  WrapperTest() {}

}
