/*
 * An empty class with no state or behaviour of its own.
 */
package com.vellanex.learngujaratiwriting.models;

public class GlobalSearch {

}
