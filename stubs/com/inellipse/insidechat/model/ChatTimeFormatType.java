/*
 * Stand-in for the in-app chat library's ChatTimeFormatType, which no package registry serves:
 * only the value the app uses.
 */
package com.inellipse.insidechat.model;

public enum ChatTimeFormatType {

    TIME_TYPE_24H
}
