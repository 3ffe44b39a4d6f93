package com.vellanex.learngujaratiwriting.market;

/**
 * The store screen for the "kindle" market: the same offer and purchase as MasterInAppClass.
 */
public class InAppActivity extends MasterInAppClass {

}
