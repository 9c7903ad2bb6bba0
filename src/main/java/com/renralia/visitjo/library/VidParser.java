/*
 * Declares an empty class with no fields or methods.
 */
package com.renralia.visitjo.library;

public class VidParser  {
}
