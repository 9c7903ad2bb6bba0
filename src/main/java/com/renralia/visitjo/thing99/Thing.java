package com.renralia.visitjo.thing99;

/**
 * One of the 99 things: its title, the name of its drawable and its description.
 */
public class Thing {

	private String title;
	private String imageResourceName;
	private String desc;

	public Thing(String title, String imageResourceName, String desc) {
		this.title = title;
		this.imageResourceName = imageResourceName;
		this.desc = desc;
	}

	public String getTitle() {
		return title;
	}

	public String getImageResourceName() {
		return imageResourceName;
	}

	public String getDesc() {
		return desc;
	}
}
