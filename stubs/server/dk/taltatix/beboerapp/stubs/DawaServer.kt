// Replacement of the DAWA address autocomplete (dawa.aws.dk) for tests and local runs; not the real service.
package dk.taltatix.beboerapp.stubs

import com.google.gson.annotations.SerializedName
import java.io.File
import java.text.Collator
import java.util.Locale

/** One address of the data file, in DAWA's Danish field names. */
class DawaAddress(
    var id: String = "", var vejnavn: String = "", var husnr: String = "", var etage: String? = null,
    @SerializedName("dør") var door: String? = null, var supplerendebynavn: String? = null,
    var postnr: String = "", var postnrnavn: String = "",
) {
    /** "vejnavn husnr, etage. dør, [supplerendebynavn, ]postnr postnrnavn", as DAWA writes it. */
    val tekst: String get() {
        val floor = listOfNotNull(etage?.takeIf { it.isNotBlank() }?.let { "$it." }, door?.takeIf { it.isNotBlank() }).joinToString(" ")
        return listOf("$vejnavn $husnr", floor, supplerendebynavn.orEmpty(), "$postnr $postnrnavn").filter { it.isNotBlank() }.joinToString(", ")
    }
}

class DawaAutocompleteResult(val tekst: String, val adresse: DawaAddress)

/**
 * GET /adresser/autocomplete?q=TEXT&side=PAGE&noformat[&fuzzy] on http://127.0.0.1:PORT.
 * Without fuzzy the address text must start with q; with fuzzy every word of q must start a word
 * of the text, in any order, where a word of four letters or more may be one letter off (a letter
 * missing, added or changed). Case is ignored. Pages of 10, side=1 first. No auth.
 */
class DawaServer(port: Int = 0, dataFile: String = DEFAULT_DATA_FILE) : StubHttpServer(port) {
    val addresses: List<DawaAddress> = stubGson.fromJson(File(dataFile).readText(Charsets.UTF_8), Array<DawaAddress>::class.java)
        .sortedWith(compareBy<DawaAddress, String>(Collator.getInstance(Locale("da", "DK"))) { it.vejnavn }.then(compareBy({ it.husnr.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }, { it.husnr },
            { it.etage.orEmpty() }, { it.door.orEmpty() }, { it.postnr })))

    init {
        route("GET", "/adresser/autocomplete", Auth.NONE) { call ->
            val q = normalize(call.query("q").orEmpty())
            val hits = addresses.filter { a ->
                val text = normalize(a.tekst)
                if (call.has("fuzzy")) {
                    val words = words(text)
                    words(q).all { w -> words.any { it.startsWith(w) || w.length >= 4 && (oneOff(w, it) || oneOff(w, it.take(w.length))) } }
                } else text.startsWith(q)
            }
            val page = (call.queryInt("side") ?: 1).coerceAtLeast(1)
            json(hits.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { DawaAutocompleteResult(it.tekst, it) })
        }
    }

    override fun dispatch(call: Call, route: Route): Reply = route.handler(call)

    private fun normalize(s: String) = s.lowercase().trim().replace(Regex("\\s+"), " ")
    private fun words(s: String) = s.split(Regex("[\\s,.]+")).filter { it.isNotEmpty() }

    /** Whether [a] and [b] differ by at most one letter missing, added or changed. */
    private fun oneOff(a: String, b: String): Boolean {
        if (Math.abs(a.length - b.length) > 1) return false
        val head = a.zip(b).takeWhile { (x, y) -> x == y }.size
        return a.drop(head + 1) == b.drop(head + 1) || a.drop(head + 1) == b.drop(head) || a.drop(head) == b.drop(head + 1)
    }

    companion object {
        const val DEFAULT_DATA_FILE = "stubs/server/data/addresses.json"
        const val PAGE_SIZE = 10
    }
}

/** Starts the DAWA replacement on the port in args[0] (default 8081), data file args[1], and prints its URL. */
fun main(args: Array<String>) {
    val server = DawaServer(args.getOrNull(0)?.toInt() ?: 8081, args.getOrNull(1) ?: DawaServer.DEFAULT_DATA_FILE)
    server.start()
    println(server.url)
}
