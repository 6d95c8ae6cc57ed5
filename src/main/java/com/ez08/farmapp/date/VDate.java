/*
 * Empty class with no members; DayGridAdapter keeps one field of this type.
 */
package com.ez08.farmapp.date;

public class VDate
{
}
