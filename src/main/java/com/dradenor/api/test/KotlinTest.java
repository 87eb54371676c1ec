/*
 * Prints one fixed line to standard output from a static run method.
 */
package com.dradenor.api.test;

public final class KotlinTest {
	
	public static final KotlinTest INSTANCE = new KotlinTest();
	
	public  static final void run() {
		System.out.println("KOTLIN... it compiled... and ran!!!");
	}

	private  KotlinTest() {}

}
