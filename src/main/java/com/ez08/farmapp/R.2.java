package com.ez08.farmapp;

public final class R {
}
