/*
 * Holds one shared instance whose BoundedCache, constructed with 20, maps string keys to Content.
 */
package app.secure;

import collection.BoundedCache;

import content.Content;

public final class ResourceCache {
    public static final ResourceCache instance = new ResourceCache();
    public final BoundedCache<String, Content> cache = new BoundedCache<>(20);
}
