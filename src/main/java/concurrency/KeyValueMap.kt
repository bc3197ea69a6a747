/*
 * Generic interface over key and value types that declares no members.
 */
package concurrency

interface KeyValueMap<K, V>
