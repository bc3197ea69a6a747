/*
 * Variant subtype with no body of its own; each constructor call makes an instance.
 */
package singletons

public class NoOpLogger : Variant()
