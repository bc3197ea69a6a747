package androidx.activity

/**
 * PinchPlayer's default queue navigator factory, which the service keeps in its settings; the
 * service builds its MediaItemsQueueNavigator itself.
 */
class p
