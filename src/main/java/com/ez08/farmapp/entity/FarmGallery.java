package com.ez08.farmapp.entity;

/**
 * A home banner; the same fields as a farm news item.
 */
public class FarmGallery extends DynamicEntity {
}
