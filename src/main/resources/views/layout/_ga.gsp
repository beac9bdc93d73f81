<!-- Analytics is an outside service: this placeholder stands in for its script and adds nothing. -->
