/*
 * Stand-in for the later web framework's precompiled page base class; it is the earlier
 * framework's stand-in under the new package name.
 */
package org.grails.gsp

abstract class GroovyPage extends org.codehaus.groovy.grails.web.pages.GroovyPage {
}
