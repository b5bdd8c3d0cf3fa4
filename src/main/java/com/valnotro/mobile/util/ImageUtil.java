/*
 * Declares an empty class with no fields or methods.
 */
package com.valnotro.mobile.util;

public class ImageUtil {
}
