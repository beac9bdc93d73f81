/*
 * Stand-in for the page decorator's capture tags (namespace sitemesh): each writes the captured
 * part of the page as the plain element it stands for, with no layout applied.
 */
import static org.codehaus.groovy.grails.web.pages.GroovyPage.attributes

class SitemeshTagLib {
    static namespace = 'sitemesh'

    def captureHead = { attrs, body -> out << "<head>${body()}</head>" }

    def captureBody = { attrs, body -> out << "<body${attributes(attrs)}>${body()}</body>" }

    def captureTitle = { attrs, body -> out << body() }

    def wrapTitleTag = { attrs, body -> out << "<title>${body()}</title>" }

    def captureMeta = { attrs, body -> out << "<meta${attributes([name: attrs.name, content: attrs.content])}/>" }
}
