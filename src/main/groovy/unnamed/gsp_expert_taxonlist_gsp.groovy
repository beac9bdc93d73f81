/*
 * Renders an HTML page that lists taxa at one rank, showing each taxon's image, its common name
 * and CAAB code, and a grid of its genera, for a Sitemesh layout. run writes fixed HTML fragments
 * by index with printHtmlPart and mixes in expression values and tag calls. It first captures the
 * head (title, breadcrumb and layout meta, stylesheets, script), then the body. The body reads
 * model values such as rank, list, key, start, pageSize, total, sortBy and sortOrder. Inside the
 * taxon loop, variables set by g:set are read by later prints in the same pass.
 */
package unnamed

import org.grails.gsp.GroovyPage

class gsp_expert_taxonlist_gsp extends GroovyPage {
/**
 * Holds no entries here; init hands this map to jspTags.
 */
public static final Map JSP_TAGS = new HashMap()
public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
public static final long LAST_MODIFIED = 1637890805000L
/**
 * Values printed through expressionOut are HTML-encoded, while static fragments, tag output and
 * out are written without a codec.
 */
public static final String EXPRESSION_CODEC = "html"
public static final String STATIC_CODEC = "none"
public static final String OUT_CODEC = "none"
public static final String TAGLIB_CODEC = "none"


    String getGroovyPageFileName() { return "/WEB-INF/grails-app/views/taxon/list.gsp" }
    public Object run() {
        Writer out = getOut()
        Writer expressionOut = getExpressionOut()
        registerSitemeshPreprocessMode()
        printHtmlPart(0)
        // Defines body closure 1, which the captureHead call below invokes through its last
        // argument; an invokeTag with -1 as that argument has no body.
        createTagBody(1, {->
            printHtmlPart(1)
            invokeTag('render','g',4,[template:"/layout/ga"],-1)
            printHtmlPart(1)
            createTagBody(2, {->
                createClosureForHtmlPart(2, 3)
                invokeTag('captureTitle','sitemesh',5,[:],3)
            })
            invokeTag('wrapTitleTag','sitemesh',5,[:],2)
            printHtmlPart(3)
            // The content joins the search link and its label with a comma, giving the parent
            // breadcrumb entry.
            invokeTag('captureMeta','sitemesh',6,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("breadcrumbs"),'content':("${createLink(controller:'search')},FishMap | Search")],-1)
            printHtmlPart(3)
            invokeTag('captureMeta','sitemesh',7,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("breadcrumb"),'content':("Family list")],-1)
            printHtmlPart(1)
            // Makes Sitemesh decorate this page with the layout named main.
            invokeTag('captureMeta','sitemesh',8,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("main")],-1)
            printHtmlPart(1)
            invokeTag('stylesheet','asset',9,['src':("application")],-1)
            printHtmlPart(1)
            invokeTag('stylesheet','asset',10,['src':("tview")],-1)
            printHtmlPart(1)
            invokeTag('javascript','asset',11,['src':("tviewer")],-1)
            printHtmlPart(4)
        })
        invokeTag('captureHead','sitemesh',12,[:],1)
        printHtmlPart(4)
        createTagBody(1, {->
            printHtmlPart(5)
            expressionOut.print(rank)
            printHtmlPart(6)
            // The Elvis operator prints 'Australia' when queryDescription is null or empty.
            expressionOut.print(queryDescription ?: 'Australia')
            printHtmlPart(7)
            // Each map supplies a value (id) and a label (text), so the submitted sortBy is one of
            // name, common or caabCode.
            invokeTag('select','g',27,['from':([[text:'Scientific name',id:'name'],[text:'Common name',id:'common'],[text:'CAAB code',id:'caabCode']]),'name':("sortBy"),'optionKey':("id"),'optionValue':("text")],-1)
            printHtmlPart(8)
            invokeTag('select','g',29,['from':(['normal','reverse']),'name':("sortOrder")],-1)
            printHtmlPart(9)
            // Ten rows per page is preselected.
            invokeTag('select','g',31,['from':([5,10,20,50,100]),'name':("perPage"),'value':("10")],-1)
            printHtmlPart(10)
            // Each element of list must answer name, guid, common, caabCode, image and genera, and
            // each genus must answer name, image and speciesCount.
            for( i in (list) ) {
                printHtmlPart(11)
                expressionOut.print(i.name)
                printHtmlPart(12)
                expressionOut.print(i.guid)
                printHtmlPart(13)
                expressionOut.print(grailsApplication.config.bie.baseURL)
                printHtmlPart(14)
                expressionOut.print(i.name)
                printHtmlPart(15)
                expressionOut.print(rank)
                printHtmlPart(16)
                expressionOut.print(i.name)
                printHtmlPart(17)
                // Skips the common name when it is missing and also when its string form is the
                // literal "null".
                if(true && (i.common && i.common.toString() != "null")) {
                    printHtmlPart(18)
                    expressionOut.print(i.common)
                    printHtmlPart(19)
                }
                printHtmlPart(20)
                if(true && (i.caabCode)) {
                    printHtmlPart(21)
                    // Prints whatever tv.splitFamilyCaab returns for the code, then the raw code.
                    expressionOut.print(tv.splitFamilyCaab(caab:i.caabCode))
                    printHtmlPart(22)
                    expressionOut.print(i.caabCode)
                    printHtmlPart(23)
                }
                printHtmlPart(24)
                // These g:set calls create page variables read further down in this pass; when
                // i.image is null, the safe navigation gives null for the last four, and
                // largeImageUrl becomes an empty string.
                invokeTag('set','g',64,['var':("largeImageUrl"),'value':(i.image == null ? "" : i.image?.largeImageUrl)],-1)
                printHtmlPart(25)
                invokeTag('set','g',65,['var':("imageMetadataUrl"),'value':(i.image == "null" ? "" : i.image?.imageMetadataUrl)],-1)
                printHtmlPart(25)
                invokeTag('set','g',66,['var':("creator"),'value':(i.image == "null" ? "" : i.image?.creator)],-1)
                printHtmlPart(25)
                invokeTag('set','g',67,['var':("license"),'value':(i.image == "null" ? "" : i.image?.license)],-1)
                printHtmlPart(25)
                invokeTag('set','g',68,['var':("rights"),'value':(i.image == "null" ? "" : i.image?.rights)],-1)
                printHtmlPart(25)
                // An empty or null largeImageUrl is falsy in Groovy, so the else branch shows the
                // no-image placeholder.
                if(true && (largeImageUrl)) {
                    printHtmlPart(26)
                    expressionOut.print(i.name)
                    printHtmlPart(27)
                    expressionOut.print(largeImageUrl)
                    printHtmlPart(28)
                }
                else {
                    printHtmlPart(29)
                    expressionOut.print(i.name)
                    printHtmlPart(30)
                    invokeTag('image','asset',76,['class':("list"),'src':("no-image.png")],-1)
                    printHtmlPart(31)
                }
                printHtmlPart(32)
                expressionOut.print(i.name)
                printHtmlPart(33)
                expressionOut.print(largeImageUrl)
                printHtmlPart(34)
                expressionOut.print(imageMetadataUrl)
                printHtmlPart(35)
                expressionOut.print(i.name)
                printHtmlPart(36)
                expressionOut.print(i.name)
                printHtmlPart(37)
                expressionOut.print(creator)
                printHtmlPart(38)
                expressionOut.print(license)
                printHtmlPart(39)
                expressionOut.print(rights)
                printHtmlPart(40)
                // Counts this taxon's genera from zero, so that the genus grid can be laid out in
                // rows of four.
                int count=0
                for( g in (i.genera) ) {
                    printHtmlPart(41)
                    // Opens a row at counts 0, 4, 8 and so on; with six genera, rows open at 0 and
                    // 4 and close after 3 and after 5.
                    if(true && (count % 4 == 0)) {
                        printHtmlPart(42)
                    }
                    printHtmlPart(43)
                    // Shows the genus image only when it has a large image URL; otherwise a small
                    // placeholder is shown.
                    if(true && (g.image?.largeImageUrl)) {
                        printHtmlPart(44)
                        expressionOut.print(i.name)
                        printHtmlPart(45)
                        expressionOut.print(g.name)
                        printHtmlPart(46)
                        expressionOut.print(g.image?.largeImageUrl)
                        printHtmlPart(47)
                    }
                    else {
                        printHtmlPart(48)
                        invokeTag('image','asset',105,['class':("no-image-small"),'src':("no-image-small.png")],-1)
                        printHtmlPart(49)
                    }
                    printHtmlPart(49)
                    createTagBody(4, {->
                        printHtmlPart(50)
                        // Picks a CSS class from the genus name length: 12 characters gives
                        // nothing, 15 gives "tight" and 18 gives "tight veryTight".
                        expressionOut.print(((g.name).size() > 13 ? "tight" : "")+((g.name).size() > 17 ? " veryTight" : ""))
                        printHtmlPart(51)
                        expressionOut.print(g.name)
                        printHtmlPart(52)
                    })
                    // Links to the species action filtered by genus, carrying key so the list
                    // stays scoped; body closure 4 supplies the link text.
                    invokeTag('link','g',110,['action':("species"),'params':([key:key,genus:g.name]),'title':("${g.speciesCount} species")],4)
                    printHtmlPart(49)
                    // Tests only that g.image exists, so the printed URLs and credits may still be
                    // null when the image lacks them.
                    if(true && (g.image)) {
                        printHtmlPart(53)
                        expressionOut.print(g.name)
                        printHtmlPart(54)
                        expressionOut.print(g.image?.largeImageUrl)
                        printHtmlPart(55)
                        expressionOut.print(g.image?.imageMetadataUrl)
                        printHtmlPart(56)
                        expressionOut.print(g.name)
                        printHtmlPart(36)
                        expressionOut.print(g.name)
                        printHtmlPart(57)
                        expressionOut.print(g.image?.creator)
                        printHtmlPart(58)
                        expressionOut.print(g.image?.license)
                        printHtmlPart(59)
                        expressionOut.print(g.image?.rights)
                        printHtmlPart(60)
                    
                    }
                    printHtmlPart(61)
                    // close the row after every fourth genus and after the last one
                    if(true && (count % 4 == 3 || count==i.genera.size() - 1)) {
                        printHtmlPart(62)
                    }
                    printHtmlPart(63)
                    count++
                }
                printHtmlPart(64)
            }
            printHtmlPart(65)
            // Pagination keeps key, sortBy and sortOrder in every page link, so changing pages
            // keeps the current sort.
            invokeTag('paginate','tv',137,['start':(start),'pageSize':(pageSize),'total':(total),'params':([key:key, sortBy:sortBy, sortOrder: sortOrder])],-1)
            printHtmlPart(66)
            // pluraliseRank is called on both sides of the total so the rank word reads correctly
            // around the count.
            invokeTag('pluraliseRank','tv',139,['rank':(rank)],-1)
            printHtmlPart(67)
            expressionOut.print(total)
            printHtmlPart(68)
            invokeTag('pluraliseRank','tv',140,['rank':(rank)],-1)
            printHtmlPart(69)
            // Creates body closure 2 from a fixed HTML fragment; the link to the species action
            // that follows uses it as its text.
            createClosureForHtmlPart(70, 2)
            invokeTag('link','g',141,['style':("padding-left:20px;"),'action':("species"),'params':([key:key])],2)
            printHtmlPart(71)
            createClosureForHtmlPart(72, 2)
            invokeTag('link','g',142,['style':("padding-left:20px;"),'action':("data"),'params':([key:key])],2)
            printHtmlPart(73)
            // The inline script body embeds the configured server URL twice and the key, so client
            // code can build requests for this taxon list.
            createTagBody(2, {->
                printHtmlPart(74)
                expressionOut.print(grailsApplication.config.grails.serverURL)
                printHtmlPart(75)
                expressionOut.print(grailsApplication.config.grails.serverURL)
                printHtmlPart(76)
                expressionOut.print(key)
                printHtmlPart(77)
            })
            invokeTag('script','asset',168,[:],2)
            printHtmlPart(4)
        })
        // Everything rendered by closure 1 becomes the body that Sitemesh places into the layout,
        // with the family-list class.
        invokeTag('captureBody','sitemesh',169,['class':("family-list")],1)
        printHtmlPart(78)
    }
    /**
     * Runs before rendering so that tag lookups use the shared JSP_TAGS map.
     */
    protected void init() {
        this.jspTags = JSP_TAGS
    }
}
