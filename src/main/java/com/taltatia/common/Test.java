/*
 * Declares an empty public class with no fields or methods.
 */
package com.taltatia.common;

public class Test {
}
