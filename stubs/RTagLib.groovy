/*
 * Stand-in for the resources plugin's tags (namespace r): modules are not bundled here, so
 * require and layoutResources write nothing, and img writes a plain image.
 */
import static org.codehaus.groovy.grails.web.pages.GroovyPage.attributes
import static org.codehaus.groovy.grails.web.pages.GroovyPage.escape

class RTagLib {
    static namespace = 'r'

    def require = { attrs, body -> }

    def layoutResources = { attrs, body -> }

    def img = { attrs, body -> out << "<img src=\"${escape(attrs.uri)}\"${attributes(attrs, 'uri')}/>" }
}
