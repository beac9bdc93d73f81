/*
 * Stand-in for the web framework's own tag library (namespace g), with only the tags the pages
 * call, each writing plain HTML computed from its attributes.
 */
import static org.codehaus.groovy.grails.web.pages.GroovyPage.attributes
import static org.codehaus.groovy.grails.web.pages.GroovyPage.escape

class GTagLib {
    static namespace = 'g'

    def select = { attrs, body ->
        List keys = attrs.keys as List
        out << "<select${attributes(attrs, 'from', 'keys', 'optionKey', 'optionValue', 'value', 'noSelection')}>"
        attrs.noSelection?.each { key, label -> out << "<option value=\"${escape(key)}\">${escape(label)}</option>" }
        (attrs.from as List).eachWithIndex { item, i ->
            Object key = keys ? keys[i] : attrs.optionKey ? item[attrs.optionKey] : item
            Object text = attrs.optionValue ? item[attrs.optionValue] : item
            String selected = attrs.value != null && key.toString() == attrs.value.toString() ? ' selected="selected"' : ''
            out << "<option value=\"${escape(key)}\"$selected>${escape(text)}</option>"
        }
        out << '</select>'
    }

    def textField = { attrs, body -> out << "<input type=\"text\"${attributes(attrs)}/>" }

    /**
     * Only the checkbox input is written, whereas Grails' checkBox also writes a hidden field
     * named _ plus the name.
     */
    def checkBox = { attrs, body ->
        out << "<input type=\"checkbox\"${attributes(attrs, 'value')}${attrs.value ? ' checked="checked"' : ''}/>"
    }

    def hiddenField = { attrs, body -> out << "<input type=\"hidden\"${attributes(attrs)}/>" }

    def form = { attrs, body ->
        String action = createLink(controller: attrs.controller, action: attrs.action)
        out << "<form action=\"${escape(action)}\" method=\"post\"${attributes(attrs, 'controller', 'action')}>${body()}</form>"
    }

    def link = { attrs, body ->
        String href = createLink(controller: attrs.controller, action: attrs.action, params: attrs.params)
        out << "<a href=\"${escape(href)}\"${attributes(attrs, 'controller', 'action', 'params')}>${body()}</a>"
    }

    def set = { attrs, body -> getBinding().setVariable(attrs.var, attrs.value) }

    def javascript = { attrs, body -> out << "<script src=\"/js/${escape(attrs.library)}.js\"></script>" }

    /**
     * The template's text is written as is, not run as a GSP with a model, unlike Grails' render.
     */
    def render = { attrs, body ->
        List<String> path = attrs.template.tokenize('/')
        String file = 'views/' + (path[0..<-1] + "_${path[-1]}.gsp").join('/')
        URL template = GTagLib.classLoader.getResource(file)
        if (template == null) throw new IllegalStateException("missing template $file")
        out << template.getText('UTF-8')
    }
}
