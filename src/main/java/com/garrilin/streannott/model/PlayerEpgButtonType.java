package com.garrilin.streannott.model;

/**
 * How the player shows its EPG button.
 */
public enum PlayerEpgButtonType {

    ARROW
}
