/*
 * Empty class: no fields, no methods, only Java's default constructor.
 */
package com.valvarex.rentroompro.model;

public class SubCategory {
}
