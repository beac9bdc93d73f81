/*
 * Stand-in for the asset pipeline plugin's tags (namespace asset): plain links to files under
 * /assets, with no bundling or digests.
 */
import static org.codehaus.groovy.grails.web.pages.GroovyPage.attributes
import static org.codehaus.groovy.grails.web.pages.GroovyPage.escape

class AssetTagLib {
    static namespace = 'asset'

    def stylesheet = { attrs, body -> out << "<link rel=\"stylesheet\" href=\"/assets/${escape(attrs.src)}.css\"/>" }

    def javascript = { attrs, body -> out << "<script src=\"/assets/${escape(attrs.src)}.js\"></script>" }

    def image = { attrs, body -> out << "<img src=\"/assets/${escape(attrs.src)}\"${attributes(attrs, 'src')}/>" }

    def script = { attrs, body -> out << "<script type=\"text/javascript\">${body()}</script>" }
}
