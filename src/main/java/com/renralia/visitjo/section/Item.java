/*
 * Common type for list rows; isSection lets a list tell heading rows apart from entry rows.
 */
package com.renralia.visitjo.section;

public interface Item {
	 public boolean isSection();
}
