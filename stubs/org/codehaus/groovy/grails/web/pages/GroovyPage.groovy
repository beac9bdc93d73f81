/*
 * Stand-in for the web framework's precompiled page base class, which loads and hosts the
 * project's GSP views. It keeps only what the pages call: output capture, static HTML parts,
 * tag bodies and tag calls, resource and link URLs, and the page's property lookup.
 */
package org.codehaus.groovy.grails.web.pages

abstract class GroovyPage extends Script {
    private static final Map<Class, Map<Integer, String>> HTML_PARTS = [:]
    private static final Map<String, Object> TAG_LIBS = [:]

    static {
        // encodeAsHTML is added only to String here, while Grails gives codec methods such as
        // encodeAsHTML to every object.
        String.metaClass.encodeAsHTML = { -> escape(delegate) }
    }

    protected Map jspTags
    private final List<StringWriter> buffers = [new StringWriter()]
    private final Map<Integer, Closure> bodies = [:]
    private final Writer out = new PageWriter(this, false)
    private final Writer expressionOut = new PageWriter(this, codec('EXPRESSION_CODEC') == 'html')
    private Object grailsApplication

    abstract String getGroovyPageFileName()

    Writer getOut() { out }

    Writer getExpressionOut() { expressionOut }

    void registerSitemeshPreprocessMode() {}

    /** Runs the page and returns the HTML it wrote. */
    String render() {
        run()
        buffers[0].toString()
    }

    Object getProperty(String name) {
        Map vars = getBinding().variables
        if (vars.containsKey(name)) return vars[name]
        switch (name) {
            case 'out': return out
            // params is always an empty map here, where Grails gives the request's parameters.
            case 'params': return [:]
            case 'grailsApplication':
                if (grailsApplication == null) {
                    grailsApplication = [config: new ConfigSlurper().parse(GroovyPage.getResource('/Config.groovy'))]
                }
                return grailsApplication
        }
        Object lib = tagLib(name)
        lib == null ? null : new TagNamespace(this, name)
    }

    void printHtmlPart(int n) {
        Map<Integer, String> parts
        synchronized (HTML_PARTS) {
            parts = HTML_PARTS[getClass()]
            if (parts == null) HTML_PARTS[getClass()] = parts = readParts()
        }
        if (!parts.containsKey(n)) throw new IllegalStateException("${getClass().name} has no static HTML part $n")
        out.write(parts[n])
    }

    void createTagBody(int n, Closure body) { bodies[n] = body }

    void createClosureForHtmlPart(int part, int n) { bodies[n] = { -> printHtmlPart(part) } }

    void invokeTag(String tag, String namespace, int line, Map attrs, int body) {
        Closure c = bodies[body]
        Closure bodyClosure = body < 0 ? null : { -> capture(c) }
        out.write(callTag(namespace, tag, attrs, bodyClosure))
    }

    /** Runs a tag of a namespace and returns what it wrote. */
    String callTag(String namespace, String tag, Map attrs, Closure body) {
        Closure c = ((Closure) tagLib(namespace)."$tag").clone()
        c.delegate = this
        capture { c.maximumNumberOfParameters > 1 ? c(attrs, body) : c(attrs) }
    }

    /**
     * Builds /dir/file with no context path, whereas Grails' resource puts the application's
     * context path in front.
     */
    String resource(Map attrs) { "/${attrs.dir}/${attrs.file}" }

    String createLink(Map attrs = [:]) {
        List<String> path = getGroovyPageFileName().tokenize('/')
        String url = "/${attrs.controller ?: path[-2]}/${attrs.action ?: 'index'}"
        String query = ((Map) attrs.params ?: [:]).findAll { it.value != null }.collect { k, v ->
            URLEncoder.encode(k.toString(), 'UTF-8') + '=' + URLEncoder.encode(v.toString(), 'UTF-8')
        }.join('&')
        query ? "$url?$query" : url
    }

    static String escape(Object value) {
        value.toString().replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;')
                .replace('"', '&quot;').replace("'", '&#39;')
    }

    /** Writes attributes as ` name="value"`, escaped, leaving out null values and the names skipped. */
    static String attributes(Map attrs, String... skip) {
        attrs.findAll { it.value != null && !(it.key in skip) }.collect { k, v -> " $k=\"${escape(v)}\"" }.join('')
    }

    String capture(Closure c) {
        StringWriter buffer = new StringWriter()
        buffers << buffer
        try {
            c()
        } finally {
            buffers.remove(buffers.size() - 1)
        }
        buffer.toString()
    }

    Writer currentBuffer() { buffers[-1] }

    private String codec(String field) {
        try {
            getClass().getField(field).get(null)
        } catch (NoSuchFieldException ignored) {
            'none'
        }
    }

    private Object tagLib(String namespace) {
        synchronized (TAG_LIBS) {
            if (!TAG_LIBS.containsKey(namespace)) {
                try {
                    TAG_LIBS[namespace] = getClass().classLoader.loadClass(namespace.capitalize() + 'TagLib').newInstance()
                } catch (ClassNotFoundException ignored) {
                    TAG_LIBS[namespace] = null
                }
            }
            TAG_LIBS[namespace]
        }
    }

    private Map<Integer, String> readParts() {
        String file = getClass().name.replace('.', '/') + '.html'
        InputStream stream = getClass().classLoader.getResourceAsStream(file)
        if (stream == null) throw new IllegalStateException("missing static HTML parts file $file")
        Map<Integer, List<String>> parts = [:]
        List<String> current = null
        stream.getText('UTF-8').eachLine { String line ->
            def marker = line =~ /^@@(\d+)$/
            if (marker) {
                parts[marker.group(1) as int] = current = []
            } else if (current != null) {
                current << line
            }
        }
        parts.collectEntries { n, lines -> [n, lines.join('\n')] }
    }
}

/** Writes into the page's current capture buffer, HTML-escaping printed values when asked. */
class PageWriter extends Writer {
    private final GroovyPage page
    private final boolean html

    PageWriter(GroovyPage page, boolean html) {
        this.page = page
        this.html = html
    }

    void print(Object value) {
        if (value != null) write(html ? GroovyPage.escape(value) : value.toString())
    }

    void write(char[] chars, int offset, int length) { page.currentBuffer().write(chars, offset, length) }

    void flush() {}

    void close() {}
}

/** A tag namespace as a page property: each method call runs that tag and returns its output. */
class TagNamespace {
    private final GroovyPage page
    private final String namespace

    TagNamespace(GroovyPage page, String namespace) {
        this.page = page
        this.namespace = namespace
    }

    Object methodMissing(String tag, Object args) {
        Object[] list = (Object[]) args
        page.callTag(namespace, tag, list ? (Map) list[0] : [:], null)
    }
}
