/*
 * Every request passes through handle, which drops the host segment (and a leading v2 or api),
 * then picks an answer by file suffix, then path prefix, then method and path; any exception
 * becomes a 500 JSON error. On first use, content.json is read with {server} replaced by this
 * server's own URL. Accounts are copied from it into a mutable list, while tokens, bookmarks and
 * posted events live only in memory for the server's lifetime. Whole numbers, which Moshi reads as
 * doubles, are turned back into longs before sending so that ids appear as integers.
 */
package nl.rd.stub

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

/**
 * Stands in for the servers the app talks to: the content (Strapi) API, the account and user data
 * API (ksapi), search, the CDN with the e-paper editions, the interstitial and advert host, the
 * analytics pipeline, the image host, the article web view, the serial story and the puzzles.
 * Reached as http://localhost:PORT/HOST/PATH, which is where nl.rd.api.Hosts points the app's
 * fixed URLs when the system property rd.server is set. Its data is read from stubs/data;
 * images and audio are drawn at request time, edition zips are packed from stubs/data/editions.
 */
class ContentServer(private val data: File, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
    val url: String get() = "http://localhost:${server.address.port}"

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    @Suppress("UNCHECKED_CAST")
    private val content: Map<String, Any?> by lazy {
        json.fromJson(File(data, "content.json").readText().replace("{server}", url)) as Map<String, Any?>
    }
    private val accounts: MutableList<MutableMap<String, Any?>> by lazy {
        list("accounts").map { it.toMutableMap() }.toMutableList()
    }
    private val tokens = ConcurrentHashMap<String, String>()
    private val bookmarks = ConcurrentHashMap<String, MutableSet<Int>>()
    /** The analytics events posted to the pipeline, oldest first. */
    val events = CopyOnWriteArrayList<Map<String, Any?>>()

    fun start(): ContentServer {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                send(exchange, 500, mapOf("status" to 500, "message" to e.toString()))
            }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    @Suppress("UNCHECKED_CAST")
    private fun list(key: String) = content[key] as List<Map<String, Any?>>

    private fun find(key: String, id: Any?) = list(key).firstOrNull { num(it["id"]).toString() == id.toString() }

    private fun num(value: Any?): Any? = if (value is Double && value % 1 == 0.0) value.toLong() else value

    private fun articles() = list("articles").sortedByDescending { it["published_at"] as String }

    private fun articleId(article: Map<String, Any?>) = (article["id"] as Double).toInt()

    @Suppress("UNCHECKED_CAST")
    private fun hasTag(article: Map<String, Any?>, tagId: String) =
        (article["tags"] as List<Map<String, Any?>>?).orEmpty().any { num(it["id"]).toString() == tagId }

    @Suppress("UNCHECKED_CAST")
    private fun categoryOf(article: Map<String, Any?>) = num((article["main_category"] as Map<String, Any?>?)?.get("id")).toString()

    private fun articleItems(articles: List<Map<String, Any?>>) =
        articles.mapIndexed { i, article -> mapOf("id" to i + 1, "article" to article) }

    private fun tag(tag: Map<String, Any?>) =
        tag + ("tags_articles" to articleItems(articles().filter { hasTag(it, num(tag["id"]).toString()) }))

    /** The account the bearer token belongs to, or null. */
    private fun caller(exchange: HttpExchange) =
        tokens[exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ")]

    private fun publicAccount(account: Map<String, Any?>) = account - "password" - "authorizations"

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        // The first segment names the host that the app meant; ksapi's v2/ and the ad hosts' api/
        // are part of their base URLs.
        val segments = exchange.requestURI.rawPath.split('/').drop(2).filter { it.isNotEmpty() }
            .map { URLDecoder.decode(it, "UTF-8") }.let { if (it.firstOrNull() in setOf("v2", "api")) it.drop(1) else it }
        val path = segments.joinToString("/")
        val last = segments.lastOrNull().orEmpty()
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        @Suppress("UNCHECKED_CAST")
        val fields = if (body.isBlank()) emptyMap() else json.fromJson(body) as Map<String, Any?>
        val user = Regex("accounts/([^/]+)/(bookmarks|authorizations).*").matchEntire(path)?.groupValues?.get(1)
        if (user != null && caller(exchange) != user) return send(exchange, 401, error(401, "UNAUTHORIZED"))
        when {
            last.endsWith(".png") || last.endsWith(".jpg") -> sendBytes(exchange, "image/png", png(last))
            last.endsWith(".wav") -> sendBytes(exchange, "audio/wav", wav())
            last.endsWith(".zip") -> {
                val edition = File(data, "editions/" + last.removeSuffix(".zip"))
                if (!edition.isDirectory) send(exchange, 404, error(404, "NOT_FOUND")) else sendBytes(exchange, "application/zip", zip(edition))
            }
            segments.firstOrNull() == "appview" -> {
                val article = find("articles", segments.getOrNull(1))
                    ?: return sendBytes(exchange, "text/html", html("notfound.html"), 404)
                sendBytes(exchange, "text/html", html("appview.html").toString(Charsets.UTF_8)
                    .replace("{title}", article["title"] as String).replace("{body}", article["main_body"] as String? ?: "")
                    .toByteArray())
            }
            path.startsWith("paper/vervolgverhaal") -> sendBytes(exchange, "text/html", html("serial.html"))
            path.startsWith("iframe/") -> sendBytes(exchange, "text/html", html("puzzle.html"))
            last.startsWith("deliver-") -> sendBytes(exchange, "text/html", html("advert.html"))
            method == "GET" && path == "pages" -> send(exchange, 200, content["pages"])
            method == "GET" && path == "articles" -> send(exchange, 200, articles()
                .filter { query["tags"] == null || hasTag(it, query["tags"]!!) }
                .filter { query["main_category"] == null || categoryOf(it) == query["main_category"] }
                .filter { query["type"] == null || it["type"] == query["type"] }
                .drop(query["_start"]?.toInt() ?: 0).take(query["_limit"]?.toInt() ?: 100))
            method == "GET" && path == "articles/latest" -> send(exchange, 200, articles().take(10))
            method == "GET" && segments.size == 2 && segments[0] in setOf("articles", "tags", "tag-pages", "queues", "teaser-queues") -> {
                val key = mapOf("articles" to "articles", "tags" to "tags", "tag-pages" to "tagPages", "queues" to "queues", "teaser-queues" to "teaserQueues")[segments[0]]!!
                val found = find(key, segments[1]) ?: return send(exchange, 404, error(404, "NOT_FOUND"))
                send(exchange, 200, when (key) {
                    "tags" -> tag(found)
                    "tagPages" -> @Suppress("UNCHECKED_CAST") (found + ("tag_pages" to (found["tag_pages"] as List<Map<String, Any?>>)
                        .map { it + ("tag" to tag(find("tags", num(it["tag"]))!!)) }))
                    "queues" -> found + ("article_queue_item" to articleItems(articles().filter { categoryOf(it) == num(found["category"]).toString() }))
                    else -> found
                })
            }
            method == "GET" && path == "service-message" -> send(exchange, 200, content["serviceMessage"])
            method == "GET" && path == "interstitial" -> send(exchange, 200, content["interstitial"])
            method == "GET" && path == "newspapers" -> send(exchange, 200, content["newspapers"])
            method == "GET" && path == "search" -> {
                val q = query["q"].orEmpty().lowercase()
                @Suppress("UNCHECKED_CAST")
                val hits = articles().filter { "${it["title"]} ${it["lead_text"]}".lowercase().contains(q) }
                    .drop(query["offset"]?.toInt() ?: 0).take(10)
                    .map { mapOf("_source" to it + ("main_category" to (it["main_category"] as Map<String, Any?>?)?.get("name"))) }
                send(exchange, 200, mapOf("result" to hits))
            }
            method == "POST" && path == "login" -> {
                val account = accounts.firstOrNull { it["email"] == fields["email"] && it["password"] == fields["password"] }
                    ?: return send(exchange, 403, error(403, "INVALID_CREDENTIALS"))
                val token = UUID.randomUUID().toString()
                tokens[token] = account["id"] as String
                send(exchange, 200, mapOf("accounts" to listOf(publicAccount(account) + ("token" to token))))
            }
            method == "POST" && path == "refresh-token" -> {
                if (caller(exchange) == null || caller(exchange) != fields["id"]) return send(exchange, 401, error(401, "UNAUTHORIZED"))
                val token = UUID.randomUUID().toString()
                tokens.remove(exchange.requestHeaders.getFirst("Authorization").removePrefix("Bearer "))
                tokens[token] = fields["id"] as String
                send(exchange, 200, mapOf("token" to token))
            }
            method == "GET" && path == "accounts" -> {
                val account = accounts.firstOrNull { it["email"] == query["email"] } ?: return send(exchange, 404, error(404, "NOT_FOUND"))
                send(exchange, 200, mapOf("accounts" to listOf(publicAccount(account))))
            }
            method == "POST" && path == "accounts" -> {
                @Suppress("UNCHECKED_CAST")
                val login = fields["account"] as Map<String, Any?>
                if (accounts.any { it["email"] == login["email"] }) return send(exchange, 400, error(400, "ACCOUNT_EXISTS"))
                accounts += mutableMapOf("id" to UUID.randomUUID().toString(), "email" to login["email"],
                    "password" to exchange.requestHeaders.getFirst("password"), "firstname" to fields["firstname"],
                    "middlename" to fields["middlename"], "lastname" to fields["lastname"],
                    // A new account has no subscription: no access to the site, e-paper, app or serial story.
                    "authorizations" to mapOf("authorizations" to mapOf("rd.nl" to listOf("site", "epaper", "app", "sequel")
                        .associateWith { emptyList<String>() }, "preferences" to emptyList<Any>()), "subscr_codes" to null))
                send(exchange, 200, null)
            }
            method == "POST" && (path == "password-reset" || path.endsWith("/verify-email")) -> {
                val email = if (path == "password-reset") fields["email"] else segments[1]
                if (accounts.any { it["email"] == email }) send(exchange, 200, null) else send(exchange, 404, error(404, "NOT_FOUND"))
            }
            method == "GET" && path.endsWith("/authorizations") -> {
                val account = accounts.first { it["id"] == user }
                send(exchange, 200, account["authorizations"])
            }
            user != null && segments.size >= 3 -> {
                val saved = bookmarks.getOrPut(user) { mutableSetOf() }
                val article = segments.getOrNull(3)?.let { id -> find("articles", id) }
                when {
                    method == "GET" && segments.size == 3 -> send(exchange, 200, mapOf("articles" to saved.map { mapOf("id" to it) }))
                    method == "GET" && segments[3] == "articles" ->
                        send(exchange, 200, mapOf("articles" to articles().filter { articleId(it) in saved }))
                    article == null -> send(exchange, 404, error(404, "NOT_FOUND"))
                    method == "PUT" -> send(exchange, 200, null).also { saved += articleId(article) }
                    method == "DELETE" -> send(exchange, 200, null).also { saved -= articleId(article) }
                    else -> send(exchange, 404, error(404, "NOT_FOUND"))
                }
            }
            method == "POST" && path == "events" -> { events.add(fields); send(exchange, 200, null) }
            else -> send(exchange, 404, error(404, "NOT_FOUND"))
        }
    }

    private fun error(status: Int, code: String) = mapOf("status" to status, "errorCode" to code, "message" to code)

    private fun html(name: String) = File(data, "html/$name").readBytes()

    /** Answers with the value as JSON; with none, an empty object (Retrofit's Unit calls need a body). */
    private fun send(exchange: HttpExchange, status: Int, value: Any?) =
        sendBytes(exchange, "application/json", json.toJson(normalize(value ?: emptyMap<String, Any>())).toByteArray(), status)

    private fun normalize(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.mapValues { normalize(it.value) }
        is List<*> -> value.map { normalize(it) }
        else -> num(value)
    }

    private fun sendBytes(exchange: HttpExchange, type: String, bytes: ByteArray, status: Int = 200) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** An image in a colour of its own name: small, or as large as asked (an edition's pages). */
    private fun png(name: String, width: Int = 40, height: Int = 30): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color(name.hashCode() and 0xffffff)
        g.fillRect(0, 0, width, height)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** One second of a 440 Hz tone, 8 kHz 8-bit mono. */
    private fun wav(): ByteArray {
        val samples = ByteArray(8000) { (128 + 60 * Math.sin(2 * Math.PI * 440 * it / 8000)).toInt().toByte() }
        val out = ByteArrayOutputStream()
        fun int(v: Int, n: Int) = repeat(n) { out.write(v shr (8 * it) and 0xff) }
        out.write("RIFF".toByteArray()); int(36 + samples.size, 4); out.write("WAVEfmt ".toByteArray())
        int(16, 4); int(1, 2); int(1, 2); int(8000, 4); int(8000, 4); int(1, 2); int(8, 2)
        out.write("data".toByteArray()); int(samples.size, 4); out.write(samples)
        return out.toByteArray()
    }

    /**
     * The edition's index.json with a drawn image for each page image it names (a newspaper page's
     * portrait proportions) and, for each frame, its file from the edition's folder and its images.
     */
    @Suppress("UNCHECKED_CAST")
    private fun zip(edition: File): ByteArray {
        val index = File(edition, "index.json")
        val pages = (json.fromJson(index.readText()) as Map<String, Any?>)["pages"] as List<Map<String, Any?>>
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            // Like most archives, it lists its folders as entries of their own.
            listOf("pages/", "frames/", "images/").forEach { zip.putNextEntry(ZipEntry(it)) }
            zip.putNextEntry(ZipEntry("index.json"))
            zip.write(index.readBytes())
            pages.flatMap { it["images"] as List<Map<String, Any?>> }.forEach {
                zip.putNextEntry(ZipEntry(it["href"] as String))
                zip.write(png(it["href"] as String, 800, 1200))
            }
            pages.flatMap { it["frames"] as List<Map<String, Any?>> }.forEach { frame ->
                File(edition, frame["rel"] as String).takeIf { it.isFile }?.let {
                    zip.putNextEntry(ZipEntry(frame["rel"] as String))
                    zip.write(it.readBytes())
                }
                (frame["images"] as List<Map<String, Any?>>).forEach {
                    zip.putNextEntry(ZipEntry(it["rel"] as String))
                    zip.write(png(it["rel"] as String))
                }
            }
        }
        return out.toByteArray()
    }
}

/** Starts the server on the port given (8080 by default) with the data in stubs/data. */
fun main(args: Array<String>) {
    val server = ContentServer(File("stubs/data"), args.firstOrNull()?.toInt() ?: 8080).start()
    println("Content server at ${server.url}; run the app with -Drd.server=${server.url}")
}
