/*
 * Two login message kinds with no fields or behavior.
 */
package com.garrilin.streannott.model.misc;

public enum LoginMessageType {

    STANDARD,

    REVIVAL
}
