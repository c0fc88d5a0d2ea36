/*
 * Declares a public class with no members or behaviour.
 */
package com.syvitia.cof.androidlib;

public class EmptyPlaceholder {
}
