package deeplink

/**
 * Lists the section names joined into Destination's section pattern; only these names match there
 * before the general slug rule applies.
 */
object NewsSections {
    val sectionNames = listOf(
        "laatste-nieuws",
        "kerk-religie",
        "opinie",
        "binnenland",
        "politiek",
        "buitenland",
        "economie",
        "koninklijk-huis",
        "muziek",
        "cultuur-boeken",
        "mens-samenleving",
        "consument",
        "groen-duurzaamheid",
        "wetenschap-techniek",
        "gezondheid",
        "geschiedenis",
        "onderwijs-opvoeding",
        "video",
    )
}
