/*
 * Renders a taxon list page as HTML. The head section, with stylesheets and scripts, and the body
 * are each captured by sitemesh tags for the ala2 layout. run writes fixed fragments by index
 * through printHtmlPart and interleaves values taken from the model (rank, region, list, start,
 * pageSize, total, query) and from configuration URLs. Each entry in list shows its name, an
 * optional common name, an optional CAAB code split into pieces, an optional image with
 * attribution, and its genera laid out two per row, followed by paging controls and a total count.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_expert_taxonlist_gsp extends GroovyPage {
	public static final Map JSP_TAGS = new HashMap()
	public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
	public static final long LAST_MODIFIED = 1418172556000L
	/**
	 * Values printed through expressionOut are encoded with this html codec, while static
	 * fragments, page output and tag output use none.
	 */
	public static final String EXPRESSION_CODEC = "html"
	public static final String STATIC_CODEC = "none"
	public static final String OUT_CODEC = "none"
	public static final String TAGLIB_CODEC = "none"
	 
	String getGroovyPageFileName() { "/WEB-INF/grails-app/views/taxon/list.gsp" }
	public Object run() {
		Writer out = getOut()
		Writer expressionOut = getExpressionOut()
		registerSitemeshPreprocessMode()
		printHtmlPart(0)
		createTagBody(1, {->
			printHtmlPart(1)
			createTagBody(2, {->
				createClosureForHtmlPart(2, 3)
				invokeTag('captureTitle','sitemesh',4,[:],3)
			})
			invokeTag('wrapTitleTag','sitemesh',4,[:],2)
			printHtmlPart(1)
			// The layout meta value selects ala2 as the sitemesh layout that wraps the captured
			// head and body.
			invokeTag('captureMeta','sitemesh',5,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("ala2")],-1)
			printHtmlPart(3)
			expressionOut.print(resource(dir: 'css', file: 'tview.css'))
			printHtmlPart(4)
			expressionOut.print(resource(dir: 'css', file: 'colorbox.css'))
			printHtmlPart(5)
			invokeTag('javascript','g',9,['library':("jquery.ba-bbq.min")],-1)
			printHtmlPart(1)
			invokeTag('javascript','g',10,['library':("jquery.colorbox-min")],-1)
			printHtmlPart(1)
			invokeTag('javascript','g',11,['library':("tviewer")],-1)
			printHtmlPart(6)
		})
		invokeTag('captureHead','sitemesh',12,[:],1)
		printHtmlPart(6)
		createTagBody(1, {->
			printHtmlPart(7)
			expressionOut.print(grailsApplication.config.grails.serverURL)
			printHtmlPart(8)
			expressionOut.print(rank)
			printHtmlPart(9)
			// The Elvis operator falls back to Australia when region is null, empty or otherwise
			// falsy.
			expressionOut.print(region?:'Australia')
			printHtmlPart(10)
			invokeTag('select','g',25,['from':([[text:"Scientific name", id:"name"],[text:"Common name", id:"common"], [text:"CAAB code", id:"CAABCode"]]),'name':("sortBy"),'optionKey':("id"),'optionValue':("text")],-1)
			printHtmlPart(11)
			invokeTag('select','g',27,['from':(["normal","reverse"]),'name':("sortOrder")],-1)
			printHtmlPart(12)
			// The page-size choices are fixed, with 10 preselected.
			invokeTag('select','g',29,['from':([5,10,20,50,100]),'name':("perPage"),'value':("10")],-1)
			printHtmlPart(13)
			for( i in (list) ) {
				printHtmlPart(14)
				expressionOut.print(i.name)
				printHtmlPart(15)
				expressionOut.print(i.guid)
				printHtmlPart(16)
				expressionOut.print(grailsApplication.config.bie.baseURL)
				printHtmlPart(17)
				expressionOut.print(i.name)
				printHtmlPart(18)
				expressionOut.print(rank)
				printHtmlPart(19)
				expressionOut.print(i.name )
				printHtmlPart(20)
				// A common name is shown only when it is truthy and its string form is not the
				// literal text "null".
				if(i.common && (i.common.toString() != "null")) {
					printHtmlPart(21)
					expressionOut.print(i.common)
					printHtmlPart(22)
				}
				printHtmlPart(23)
				if(i.CAABCode) {
					printHtmlPart(24)
					// The two ranges take characters 0 to 1 and 4 to 5 of the code, so a code
					// shorter than six characters makes the range lookup throw, and a code of
					// "ABCDEFGH" prints "AB" and then "EF".
					expressionOut.print(i.CAABCode[0..1])
					printHtmlPart(25)
					expressionOut.print(i.CAABCode[4..5])
					printHtmlPart(26)
					expressionOut.print(i.CAABCode)
					printHtmlPart(27)
				}
				printHtmlPart(28)
				if(i.image?.repo){
					printHtmlPart(29)
					expressionOut.print(i.image.repo)
					printHtmlPart(30)
					expressionOut.print(i.name)
					printHtmlPart(31)
					expressionOut.print(i.name)
					printHtmlPart(32)
					expressionOut.print(i.image?.title)
					printHtmlPart(33)
					expressionOut.print(i.image?.creator)
					printHtmlPart(34)
					expressionOut.print(i.image?.license)
					printHtmlPart(35)
					expressionOut.print(i.image?.rights)
					printHtmlPart(36)
				}
				printHtmlPart(37)
				// count is the zero-based position of the genus within i.genera and drives the
				// two-per-row layout.
				int count = 0
				for(g in i.genera){
					printHtmlPart(38)
					// A row opens at each even position. With three genera, rows open at 0 and 2
					// and close at 1 and 2, so the last row holds one genus.
					if (count%2==0){
						printHtmlPart(39)
					}
					printHtmlPart(40)
					expressionOut.print(g.image?.repo)
					printHtmlPart(41)
					expressionOut.print(grailsApplication.config.bie.baseURL)
					printHtmlPart(17)
					expressionOut.print(g.guid)
					printHtmlPart(31)
					expressionOut.print(g.name)
					printHtmlPart(42)
					expressionOut.print(g.name)
					printHtmlPart(31)
					expressionOut.print(g.name)
					printHtmlPart(32)
					expressionOut.print(g.image?.title)
					printHtmlPart(43)
					expressionOut.print(g.image?.creator)
					printHtmlPart(44)
					expressionOut.print(g.image?.license)
					printHtmlPart(45)
					expressionOut.print(g.image?.rights)
					printHtmlPart(46)
					// close the row after every second genus and after the last one
					if (count%2==1 || count == i.genera.size() - 1){
						printHtmlPart(47)
					}
					printHtmlPart(48)
					count++
				}
				printHtmlPart(49)
			}
			printHtmlPart(50)
			// Paging is delegated to the tv paginate tag, which receives the model's start,
			// pageSize, total and query.
			invokeTag('paginate','tv',110,['start':(start), 'pageSize':(pageSize), 'total':(total), 'query':(query)],-1)
			printHtmlPart(51)
			// pluraliseRank is called twice so the rank appears in its plural form around the
			// printed total.
			invokeTag('pluraliseRank','tv',110,['rank':(rank)],-1)
			printHtmlPart(52)
			expressionOut.print(total)
			printHtmlPart(53)
			invokeTag('pluraliseRank','tv',113,['rank':(rank)],-1)
			printHtmlPart(54)
			expressionOut.print(grailsApplication.config.grails.serverURL)
			printHtmlPart(55)
		})
		invokeTag('captureBody','sitemesh',177,[:],1)
		printHtmlPart(56)
	}
	/**
	 * init gives the page the shared static JSP_TAGS map as its jspTags.
	 */
	protected void init() {
		this.jspTags = JSP_TAGS
	}
}
