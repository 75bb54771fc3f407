package com.garrilin.streannott.model;

/**
 * An object that can make a copy of itself.
 */
public interface Copyable {

    Copyable copy();
}
