/*
 * Variant subtype with a public constructor, so each call yields a new instance.
 */
package singletons

public class DefaultHandler : Variant()
