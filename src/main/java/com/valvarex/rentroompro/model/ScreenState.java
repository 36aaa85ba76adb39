/*
 * Three screen phases with no attached data: loading, loaded, error.
 */
package com.valvarex.rentroompro.model;

public enum ScreenState {
    STATE_LOADING, STATE_LOADED, STATE_ERROR
}
