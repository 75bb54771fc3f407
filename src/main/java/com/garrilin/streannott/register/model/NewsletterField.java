package com.garrilin.streannott.register.model;

/**
 * The newsletter field of the register form.
 */
public class NewsletterField {

    /**
     * Which newsletter text the field shows.
     */
    public enum Description {
        NORMAL,
        INTELIGENCIA,
        BEST_TO_WATCH
    }
}
