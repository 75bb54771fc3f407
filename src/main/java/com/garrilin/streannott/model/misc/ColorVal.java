package com.garrilin.streannott.model.misc;

/**
 * A colour, as its hex text and its int value.
 */
public class ColorVal {

    private String hex;
    private int val;

    public String getHex() {
        return hex;
    }

    public void setHex(String hex) {
        this.hex = hex;
    }

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }
}
