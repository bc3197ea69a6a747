/*
 * Variant subtype declared as an object, so exactly one instance exists.
 */
package singletons

public object DefaultInstance : Variant()
