/*
 * Declares a class with no fields, constructors or methods.
 */
package com.ez08.farmapp.entity;

public class LogisticsInfo {

}
