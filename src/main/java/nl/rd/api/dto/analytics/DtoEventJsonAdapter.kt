/*
 * Converts `DtoEvent` values to and from JSON objects with Moshi, mapping each JSON key to one
 * constructor property. `fromJson` reads the keys into local variables and rejects null where the
 * property is non-null. It records in two bitmasks which properties with defaults were seen, and
 * uses them to choose between calling the constructor directly and calling Kotlin's defaults
 * constructor through reflection. `toJson` writes every property back under the same keys in a
 * fixed order. The delegate adapters are resolved once when the adapter is built; the reflected
 * constructor is looked up on first need and then cached.
 */
package nl.rd.api.dto.analytics

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Uses the `Moshi` instance only in the field initializers, so each instance is tied to the
 * adapters that `Moshi` supplied when it was built.
 */
@Suppress("unused")
class DtoEventJsonAdapter(moshi: Moshi) : JsonAdapter<DtoEvent>() {

    /**
     * Position is meaningful: `selectName` returns an index into this list, and that index picks
     * the `when` branch, the mask bit and the constructor parameter slot. For example, "screen" at
     * index 15 maps to bit 15 of `mask0`. Some keys differ from the property names: "event_name",
     * "eventType", "eventId", "epaper", "adid" and "gps_adid" feed `name`, `type`, `id`,
     * `isEpaper`, `adId` and `googleAdId`.
     */
    private val jsonNames: JsonReader.Options = JsonReader.Options.of(
        "event_name",
        "eventType",
        "eventId",
        "isLoggedIn",
        "analyticsConsent",
        "functionalConsent",
        "marketingConsent",
        "customerId",
        "customerKSId",
        "hashedEmail",
        "origin",
        "originType",
        "appUserId",
        "oldHarvestUserId",
        "subscriptionType",
        "screen",
        "documentPath",
        "documentLocation",
        "documentReferer",
        "screenResolution",
        "appName",
        "appVersion",
        "deviceType",
        "osName",
        "osVersion",
        "ua",
        "readId",
        "target",
        "playerState",
        "podcastDuration",
        "playbackPosition",
        "pageNumber",
        "pageSection",
        "newsPaperEdition",
        "katern",
        "epaper",
        "adid",
        "gps_adid"
    )

    /**
     * Used for properties the constructor declares non-null; a JSON null read through it is turned
     * into an `unexpectedNull` error by the caller. The trailing string only labels errors if
     * adapter lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )
    /**
     * Primitive `boolean` adapter shared by the three consent flags and `epaper`, all of which are
     * non-null properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "analyticsConsent"
    )
    /**
     * Resolves the same `String` type as `stringAdapter`, but its results are stored without a
     * null check, so JSON null reaches the property as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "customerId"
    )
    /**
     * `target` is decoded by whatever adapter `Moshi` provides for `DtoTarget`; its result is
     * stored without a null check.
     */
    private val targetAdapter: JsonAdapter<DtoTarget> = moshi.adapter(
        DtoTarget::class.java,
        emptySet(),
        "target"
    )
    /**
     * Boxed `Long` so that a JSON null can be held; shared by `podcastDuration` and
     * `playbackPosition`.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "podcastDuration"
    )
    /**
     * Boxed `Int` so that `pageNumber` can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "pageNumber"
    )

    /**
     * Filled on the first decode that needs default values. Two threads may both look it up, and
     * each stores an equivalent constructor, so the race only costs a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DtoEvent>? = null

    /**
     * Each local starts unset so that a missing key can be told apart from a present one. Keys may
     * arrive in any order, and a repeated key overwrites the earlier value. Errors from the `Util`
     * helpers carry both the property name and the JSON key.
     */
    override fun fromJson(reader: JsonReader): DtoEvent {
        var name: String? = null
        var type: String? = null
        var id: String? = null
        var isLoggedIn: String? = null
        var analyticsConsent: Boolean? = null
        var functionalConsent: Boolean? = null
        var marketingConsent: Boolean? = null
        var customerId: String? = null
        var customerKSId: String? = null
        var hashedEmail: String? = null
        var origin: String? = null
        var originType: String? = null
        var appUserId: String? = null
        var oldHarvestUserId: String? = null
        var subscriptionType: String? = null
        var screen: String? = null
        var documentPath: String? = null
        var documentLocation: String? = null
        var documentReferer: String? = null
        var screenResolution: String? = null
        var appName: String? = null
        var appVersion: String? = null
        var deviceType: String? = null
        var osName: String? = null
        var osVersion: String? = null
        var ua: String? = null
        var readId: String? = null
        var target: DtoTarget? = null
        var playerState: String? = null
        var podcastDuration: Long? = null
        var playbackPosition: Long? = null
        var pageNumber: Int? = null
        var pageSection: String? = null
        var newsPaperEdition: String? = null
        var katern: String? = null
        // Starts as `false` rather than null because the reflective path passes it into a
        // primitive `boolean` parameter, which cannot take null. When the key is absent, bit 3 of
        // `mask1` stays set, so the constructor ignores this placeholder.
        var isEpaper: Boolean? = false
        var adId: String? = null
        var googleAdId: String? = null

        reader.beginObject()
        // Every bit starts set, meaning "use the default". Bit i stands for constructor parameter
        // i: `mask0` covers parameters 0–31 and `mask1` covers 32–37. Reading a key clears its
        // bit.
        var mask0 = -1
        var mask1 = -1
        while (reader.hasNext()) {
            // A return of -1 means the key matched no entry in `jsonNames`.
            when (reader.selectName(jsonNames)) {
                // Indices 0–6 have no default and no mask bit. Here an explicit null throws
                // immediately, while a missing key is only detected when the object is built.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "event_name", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "eventType", reader)
                2 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "eventId", reader)
                3 -> isLoggedIn = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isLoggedIn", "isLoggedIn", reader)
                4 -> analyticsConsent = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("analyticsConsent", "analyticsConsent", reader)
                5 -> functionalConsent = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("functionalConsent", "functionalConsent", reader)
                6 -> marketingConsent = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("marketingConsent", "marketingConsent", reader)
                // 128 is 1 shl 7, the bit for index 7. Clearing it makes the JSON value replace
                // the default, even when that value is null.
                7 -> {
                    customerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    customerKSId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    hashedEmail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                // `origin` is non-null but has a default. An explicit null throws, while an absent
                // key leaves bit 10 set and the default is used. The same holds for `originType`,
                // `documentPath`, `documentReferer` and `epaper`.
                10 -> {
                    origin = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("origin", "origin", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    originType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("originType", "originType", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    appUserId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    oldHarvestUserId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    subscriptionType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    screen = nullableStringAdapter.fromJson(reader)
                    // -32769 equals 32768.inv(), which clears bit 15 like the other branches. The
                    // negative literals that follow follow the same pattern for bits 17–30.
                    mask0 = mask0 and (-32769)
                }
                16 -> {
                    documentPath = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("documentPath", "documentPath", reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    documentLocation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (-131073)
                }
                18 -> {
                    documentReferer = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("documentReferer", "documentReferer", reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    screenResolution = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (-524289)
                }
                20 -> {
                    appName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (-1048577)
                }
                21 -> {
                    appVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (-2097153)
                }
                22 -> {
                    deviceType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (-4194305)
                }
                23 -> {
                    osName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (-8388609)
                }
                24 -> {
                    osVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (-16777217)
                }
                25 -> {
                    ua = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (-33554433)
                }
                26 -> {
                    readId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (-67108865)
                }
                27 -> {
                    // There is no null check, so a JSON null leaves `target` null, while the
                    // cleared bit still stops the default from applying.
                    target = targetAdapter.fromJson(reader)
                    mask0 = mask0 and (-134217729)
                }
                28 -> {
                    playerState = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (-268435457)
                }
                29 -> {
                    podcastDuration = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (-536870913)
                }
                30 -> {
                    playbackPosition = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (-1073741825)
                }
                31 -> {
                    pageNumber = nullableIntAdapter.fromJson(reader)
                    // `Integer.MAX_VALUE` has only bit 31 clear, so this clears the sign bit for
                    // index 31.
                    mask0 = mask0 and Integer.MAX_VALUE
                }
                32 -> {
                    pageSection = nullableStringAdapter.fromJson(reader)
                    // Bit numbering restarts in `mask1`: index 32 uses bit 0, and index 37 uses
                    // bit 5 (value 32).
                    mask1 = mask1 and 1.inv()
                }
                33 -> {
                    newsPaperEdition = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 2.inv()
                }
                34 -> {
                    katern = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 4.inv()
                }
                35 -> {
                    // Read from the JSON key "epaper". An explicit null is rejected because the
                    // property is a primitive `boolean`.
                    isEpaper = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isEpaper", "epaper", reader)
                    mask1 = mask1 and 8.inv()
                }
                36 -> {
                    adId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 16.inv()
                }
                37 -> {
                    googleAdId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 32.inv()
                }

                -1 -> {
                    // Both the name and its whole value must be consumed, or the next `selectName`
                    // would land inside the unknown value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 127 means bits 0–6 are still set (the required parameters never clear theirs) and bits
        // 7–31 are cleared. -64 means bits 0–5 of `mask1` are cleared. So this branch runs only
        // when every key from index 7 to 37 appeared. For example, if only "screen" is missing,
        // `mask0` is 127 + 32768 = 32895, and decoding falls through to the reflective path.
        return if (mask0 == 127 && mask1 == -64) {
            // The `as` casts hold here because reaching this branch means those keys were read,
            // and a null in any of them would already have thrown.
            DtoEvent(
                name = name ?: throw Util.missingProperty("name", "event_name", reader),
                type = type ?: throw Util.missingProperty("type", "eventType", reader),
                id = id ?: throw Util.missingProperty("id", "eventId", reader),
                isLoggedIn = isLoggedIn ?: throw Util.missingProperty(
                    "isLoggedIn",
                    "isLoggedIn",
                    reader
                ),
                analyticsConsent = analyticsConsent ?: throw Util.missingProperty(
                    "analyticsConsent",
                    "analyticsConsent",
                    reader
                ),
                functionalConsent = functionalConsent ?: throw Util.missingProperty(
                    "functionalConsent",
                    "functionalConsent",
                    reader
                ),
                marketingConsent = marketingConsent ?: throw Util.missingProperty(
                    "marketingConsent",
                    "marketingConsent",
                    reader
                ),
                customerId = customerId,
                customerKSId = customerKSId,
                hashedEmail = hashedEmail,
                origin = origin as String,
                originType = originType as String,
                appUserId = appUserId,
                oldHarvestUserId = oldHarvestUserId,
                subscriptionType = subscriptionType,
                screen = screen,
                documentPath = documentPath as String,
                documentLocation = documentLocation,
                documentReferer = documentReferer as String,
                screenResolution = screenResolution,
                appName = appName,
                appVersion = appVersion,
                deviceType = deviceType,
                osName = osName,
                osVersion = osVersion,
                ua = ua,
                readId = readId,
                target = target,
                playerState = playerState,
                podcastDuration = podcastDuration,
                playbackPosition = playbackPosition,
                pageNumber = pageNumber,
                pageSection = pageSection,
                newsPaperEdition = newsPaperEdition,
                katern = katern,
                isEpaper = isEpaper as Boolean,
                adId = adId,
                googleAdId = googleAdId
            )
        } else {
            // Looks up Kotlin's defaults constructor: the 38 property types in declaration order,
            // then one `int` mask per 32 parameters, then the marker type. Adding, removing or
            // reordering a property requires changing this list, `jsonNames`, the `when` branches
            // and the arguments below together.
            @Suppress("USELESS_CAST")
            val localConstructor: Constructor<DtoEvent> = this.constructorRef
                ?: DtoEvent::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    DtoTarget::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Required properties still throw `missingProperty` when absent. For every bit left
            // set in the masks, the constructor uses the property's declared default instead of
            // the passed placeholder. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "event_name", reader),
                type ?: throw Util.missingProperty("type", "eventType", reader),
                id ?: throw Util.missingProperty("id", "eventId", reader),
                isLoggedIn ?: throw Util.missingProperty("isLoggedIn", "isLoggedIn", reader),
                analyticsConsent ?: throw Util.missingProperty(
                    "analyticsConsent",
                    "analyticsConsent",
                    reader
                ),
                functionalConsent ?: throw Util.missingProperty(
                    "functionalConsent",
                    "functionalConsent",
                    reader
                ),
                marketingConsent ?: throw Util.missingProperty(
                    "marketingConsent",
                    "marketingConsent",
                    reader
                ),
                customerId, // nullable
                customerKSId, // nullable
                hashedEmail, // nullable
                origin,
                originType,
                appUserId, // nullable
                oldHarvestUserId, // nullable
                subscriptionType, // nullable
                screen, // nullable
                documentPath,
                documentLocation, // nullable
                documentReferer,
                screenResolution, // nullable
                appName, // nullable
                appVersion, // nullable
                deviceType, // nullable
                osName, // nullable
                osVersion, // nullable
                ua, // nullable
                readId, // nullable
                target, // nullable
                playerState, // nullable
                podcastDuration, // nullable
                playbackPosition, // nullable
                pageNumber, // nullable
                pageSection, // nullable
                newsPaperEdition, // nullable
                katern, // nullable
                isEpaper,
                adId, // nullable
                googleAdId, // nullable
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes every property under the same JSON keys that `fromJson` accepts, in `jsonNames`
     * order, so output can be read back by this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: DtoEvent?) {
        // A null `DtoEvent` is refused outright; a caller who needs to write JSON null must wrap
        // the adapter with `nullSafe()`.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("eventType")
        stringAdapter.toJson(writer, value_.type)
        writer.name("eventId")
        stringAdapter.toJson(writer, value_.id)
        writer.name("isLoggedIn")
        stringAdapter.toJson(writer, value_.isLoggedIn)
        writer.name("analyticsConsent")
        booleanAdapter.toJson(writer, value_.analyticsConsent)
        writer.name("functionalConsent")
        booleanAdapter.toJson(writer, value_.functionalConsent)
        writer.name("marketingConsent")
        booleanAdapter.toJson(writer, value_.marketingConsent)
        writer.name("customerId")
        // Nullable properties go through the null-passing adapters. Whether a null member appears
        // in the output depends on the writer's `serializeNulls` setting.
        nullableStringAdapter.toJson(writer, value_.customerId)
        writer.name("customerKSId")
        nullableStringAdapter.toJson(writer, value_.customerKSId)
        writer.name("hashedEmail")
        nullableStringAdapter.toJson(writer, value_.hashedEmail)
        writer.name("origin")
        stringAdapter.toJson(writer, value_.origin)
        writer.name("originType")
        stringAdapter.toJson(writer, value_.originType)
        writer.name("appUserId")
        nullableStringAdapter.toJson(writer, value_.appUserId)
        writer.name("oldHarvestUserId")
        nullableStringAdapter.toJson(writer, value_.oldHarvestUserId)
        writer.name("subscriptionType")
        nullableStringAdapter.toJson(writer, value_.subscriptionType)
        writer.name("screen")
        nullableStringAdapter.toJson(writer, value_.screen)
        writer.name("documentPath")
        stringAdapter.toJson(writer, value_.documentPath)
        writer.name("documentLocation")
        nullableStringAdapter.toJson(writer, value_.documentLocation)
        writer.name("documentReferer")
        stringAdapter.toJson(writer, value_.documentReferer)
        writer.name("screenResolution")
        nullableStringAdapter.toJson(writer, value_.screenResolution)
        writer.name("appName")
        nullableStringAdapter.toJson(writer, value_.appName)
        writer.name("appVersion")
        nullableStringAdapter.toJson(writer, value_.appVersion)
        writer.name("deviceType")
        nullableStringAdapter.toJson(writer, value_.deviceType)
        writer.name("osName")
        nullableStringAdapter.toJson(writer, value_.osName)
        writer.name("osVersion")
        nullableStringAdapter.toJson(writer, value_.osVersion)
        writer.name("ua")
        nullableStringAdapter.toJson(writer, value_.ua)
        writer.name("readId")
        nullableStringAdapter.toJson(writer, value_.readId)
        writer.name("target")
        // `target` is written through the same `DtoTarget` adapter that `fromJson` uses to read
        // it.
        targetAdapter.toJson(writer, value_.target)
        writer.name("playerState")
        nullableStringAdapter.toJson(writer, value_.playerState)
        writer.name("podcastDuration")
        nullableLongAdapter.toJson(writer, value_.podcastDuration)
        writer.name("playbackPosition")
        nullableLongAdapter.toJson(writer, value_.playbackPosition)
        writer.name("pageNumber")
        nullableIntAdapter.toJson(writer, value_.pageNumber)
        writer.name("pageSection")
        nullableStringAdapter.toJson(writer, value_.pageSection)
        writer.name("newsPaperEdition")
        nullableStringAdapter.toJson(writer, value_.newsPaperEdition)
        writer.name("katern")
        nullableStringAdapter.toJson(writer, value_.katern)
        // The property `isEpaper` is written under the key "epaper", matching index 35 in
        // `jsonNames`.
        writer.name("epaper")
        booleanAdapter.toJson(writer, value_.isEpaper)
        writer.name("adid")
        nullableStringAdapter.toJson(writer, value_.adId)
        writer.name("gps_adid")
        nullableStringAdapter.toJson(writer, value_.googleAdId)
        writer.endObject()
    }

    /**
     * Returns a fixed label. The capacity of 30 matches that label's length exactly.
     */
    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(DtoEvent)")
        }
    }
}
