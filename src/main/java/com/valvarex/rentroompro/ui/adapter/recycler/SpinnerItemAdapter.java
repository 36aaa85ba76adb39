/*
 * Declares a class with no fields or methods that extends only Object.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

public class SpinnerItemAdapter {
}
