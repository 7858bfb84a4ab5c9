/*
 * Declares a model type with no fields, constructors or methods.
 */
package com.cytara.walknearn.model;

public class Singup {
}
