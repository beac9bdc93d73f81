/*
 * Renders the compiled search index page through RenderPage with one fixed model and checks its
 * HTML by substring. The first test adds a summary and looks for the counts, the explorer link,
 * the escaped query description, the selected options and the localities literal. The second also
 * passes a search error and expects that error, escaped, in place of both counts.
 */
import org.junit.Test

import static org.junit.Assert.*

class SearchPageTest {
    // Map addition lets a test's extra entries replace base entries with the same key, as the
    // second test does when it adds searchError.
    private static String render(Map extra) {
        RenderPage.render('gsp_expert_searchindex_gsp', [
                criteria: [imcra: 'Tasmanian Shelf', myLayerPid: 'ml1', queryDescription: 'Sharks & <rays>'],
                bathomeValues: ['coastal/shallow water (0-40m)', 'shelf (40-200m)'],
                fishGroups: [display: ['Sharks'], keys: ['sharks']], allFamilies: ['Carcharhinidae'],
                myLayer: [[pid: 'ml1', name: 'My bay']], imcras: [[pid: 'im1', name: 'Central'], [pid: 'im2', name: 'Tasmanian Shelf']],
                localities: [Sydney: [lat: -33.9]], key: 'k42'] + extra)
    }

    @Test
    void 'a summary shows the counts, the explorer links and the chosen criteria'() {
        String html = render(summary: [total: 42, familyCount: 7])
        assertTrue html.contains('<span id="total">42</span>')
        assertTrue html.contains('<span id="familyCount">7</span>')
        assertTrue html.contains('href="http://localhost:8081/explorer/species?key=k42"')
        assertTrue html.contains('Sharks &amp; &lt;rays&gt;')
        // criteria.imcra holds a name rather than a pid, so the option is chosen by name:
        // Tasmanian Shelf (im2) is selected and Central is not.
        assertTrue html.contains('<option value="Tasmanian Shelf" id="im2" selected=\'selected\'>')
        assertTrue html.contains('<option value="Central" id="im1" >')
        assertTrue html.contains('<option value="ml1" id="ml1" selected=\'selected\'>My bay</option>')
        assertTrue html.contains('<option value="coastal/shallow water (0-40m)" selected="selected">')
        // The localities map must come out as a JSON object literal assigned to a script variable.
        assertTrue html.contains('var localities = {"Sydney":{"lat":-33.9}};')
    }

    @Test
    void 'a search error is shown escaped in place of the summary'() {
        String html = render(searchError: 'No <area> given', summary: [total: 42, familyCount: 7])
        assertTrue html.contains('No &lt;area&gt; given')
        assertFalse html.contains('id="total"')
        assertFalse html.contains('id="familyCount"')
    }
}
