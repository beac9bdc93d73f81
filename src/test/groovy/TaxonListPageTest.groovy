/*
 * Renders the taxon list page in its two compiled forms from lists of families and checks the HTML
 * by substring and by counting occurrences. One form is in the default package and the other is in
 * package unnamed. The older form takes a query string and CAABCode. The later form takes
 * caabCode, plus a key and a sort order that must survive into the genus and paging links.
 */
import org.junit.Test

import static org.junit.Assert.*

class TaxonListPageTest {
    // Genus i gets guid gi and speciesCount i, so genera(3) gives three genera with counts 1 to 3.
    private static List genera(int n) { (1..n).collect { [name: "Genus$it", guid: "g$it", speciesCount: it] } }

    private static String render2014(List list) {
        RenderPage.render('gsp_expert_taxonlist_gsp',
                [rank: 'family', start: 0, pageSize: 10, total: list.size(), query: 'fishGroup=sharks', list: list])
    }

    private static String renderLater(List list, Map extra = [:]) {
        RenderPage.render('unnamed.gsp_expert_taxonlist_gsp', [rank: 'family', key: 'k42', sortBy: 'common',
                sortOrder: 'reverse', start: 0, pageSize: 10, total: list.size(), list: list] + extra)
    }

    // Pattern.quote makes the text match literally, so characters such as . or ( in it are not
    // read as regex syntax.
    private static int count(String html, String text) { html.findAll(java.util.regex.Pattern.quote(text)).size() }

    @Test
    void 'the 2014 list shows names, CAAB pieces, credits and genera two to a row'() {
        String html = render2014([
                [name: 'Carcharhinidae', guid: 'f1', common: 'Whalers <sharks>', CAABCode: '37018000',
                 image: [repo: 'http://img/1.jpg', creator: 'A. Diver'], genera: genera(3)],
                [name: 'Dasyatidae', guid: 'f2', common: 'null', CAABCode: '37035000', image: [title: 'Untitled ray']]])
        assertTrue html.contains('Whalers &lt;sharks&gt;')
        // A common name that is the string null must not be printed.
        assertFalse html.contains('>null<')
        // Characters 0-1 and 4-5 of 37018000 are 37 and 80; those of 37035000 are 37 and 50.
        assertTrue html.contains('<span>37</span> <span>80</span>')
        assertTrue html.contains('<span>37</span> <span>50</span>')
        assertEquals 1, count(html, 'http://img/1.jpg')
        assertTrue html.contains('A. Diver')
        assertFalse html.contains('Untitled ray')
        // Three genera at two to a row make two rows. The second family has no genera and adds no
        // rows.
        assertEquals 2, count(html, '<div class="row">')
    }

    @Test
    void 'the later list shows images or the placeholder and links each genus'() {
        List names = ['Galeocerdo', 'Carcharhinusa', 'Carcharhinusab', 'Carcharhinusabcde', 'Carcharhinusabcdef']
        String html = renderLater([
                [name: 'Carcharhinidae', guid: 'f1', caabCode: '37018000', image: [largeImageUrl: 'http://img/1.jpg'],
                 genera: names.collect { [name: it, speciesCount: 1] }],
                [name: 'Dasyatidae', guid: 'f2', caabCode: '37035000']])
        assertTrue html.contains('src="http://img/1.jpg"')
        assertEquals 1, count(html, '/assets/no-image.png')
        assertTrue html.contains('<span>37 80</span>')
        assertEquals 2, count(html, '<div class="row">')
        // Name lengths pin the class thresholds: Galeocerdo (10) and Carcharhinusa (13) get an
        // empty class, names of 14 and 17 characters get tight, and one of 18 gets tight
        // veryTight.
        assertEquals 2, count(html, '<span class="">')
        assertTrue html.contains('<span class="tight">Carcharhinusab</span>')
        assertTrue html.contains('<span class="tight">Carcharhinusabcde</span>')
        assertTrue html.contains('<span class="tight veryTight">Carcharhinusabcdef</span>')
        // The genus link carries the key and the genus name, with its & escaped inside the
        // attribute.
        assertTrue html.contains('href="/taxon/species?key=k42&amp;genus=Galeocerdo"')
    }

    @Test
    void 'the later list pages keep key and sort order'() {
        // A total of 25 at a pageSize of 10 makes three pages, so the page shows a link to a page
        // starting at 10.
        String html = renderLater([[name: 'Dasyatidae', guid: 'f2']], [total: 25])
        // The kept parameters come in model order (key, sortBy, sortOrder) before the new start
        // and pageSize.
        assertTrue html.contains('href="?key=k42&amp;sortBy=common&amp;sortOrder=reverse&amp;start=10&amp;pageSize=10"')
    }
}
