/*
 * Exercises the tv tags through the older taxon list page. Each test's map overrides a small
 * default model. The pagination block is cut out of the page and compared whole, and each rank's
 * plural is looked for in the heading text.
 */
import org.junit.Test

import static org.junit.Assert.*

/** The tv tags as the 2014 taxon list page calls them; toObjectLiteral and splitFamilyCaab are checked with their pages. */
class TvTagLibTest {
    private static String render(Map model) {
        RenderPage.render('gsp_expert_taxonlist_gsp', [rank: 'family', start: 0, pageSize: 10, total: 5,
                query: 'fishGroup=sharks', list: []] + model)
    }

    private static String pagination(String html) { html.find(/(?s)<div class="pagination">(.*?)<\/div>/) { it[1] } }

    @Test
    void 'paginate links the other pages and marks the current one'() {
        // start and pageSize arrive as strings and paginate casts them. (25+9) intdiv 10 gives 3
        // pages and 10 intdiv 10 gives current page 1. The query's own start and pageSize are
        // dropped before new ones are added.
        String html = pagination(render(start: '10', pageSize: '10', total: 25, query: 'fishGroup=sharks&start=10&pageSize=10'))
        assertEquals '<a href="?fishGroup=sharks&amp;start=0&amp;pageSize=10" class="prevLink">Previous</a> ' +
                '<a href="?fishGroup=sharks&amp;start=0&amp;pageSize=10" class="step">1</a> ' +
                '<span class="currentStep">2</span> ' +
                '<a href="?fishGroup=sharks&amp;start=20&amp;pageSize=10" class="step">3</a> ' +
                '<a href="?fishGroup=sharks&amp;start=20&amp;pageSize=10" class="nextLink">Next</a>', html.trim()
        // With the default total of 5 under a pageSize of 10, the tag writes nothing.
        assertEquals '', pagination(render([:])).trim()
    }

    @Test
    void 'pluraliseRank names the rank in the plural'() {
        // order has no entry in the plural table, so it falls back to the rank plus s.
        [family: 'families', genus: 'genera', species: 'species', order: 'orders'].each { rank, plural ->
            assertTrue rank, render(rank: rank).contains("<span>$plural</span>: 5 $plural")
        }
    }
}
