/*
 * Exposes one string constant, DEVELOPER_KEY, for other classes to read.
 */
package com.renralia.visitjo.thing99;

public class DeveloperKey {

	public static final String DEVELOPER_KEY = "YOUR_API_KEY";
	
}
