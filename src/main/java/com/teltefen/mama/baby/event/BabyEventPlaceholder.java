/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.teltefen.mama.baby.event;

public class BabyEventPlaceholder {

}
