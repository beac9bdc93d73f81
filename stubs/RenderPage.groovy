/*
 * Stand-in for the web framework's page loading: renders one precompiled page from a JSON model
 * and prints the HTML to standard output.
 * Usage: RenderPage PAGE_CLASS MODEL.json
 */
import groovy.json.JsonSlurper
import org.codehaus.groovy.grails.web.pages.GroovyPage

class RenderPage {
    static void main(String[] args) {
        if (args.length != 2) {
            System.err.println('usage: RenderPage PAGE_CLASS MODEL.json')
            System.exit(2)
        }
        print render(args[0], (Map) new JsonSlurper().parse(new File(args[1]), 'UTF-8'))
    }

    /** Binds the model to a new instance of the page class and returns the page it renders. */
    static String render(String pageClass, Map model) {
        GroovyPage page = (GroovyPage) Class.forName(pageClass).newInstance()
        page.setBinding(new Binding(model))
        page.render()
    }
}
