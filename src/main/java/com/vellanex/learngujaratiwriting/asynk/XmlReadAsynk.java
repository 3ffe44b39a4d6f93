/*
 * Declares the class XmlReadAsynk, which has no fields or methods.
 */
package com.vellanex.learngujaratiwriting.asynk;

public class XmlReadAsynk {

}
