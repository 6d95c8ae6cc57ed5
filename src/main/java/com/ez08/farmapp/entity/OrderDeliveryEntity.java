package com.ez08.farmapp.entity;

/**
 * A delivered goods line of a set-meal order; an addition line plus its weight.
 */
public class OrderDeliveryEntity extends OrderAdditionEntity {

    private float weight;

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
