/*
 * Prints a fixed confirmation line to standard output when run is called.
 */
package com.dradenor.api.test;

public class ModuleTest {
	
	public static void run() {
		System.out.println("Woohoo... it compiled... and ran!!!");
	}

}
