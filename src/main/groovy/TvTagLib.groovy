import groovy.json.JsonOutput

/*
 * The project's own tags (namespace tv) for the taxon list and search pages.
 */
class TvTagLib {
    static namespace = 'tv'

    private static final Map PLURAL_RANKS = [family: 'families', genus: 'genera', species: 'species', class: 'classes']

    /**
     * Paging links for a list: start, pageSize and total, with the current query kept either as
     * a query string (query) or as a map (params). Writes nothing when everything fits one page.
     */
    def paginate = { attrs ->
        int start = (attrs.start ?: 0) as int
        int pageSize = attrs.pageSize as int
        int total = (attrs.total ?: 0) as int
        if (total <= pageSize) return
        List<String> kept
        if (attrs.params != null) {
            kept = ((Map) attrs.params).findAll { it.value != null }.collect { k, v ->
                URLEncoder.encode(k.toString(), 'UTF-8') + '=' + URLEncoder.encode(v.toString(), 'UTF-8')
            }
        } else {
            kept = (attrs.query ?: '').toString().tokenize('&').findAll { !(it =~ /^(start|pageSize)=/) }
        }
        Closure href = { int page -> ('?' + (kept + ["start=${page * pageSize}", "pageSize=$pageSize"]).join('&')).encodeAsHTML() }
        int pages = (total + pageSize - 1).intdiv(pageSize)
        int current = Math.min(start.intdiv(pageSize), pages - 1)
        if (current > 0) out << "<a href=\"${href(current - 1)}\" class=\"prevLink\">Previous</a> "
        (0..<pages).each { int page ->
            out << (page == current ? "<span class=\"currentStep\">${page + 1}</span> " : "<a href=\"${href(page)}\" class=\"step\">${page + 1}</a> ")
        }
        if (current < pages - 1) out << "<a href=\"${href(current + 1)}\" class=\"nextLink\">Next</a>"
    }

    /** The rank word in the plural. */
    def pluraliseRank = { attrs ->
        String rank = attrs.rank
        out << (PLURAL_RANKS[rank] ?: rank + 's')
    }

    /** obj as a JavaScript object literal. */
    def toObjectLiteral = { attrs -> out << JsonOutput.toJson(attrs.obj) }

    /** A CAAB code's pieces: characters 0-1 and 4-5, with a space between. */
    def splitFamilyCaab = { attrs ->
        String caab = attrs.caab
        out << caab[0..1] + ' ' + caab[4..5]
    }
}
