// Settings the pages read through grailsApplication.config.
grails.serverURL = 'http://localhost:8080/expert'
// SearchPageTest expects the explorer species link to be this base followed by /species?key= and
// the search key.
explorer.baseUrl = 'http://localhost:8081/explorer'
bie.baseURL = 'http://localhost:8082/bie'
spatial.layers.service.url = 'http://localhost:8083/layers-service'
spatial.wms.url = 'http://localhost:8084/geoserver/wms'
spatial.wms.cache.url = 'http://localhost:8084/geoserver/gwc/service/wms'
