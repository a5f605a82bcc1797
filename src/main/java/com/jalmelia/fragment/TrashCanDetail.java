/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.jalmelia.fragment;

public class TrashCanDetail 
{
}
